/*
 * Describes one voice-change option with a title, an int image and a selection flag that can be
 * toggled after construction.
 */
package com.brarifen.user.bean.nomal;

/**
 * 变声选项：名称、图标资源和是否选中。
 */
public class ChangeVoiceBean {

    private String title;
    /**
     * Kept as an int, the form Android resource ids take.
     */
    private int image;
    /**
     * The constructor does not set it, so every new option starts unselected until setSelect(true)
     * is called.
     */
    private boolean select;

    public ChangeVoiceBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
