/*
 * Mutable row model: every field has a setter, so a row's icon, title or badge can be changed
 * after it is created.
 */
package com.brarifen.user.bean.util;

/**
 * “我的”菜单和聊天面板的一行：图标资源、标题、角标文字及是否显示角标。
 */
public class HomeMineListBean {

    private int imgRes;
    private String title;
    private String tip;
    /**
     * The constructor does not set this, so every row starts with its badge hidden even when tip
     * is non-empty, until setShowTip(true) is called.
     */
    private boolean showTip;

    public HomeMineListBean(int imgRes, String title, String tip) {
        this.imgRes = imgRes;
        this.title = title;
        this.tip = tip;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
