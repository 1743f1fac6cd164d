package com.brarifen.user.base;

/**
 * Common envelope of every HTTP answer: {"code":"200","msg":"...","result":...}.
 * JsonConverterFactory sets code and msg by reflection on the direct superclass of a response bean,
 * so every bean extends this class directly and the two fields keep these names.
 */
public class BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
