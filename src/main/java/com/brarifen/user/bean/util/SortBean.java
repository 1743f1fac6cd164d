/*
 * Mutable pop-up row holding a title and a selected flag; the empty constructor leaves title null
 * and select false, while the two-argument one sets both.
 */
package com.brarifen.user.bean.util;

/**
 * One row of the consultant sort/filter pop-up.
 */
public class SortBean {

    private String title;
    private boolean select;

    public SortBean() {
    }

    public SortBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
