package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 文章评论发表成功后的那条评论。
 */
public class ArtAddBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Field types match ArtDetailBean.ResultBean.CommentPageBean.PageItemsBean, whose setters take these values.
     * commentTime / replyTime are unix seconds.
     */
    public static class ResultBean {

        private int commentId;
        private int uid;
        private String avatar;
        private String nickname;
        private String comment;
        private int commentTime;
        private String replyAvatar;
        private String replyNickname;
        private String replyContent;
        private int replyTime;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(int commentTime) {
            this.commentTime = commentTime;
        }

        public String getReplyAvatar() {
            return replyAvatar;
        }

        public void setReplyAvatar(String replyAvatar) {
            this.replyAvatar = replyAvatar;
        }

        public String getReplyNickname() {
            return replyNickname;
        }

        public void setReplyNickname(String replyNickname) {
            this.replyNickname = replyNickname;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(int replyTime) {
            this.replyTime = replyTime;
        }
    }
}
