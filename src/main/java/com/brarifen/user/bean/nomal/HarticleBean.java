/*
 * Plain holder for the JSON a web page passes through the JavaScript bridge. It has no logic:
 * every field is a String with a matching getter and setter, and any field that was never set
 * stays null.
 */
package com.brarifen.user.bean.nomal;

/**
 * 网页通过 JS 接口传来的 JSON（文章、详情页、咨询师）。type "1" 表示文章。
 */
public class HarticleBean {

    /**
     * Held as text, so the article case must be matched against the string "1", for example
     * "1".equals(getType()), and not against an int; that form also gives false on null.
     */
    private String type;
    private String articleid;
    private String detailurl;
    private String prourl;
    private String teacherId;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getProurl() {
        return prourl;
    }

    public void setProurl(String prourl) {
        this.prourl = prourl;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
