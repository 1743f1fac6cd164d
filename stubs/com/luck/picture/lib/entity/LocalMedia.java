/* Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib, not served on Maven
 * Central): one picked image. path is a local file path (the uri string if it could not be read). */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;
    private String cutPath;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
