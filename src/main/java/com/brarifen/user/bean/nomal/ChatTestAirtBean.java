/*
 * Holds the decoded fields of a card sent in chat, and every field is a String, including the two
 * ids.
 */
package com.brarifen.user.bean.nomal;

/**
 * 聊天里推送的测试 / 文章 / 商品卡片，内容是 base64 编码的 JSON。
 * urls 是测试页地址；articleId 与 payId 在商品卡片里作为订单 id 和类型传给 OrderBuyEvent。
 */
public class ChatTestAirtBean {

    /**
     * articleId and payId stay strings here, so any number parsing is up to whoever reads them.
     */
    private String articleId;
    private String payId;
    private String title;
    private String cover;
    private String urls;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
