/*
 * Holds one Getui pass-through payload, made of title, content, from and a nested extra object
 * whose extraContent string marks the kind of message.
 */
package com.brarifen.user.bean.nomal;

/**
 * 个推透传消息的 JSON。extra.extraContent 为 "msg_system" / "msg_official" 时刷新消息未读。
 */
public class GeTuiBean {

    private String title;
    private String content;
    private String from;
    /**
     * Null until set, so extra must be checked before extraContent is read from it.
     */
    private ExtraBean extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class ExtraBean {

        /**
         * Compared as a whole string, such as "msg_system" or "msg_official"; any other value
         * matches neither.
         */
        private String extraContent;

        public String getExtraContent() {
            return extraContent;
        }

        public void setExtraContent(String extraContent) {
            this.extraContent = extraContent;
        }
    }
}
