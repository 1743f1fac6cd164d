/*
 * Holds one post as a response result: author, text, counts, like flag and its comments, all
 * stored through getters and setters that add no logic. Comments can arrive on two paths that
 * share one element type: ResultBean.commentList wraps a list, and ResultBean.list holds a list
 * directly. Result is set before anything reads through it, and on a fresh instance it is null.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 帖子详情，也用作评论列表分页（v1/comment/list 只填 result.list）。
 */
public class PostingDetailBean extends BaseResponse {

    /**
     * Null until set, so a call such as getResult().getContent() on a fresh instance throws
     * NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String avatar;
        private String nickname;
        private String createTimeStr;
        private String content;
        /**
         * Type and counts are primitives, so they read 0 when never set rather than null.
         */
        private int postsType;
        private int praiseCount;
        /**
         * Kept apart from the size of any comment list held here, so it can be larger than the
         * number of rows present.
         */
        private int totalCommentCount;
        /**
         * "1" when the current user liked the post.
         */
        private String isLike;
        /**
         * Wrapper around a comment list; either this or the direct list below may be null.
         */
        private CommentListBean commentList;
        /**
         * Typed with the nested ListBean, so rows from either path can go through the same code.
         */
        private List<CommentListBean.ListBean> list;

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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPostsType() {
            return postsType;
        }

        public void setPostsType(int postsType) {
            this.postsType = postsType;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getTotalCommentCount() {
            return totalCommentCount;
        }

        public void setTotalCommentCount(int totalCommentCount) {
            this.totalCommentCount = totalCommentCount;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public CommentListBean getCommentList() {
            return commentList;
        }

        public void setCommentList(CommentListBean commentList) {
            this.commentList = commentList;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show in this
         * bean.
         */
        public List<CommentListBean.ListBean> getList() {
            return list;
        }

        public void setList(List<CommentListBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Only wraps a list of comments and adds no paging or count fields of its own.
         */
        public static class CommentListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One comment. fidentity 2 is a teacher (tap opens the teacher page), 3 opens a chat with fromUid.
             */
            public static class ListBean {

                /**
                 * The sender id is a String while fidentity is an int, so id comparisons need
                 * equals rather than ==.
                 */
                private String fromUid;
                private int fidentity;
                private String favatar;
                private String fnickname;
                private String content;
                /**
                 * Preformatted time text, like createTimeStr on the post; nothing here parses or
                 * formats it.
                 */
                private String createTimeStr;

                public String getFromUid() {
                    return fromUid;
                }

                public void setFromUid(String fromUid) {
                    this.fromUid = fromUid;
                }

                public int getFidentity() {
                    return fidentity;
                }

                public void setFidentity(int fidentity) {
                    this.fidentity = fidentity;
                }

                public String getFavatar() {
                    return favatar;
                }

                public void setFavatar(String favatar) {
                    this.favatar = favatar;
                }

                public String getFnickname() {
                    return fnickname;
                }

                public void setFnickname(String fnickname) {
                    this.fnickname = fnickname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateTimeStr() {
                    return createTimeStr;
                }

                public void setCreateTimeStr(String createTimeStr) {
                    this.createTimeStr = createTimeStr;
                }
            }
        }
    }
}
