/*
 * Playback modes each carry a fixed int code; fromValue maps a code back, and any unknown code
 * such as 5 or -1 falls to LOOP through the shared default branch.
 */
package com.brarifen.user.playmode;

public enum PlayMode {
    LOOP(0), // 顺序播放
    SHUFFLE(1), // 随机播放
    SINGLE(2); // 单曲播放

    private int value;

    PlayMode(int value) {
        this.value = value;
    }

    public static PlayMode fromValue(int value) {
        switch (value) {
            case 0:
            default:
                return LOOP;
            case 1:
                return SHUFFLE;
            case 2:
                return SINGLE;
        }
    }

    public int getValue() {
        return this.value;
    }

}
