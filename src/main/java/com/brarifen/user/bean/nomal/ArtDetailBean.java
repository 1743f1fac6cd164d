/*
 * Holds the parsed article detail answer. result carries the text fields, the counts, the current
 * user's collect and praise flags, and commentPage, which is the first page of comments.
 * CommentPageBean pairs hasNextPage with the item list, and PageItemsBean is the single comment
 * shape that ArtAddBean and the later pages in ArtRepalyListBean also use. Every level is plain
 * fields with getters and setters, so object fields are null and numbers are 0 until they are set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 文章详情：内容地址、计数、收藏/点赞状态和第一页评论。
 */
public class ArtDetailBean extends BaseResponse {

    /**
     * Null until set, for example when the answer carries no result object.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Article-level data; title, description and cover are display strings, and contentUrl and
     * shareUrl are two independent addresses.
     */
    public static class ResultBean {

        private String title;
        private String description;
        private String cover;
        private String contentUrl;
        private String shareUrl;
        /**
         * praiseCount and commentCount are the totals as loaded; nothing in this class changes
         * them afterwards.
         */
        private int praiseCount;
        private int commentCount;
        /**
         * Because the field itself is named isCollect, its getter gets the doubled name
         * isIsCollect; isPraise below follows the same pattern.
         */
        private boolean isCollect;
        private boolean isPraise;
        /**
         * Holds only the first page of comments; later pages come as ArtRepalyListBean, whose
         * items have this same PageItemsBean type.
         */
        private CommentPageBean commentPage;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public CommentPageBean getCommentPage() {
            return commentPage;
        }

        public void setCommentPage(CommentPageBean commentPage) {
            this.commentPage = commentPage;
        }

        /**
         * Wraps one page of comments together with the flag that says whether more can be
         * requested.
         */
        public static class CommentPageBean {

            /**
             * true means another page can be requested, and false marks the end of the comments.
             */
            private boolean hasNextPage;
            /**
             * Items in the order received, and null until set.
             */
            private List<PageItemsBean> pageItems;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<PageItemsBean> getPageItems() {
                return pageItems;
            }

            public void setPageItems(List<PageItemsBean> pageItems) {
                this.pageItems = pageItems;
            }

            /**
             * One comment under an article. praise tells whether the current user has praised it; praiseCount is
             * changed locally by the detail screen after a praise or unpraise.
             */
            public static class PageItemsBean {

                /**
                 * commentId identifies the comment and uid its author, both held as plain ints.
                 */
                private int commentId;
                private int uid;
                private String avatar;
                private String nickname;
                private String comment;
                /**
                 * commentTime and replyTime are stored as plain ints, and no unit conversion
                 * happens in this class.
                 */
                private int commentTime;
                private int praiseCount;
                private boolean praise;
                /**
                 * The four reply fields form a separate group of avatar, nickname, text and time,
                 * alongside the comment's own fields of the same kinds.
                 */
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

                public int getPraiseCount() {
                    return praiseCount;
                }

                /**
                 * No range is kept here; the caller supplies the new count, for example 5 becomes
                 * 6 after a praise and back to 5 after an unpraise.
                 */
                public void setPraiseCount(int praiseCount) {
                    this.praiseCount = praiseCount;
                }

                public boolean isPraise() {
                    return praise;
                }

                /**
                 * The flag and the count are set by separate calls, so whoever toggles praise
                 * updates both to keep them in step.
                 */
                public void setPraise(boolean praise) {
                    this.praise = praise;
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
    }
}
