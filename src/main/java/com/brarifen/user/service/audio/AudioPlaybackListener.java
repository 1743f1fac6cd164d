package com.brarifen.user.service.audio;

import com.brarifen.user.dbmodel.MusicDB;

/**
 * 播放状态回调
 */
public interface AudioPlaybackListener {

    /**
     * 切换了曲目
     */
    void onMusicChanged(MusicDB musicDB);

    /**
     * 播放进度（毫秒）
     */
    void onProgressUpdate(int progress);

    /**
     * 开始播放
     */
    void stopAnimation();

    /**
     * 暂停或停止
     */
    void hideLoading();

    /**
     * 缓冲进度（百分比）
     */
    void onBufferProgress(int percent);
}
