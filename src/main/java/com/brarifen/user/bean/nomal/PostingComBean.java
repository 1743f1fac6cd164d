/*
 * Models a page of posts for a multi-type list. ResultBean holds the posts, and each ListBeanX
 * returns its postsType as its item type so the adapter can pick a layout for each post. Each post
 * nests a CommentListBean whose ListBean entries pair fnickname with content. Apart from
 * getItemType the classes only store values, and every reference field is null until set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 帖子列表分页（社区帖子 / 我的帖子）。
 */
public class PostingComBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set. The adapter can take these items directly because ListBeanX implements
         * MultiItemEntity.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One post. The list adapter is a multi-type adapter: the item type is postsType (1 帖子, 2 提问).
         * postsId, postsType and uid are what the detail screen is opened with.
         */
        public static class ListBeanX implements MultiItemEntity {

            /**
             * A String id, unlike RecommendArticlesBean.articleId in HomepageBean, which is an
             * int.
             */
            private String postsId;
            /**
             * Also serves as the adapter's item type, so every value that occurs needs a layout
             * registered with the adapter. An unset field reads 0, which is neither 1 nor 2.
             */
            private int postsType;
            /**
             * The same String type as Personal's uid, so compare the two with equals, not ==.
             */
            private String uid;
            private String avatar;
            private String nickname;
            /**
             * Already-formatted text, unlike the int unix-second times in the message beans. It is
             * shown as is, and the post has no numeric time field.
             */
            private String createTimeStr;
            private String content;
            /**
             * Both counts are ints and read 0 when unset, so a missing count and a real zero look
             * the same.
             */
            private int praiseCount;
            private int totalCommentCount;
            /**
             * "1" when the current user liked the post. A String, even though its getter is named isIsLike.
             */
            private String isLike;
            /**
             * A wrapper object around the list rather than the list itself, so reading comments
             * takes getCommentList().getList(), and either level can be null.
             */
            private CommentListBean commentList;

            /**
             * Returns postsType unchanged. The adapter asks for it when choosing a layout, so if
             * postsType changes after the list is shown, that item must be rebound to get the new
             * layout.
             */
            @Override
            public int getItemType() {
                return postsType;
            }

            public String getPostsId() {
                return postsId;
            }

            public void setPostsId(String postsId) {
                this.postsId = postsId;
            }

            public int getPostsType() {
                return postsType;
            }

            public void setPostsType(int postsType) {
                this.postsType = postsType;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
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

            /**
             * Returns the String as is. Test it with "1".equals(isIsLike()), which also gives
             * false when the value is null, rather than calling equals on the result.
             */
            public String isIsLike() {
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

            public static class CommentListBean {

                /**
                 * Null until set, so check it separately from the enclosing CommentListBean.
                 */
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * One comment entry: a name and the text, both Strings that stay null until set,
                 * with no id or time.
                 */
                public static class ListBean {

                    private String fnickname;
                    private String content;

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
                }
            }
        }
    }
}
