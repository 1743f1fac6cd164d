/*
 * Response wrapper for the profile edit screen. result pairs the nickname and the avatar each with
 * its own int audit status, so one can be under review while the other is not.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 资料编辑页：昵称、头像及其审核状态（0 表示审核中）。
 */
public class UserSetInfoBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String nickname;
        /**
         * An unset int reads 0, the same value as the in-review status, so a missing status cannot
         * be told apart from a pending one.
         */
        private int nicknameAuditStatus;
        private String avatar;
        private int avatarAuditStatus;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNicknameAuditStatus() {
            return nicknameAuditStatus;
        }

        public void setNicknameAuditStatus(int nicknameAuditStatus) {
            this.nicknameAuditStatus = nicknameAuditStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAvatarAuditStatus() {
            return avatarAuditStatus;
        }

        public void setAvatarAuditStatus(int avatarAuditStatus) {
            this.avatarAuditStatus = avatarAuditStatus;
        }
    }
}
