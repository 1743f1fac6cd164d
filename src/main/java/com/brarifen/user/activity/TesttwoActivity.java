/*
 * Runs a voice call test: on start it checks the record-audio permission, and when granted creates
 * an RtcEngine, joins a fixed channel and mixes an audio file into it; when not granted it
 * requests the permission and does the same from onRequestPermissionsResult once the user grants
 * it. Two labels toggle muting of the local microphone and the speakerphone, each keeping its
 * state in a boolean field and showing it through the label's background color. Engine events are
 * moved to the UI thread before toasts are shown, and onDestroy leaves the channel and destroys
 * the engine.
 */
package com.brarifen.user.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseActivity;
import com.brarifen.user.utils.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class TesttwoActivity extends BaseActivity{
    @BindView(R.id.huashuo)
    TextView huashuo;
    @BindView(R.id.tingtong)
    TextView tingtong;
    @BindView(R.id.leave)
    TextView leave;
    private RtcEngine rtcEngine;

    private static final String logTag = "TesttwoActivity";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results of other
     * requests are ignored there.
     */
    private static final int permissionRequestCode = 0x0016;
    /**
     * Both flags start false; each tap flips one and sends the new value to the engine.
     */
    private boolean isSpeakerOn;
    private boolean isMicMuted;

     private void showUserJoined (final int uid, final boolean elapsed){
        Toast.makeText(getApplicationContext(), "uid"+uid+"进来了"+elapsed,  Toast.LENGTH_LONG).show();

    }
    private void showUserLeft (final int uid, final int elapsed){
        Toast.makeText(getApplicationContext(), "uid"+uid+"出去了"+elapsed,  Toast.LENGTH_LONG).show();

    }
    /**
     * Handed to RtcEngine.create; its callbacks hop to the UI thread through runOnUiThread before
     * showing toasts.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserLeft(uid,reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserJoined(uid,muted);

                }
            });
        }
    };

    @Override
    protected void initViews() {
            // A false result has already started the asynchronous permission request, so engine
            // setup then waits for onRequestPermissionsResult.
            if(checkPermission(Manifest.permission.RECORD_AUDIO, permissionRequestCode)){
                Toast.makeText(getApplicationContext(), "有权限",  Toast.LENGTH_LONG).show();
                initRtcEngine();
                hideLoading();
            }else{
                Toast.makeText(getApplicationContext(), "无权限",  Toast.LENGTH_LONG).show();
            }

        huashuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rtcEngine stays null when permission was refused, so taps do nothing in that
                // case.
                if (rtcEngine == null) {
                    return;
                }
                // Starting from false, the first tap sets isMicMuted to true, paints the label
                // colorPrimary and mutes the local stream; the next tap reverses all three.
                if (isMicMuted){
                    isMicMuted = false;
                    huashuo.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    isMicMuted = true;
                    huashuo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                rtcEngine.muteLocalAudioStream(isMicMuted);
            }
        });
        tingtong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rtcEngine == null) {
                    return;
                }
                if (isSpeakerOn){
                    isSpeakerOn = false;
                    tingtong.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    isSpeakerOn = true;
                    tingtong.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                rtcEngine.setEnableSpeakerphone(isSpeakerOn);
            }
        });
    }

    private void initRtcEngine() {
        try {
            // The app id comes from string resources; any failure is logged and rethrown, so the
            // activity fails instead of running without an engine.
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), eventHandler);

        } catch (Exception e) {
            Log.e(logTag, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));


        }
    }
    /**
     * Joins channel "333" with uid 0 on the engine that initRtcEngine created, so it must run
     * after initRtcEngine. An empty token is passed as null.
     */
    private void hideLoading() {
        String accessToken = "";
        if (accessToken.isEmpty()) {
            accessToken = null;
        }

        rtcEngine.joinChannel(accessToken, "333", "Extra Optional Data", 0);
        rtcEngine.startAudioMixing("http://www.audio.example/mp3/Haydn_Cello_Concerto_D-1.mp3",true,false, -1);
        LogUtils.logInfo("mRtcEngine","时长+"+rtcEngine.getAudioMixingDuration());


    }
    public  boolean  checkPermission(String permission, int requestCode) {
        Log.i(logTag, "checkSelfPermission " + permission + " " + requestCode);
        // Returns true only when the permission is already granted; otherwise it starts the
        // request and returns false, leaving the outcome to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array means the request was interrupted, so it is handled like
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initRtcEngine();
                hideLoading();
            } else {
                Toast.makeText(getApplicationContext(), "No permission for " + Manifest.permission.RECORD_AUDIO,  Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // the engine is only created once the audio permission is granted
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // This static call runs whether or not an engine was created; clearing the field
        // afterwards makes the click guards see no engine.
        RtcEngine.destroy();
        rtcEngine = null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test2;
    }
}
