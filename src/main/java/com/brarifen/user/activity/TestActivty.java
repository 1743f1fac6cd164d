/*
 * Sets up an audio test screen: initViews hands a fixed audio URL to the application component,
 * sets a status on the shared music view, routes the play, previous and next icons and the seek
 * bar to this activity, and starts a one-second timer that writes the current download speed into
 * the speed label. Playback callbacks arriving through AudioPlaybackListener flip the play icon's
 * selected state and draw buffering as the seek bar's secondary progress. initViews dereferences
 * the bound view fields, so they must be set before it runs, and onDestroy disposes the speed
 * timer.
 */
package com.brarifen.user.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.base.BaseActivity;
import com.brarifen.user.dbmodel.MusicDB;
import com.brarifen.user.service.audio.AudioPlaybackListener;
import com.brarifen.user.service.audio.AudioPlayer;
import com.brarifen.user.utils.NetSpeedUtils;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.DateUtils;

public class TestActivty extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AudioPlaybackListener {
    @BindView(R.id.test)
    Button test;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.speed)
    TextView speed;
    private int seekPosition;
    private boolean isSeeking;
    String audioUrl="http://www.audio.example/mp3/Haydn_Cello_Concerto_D-1.mp3";
    public MediaPlayer mediaPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        BaseApplication.getAppComponent(getApplicationContext()).setAudioUrl(audioUrl);
        BaseApplication.musicShowView.setStatus("播放了");
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        ivPlay.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
        initSpeedMonitor();
    }
     /**
      * Held as a field so onDestroy can dispose the same timer that initSpeedMonitor started; it
      * stays null until initViews runs.
      */
     RxTimer speedTimer;

    private void initSpeedMonitor() {
        // Stores a starting received-kilobyte count for this app's uid and a timestamp in
        // NetSpeedUtils' static fields before the first tick, so the first reading has a baseline.
        NetSpeedUtils.lastRxBytes = NetSpeedUtils.getRxKb(getApplicationInfo().uid);
        NetSpeedUtils.lastTime = System.currentTimeMillis();

        speedTimer = new RxTimer();
        // Ticks every 1000 ms; each tick reads the speed for this app's uid and shows it in the
        // speed label with a per-second suffix.
        speedTimer.startInterval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long number) {
                int speed1 = NetSpeedUtils.getSpeed(getApplicationInfo().uid);
                speed.setText(speed1 + "/s  下行速度");
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private String formatTime(long time) {
        return DateUtils.formatMillis(time, "mm:ss");
    }


    private void playMusic() {
        AudioPlayer.getInstance().play();
    }

    private void pauseMusic() {
        AudioPlayer.getInstance().pause();
    }

    private void stopMusic() {
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onMusicChanged(MusicDB musicDB) {
        bindMusic(musicDB);
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    /**
     * stopAnimation marks the play icon selected and hideLoading clears it, so the icon's state
     * follows these two callbacks.
     */
    @Override
    public void stopAnimation() {
        ivPlay.setSelected(true);
    }

    @Override
    public void hideLoading() {
        ivPlay.setSelected(false);
    }

    @Override
    public void onBufferProgress(int percent) {
        // Scales the buffered percentage to the bar's range, multiplying before dividing so
        // integer division keeps precision: with a max of 1000 and 25 percent the result is 250,
        // while 1000 * (25 / 100) would give 0.
        sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
    }





    @Override
    protected void onDestroy() {
        // speedTimer is only created in initSpeedMonitor, so it is null if the activity is
        // destroyed before initViews; disposing it before super.onDestroy stops further ticks from
        // writing to the speed label.
        if (speedTimer != null) {
            speedTimer.dispose();
        }

        super.onDestroy();
    }
    private void bindMusic(MusicDB musicDB) {
    }
}
