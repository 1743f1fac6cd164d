/*
 * Holds the single int id returned after a booking is made; result is null and appointmentId reads
 * 0 until set, so a 0 cannot be told apart from an id that was never set.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

/**
 * 预约提交结果：预约 id，随后打开购买对话框。
 */
public class TeacSubBean extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int appointmentId;

        public int getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(int appointmentId) {
            this.appointmentId = appointmentId;
        }
    }
}
