/*
 * Holds a title and an image string set together by the constructor, with a getter and a setter
 * for each and nothing else stored.
 */
package com.brarifen.user.bean;

/**
 * 占位列表项（关注、收藏、订阅、优惠券的示例行）。
 */
public class TestBean {

    private String title;
    private String image;

    public TestBean(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
