/*
 * Persisted through LitePalSupport, which stores each private field as a column; albumId defaults
 * to 0 and coverPath to null when unset.
 */
package com.brarifen.user.dbmodel;

import org.litepal.crud.LitePalSupport;

/**
 * 本地音乐：type 为 0 时封面取媒体库中 albumId 对应的专辑封面，为 1 时取 coverPath 文件。
 */
public class MusicDB extends LitePalSupport {

    /**
     * Only the values 0 and 1 are described; any other value has no cover source defined here.
     */
    private int type;    //0 本地媒体库 / 1 封面文件
    private long albumId;    //专辑id
    private String coverPath;    //封面路径

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
