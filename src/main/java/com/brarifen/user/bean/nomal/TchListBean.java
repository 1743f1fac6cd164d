/*
 * Holds one page of teacher rows under result.pageItems; each row is a plain holder of id, name,
 * avatar, gender code, level and short intro.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 咨询师列表分页。
 */
public class TchListBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Returns the stored list itself; a null or empty list simply means no rows, since nothing
         * here records a total or a page number.
         */
        private List<PageItemsBean> pageItems;

        public List<PageItemsBean> getPageItems() {
            return pageItems;
        }

        public void setPageItems(List<PageItemsBean> pageItems) {
            this.pageItems = pageItems;
        }

        /**
         * gender: 1 男, 2 女, other 保密. diamondLevel 0 shows five stars, otherwise it is rounded to whole stars.
         */
        public static class PageItemsBean {

            /**
             * Tuid is an int here, while ids elsewhere in these beans, such as fromUid, are
             * Strings.
             */
            private int tuid;
            private String nickname;
            private String avatar;
            /**
             * Reads 0 when unset, which falls into the "other" case.
             */
            private int gender;
            /**
             * A double, so partial levels are kept: for example, 3.6 rounds to 4 stars and 3.4 to
             * 3, while 0 is the special case.
             */
            private double diamondLevel;
            private String simpleIntro;

            public int getTuid() {
                return tuid;
            }

            public void setTuid(int tuid) {
                this.tuid = tuid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public double getDiamondLevel() {
                return diamondLevel;
            }

            public void setDiamondLevel(double diamondLevel) {
                this.diamondLevel = diamondLevel;
            }

            public String getSimpleIntro() {
                return simpleIntro;
            }

            public void setSimpleIntro(String simpleIntro) {
                this.simpleIntro = simpleIntro;
            }
        }
    }
}
