/*
 * Parses the setup answer for the review page, whose result wraps tagList, the tags a user can
 * choose from.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 评价页初始化：可选的评价标签。
 */
public class EvlInitBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; each entry pairs an int tagId with its tagName text.
         */
        private List<TagListBean> tagList;

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public static class TagListBean {

            /**
             * tagId is an int key, and tagName is its label text.
             */
            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
