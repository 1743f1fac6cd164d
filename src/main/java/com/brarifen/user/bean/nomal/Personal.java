/*
 * Holds the signed-in user's session and profile as fourteen String properties, with plain getters
 * and setters and no logic. Each property name must match a PersonalDB property for the copy to
 * work, so renaming or retyping one here without the same change in PersonalDB breaks that copy.
 */
package com.brarifen.user.bean.nomal;

/**
 * The logged-in user as the server returns it. DBManager.addPerson copies every property into PersonalDB
 * with the same names, so all of them are Strings, like the PersonalDB setters.
 */
public class Personal {

    /**
     * Kept in the same object as the profile fields, so anything that copies or logs this bean
     * carries the token along with them.
     */
    private String token;
    /**
     * Status and type codes such as ustatus, utype and gender are text. Compare them with equals
     * against string literals, because == compares references.
     */
    private String ustatus;
    private String appId;
    private String constellation;
    /**
     * The same String type as ListBeanX.uid in PostingComBean, so the two can be compared with
     * equals.
     */
    private String uid;
    private String nickname;
    private String usercode;
    /**
     * An amount held as a String. Parse it, for example with new BigDecimal(balance), before doing
     * any arithmetic; that constructor throws NullPointerException when balance is null.
     */
    private String balance;
    private String phone;
    private String ageBracket;
    private String utype;
    private String gender;
    private String signature;
    private String avatar;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAgeBracket() {
        return ageBracket;
    }

    public void setAgeBracket(String ageBracket) {
        this.ageBracket = ageBracket;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
