package com.brarifen.user.constants;

/**
 * desc   : 音频播放相关的常量
 */
public class AudioConstants {

    /**
     * Must match the broadcast action exactly, or the broadcast is not received.
     */
    public static final String volumeChangedAction =
            "android.media.VOLUME_CHANGED_ACTION";

    public static final String stopMusicAction =
            "com.xmhd.music.ACTION_STOP";

    /**
     * 常量 IDLE  --停止状态
     * 常量 PLAYING  --播放状态
     * 常量 PAUSED  --暂停状态
     */
    public static final int stateIdle = 0;
    public static final int statePlaying = 1;
    public static final int statePaused = 2;

}
