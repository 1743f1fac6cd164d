/*
 * Parses a list of categories, each holding an int id and a display name.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 分类标题列表（咨询师分类、文章分类、测试分类）。
 */
public class CateTitleListBean extends BaseResponse {

    /**
     * result is the list itself rather than an object that wraps it, so an answer with no
     * categories gives an empty or null list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int catId;
        private String catName;

        public int getCatId() {
            return catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }
    }
}
