/* Stand-in for Agora's io.agora.rtc.IRtcEngineEventHandler (the Agora voice SDK is not rebuilt
 * here: it needs native libraries): the callbacks the app overrides, as no-ops. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }
}
