/* Stand-in for Agora's io.agora.rtc.RtcEngine (the Agora voice SDK is not rebuilt here: it needs
 * native libraries). No audio is sent or played. joinChannel answers onJoinChannelSuccess on the
 * main thread (uid 0 gets an id derived from the channel name, as the real engine assigns one);
 * no remote user ever joins. The settings calls accept their values and return 0 (success). */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RtcEngine {

    private static RtcEngine sInstance;

    private IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * One engine per process, as in the real SDK: a second create() before destroy() returns the
     * same engine, which then reports to the new handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        } else {
            sInstance.handler = handler;
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mainHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        final int uid = optionalUid != 0 ? optionalUid : (channelName.hashCode() & 0x7fffffff) | 1;
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    /**
     * Nothing is mixed, so the mixing length is 0 ms.
     */
    public int getAudioMixingDuration() {
        return 0;
    }
}
