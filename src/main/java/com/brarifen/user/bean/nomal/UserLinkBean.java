/*
 * Response wrapper for one page of contacts. result holds the rows and is null until set. Each row
 * pairs an int tuid with a name, an avatar string and an int isAssistant flag.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 联系人（咨询过的咨询师）分页。
 */
public class UserLinkBean extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * isAssistant is passed on as the int isAssistant argument of the chat screen.
     */
    public static class ResultBean {

        /**
         * An int here, while PersonalDB keeps its uid as a String, so comparing ids across the two
         * needs a conversion.
         */
        private int tuid;
        private String teacherName;
        private String teacherAvatar;
        /**
         * Kept as an int rather than a boolean; it reads 0 when never set.
         */
        private int isAssistant;

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public void setIsAssistant(int isAssistant) {
            this.isAssistant = isAssistant;
        }
    }
}
