/*
 * Wraps one shared MediaPlayer for streaming a single audio URL. setAudioUrl stores the address
 * and releases the current player when the address changes. play either resumes a prepared, paused
 * player, or builds a new one, prepares it asynchronously and starts it from the prepared
 * callback. Completion, playback errors and setup failures all call stop, which releases the
 * player and clears prepared, so the next play starts again from the beginning.
 */
package com.brarifen.user.service.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

/**
 * 全局单例的网络音频播放器（MediaPlayer）：setAudioUrl 设置地址，play 异步准备后开始播放，暂停后 play 继续，
 * stop 释放播放器，再次 play 从头播放。
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    /**
     * Volatile is what lets the double-checked locking in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile AudioPlayer instance;

    private String audioUrl;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next stop. start and pause are sent to the player only
     * while this is set, because MediaPlayer rejects them before preparation finishes.
     */
    private boolean prepared;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 设置音频地址；与当前地址不同时停止当前播放
     */
    public void setAudioUrl(String url) {
        // The same URL, including null against null, keeps the current player, so repeated calls
        // do not restart playback.
        if (!TextUtils.equals(audioUrl, url)) {
            stop();
        }
        this.audioUrl = url;
    }

    public void play() {
        // An existing player is never rebuilt here. If it is still preparing, nothing happens and
        // onPrepared will start it; if it is paused, it resumes from the same position.
        if (mediaPlayer != null) {
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            return;
        }
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "play error " + what + "/" + extra);
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            Log.w(TAG, "play failed", e);
            stop();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
