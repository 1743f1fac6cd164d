/*
 * LitePal table for the signed-in user's profile, with fourteen String columns including the login
 * token. Every value, even balance and ids, is a String, so numeric use needs parsing by the
 * caller. The class holds no logic; which row counts as current is decided by the code that
 * queries it.
 */
package com.brarifen.user.dbmodel;

import org.litepal.crud.LitePalSupport;

/**
 * 当前登录用户的资料，登录后由 DBManager.addPerson 从 Personal 复制保存；取最后一行作为当前用户。
 */
public class PersonalDB extends LitePalSupport {

    /**
     * Saved in the same row as the public profile fields, so replacing or deleting that row also
     * drops the stored login.
     */
    private String token;    //登录凭证
    private String ustatus;    //用户状态
    private String appId;
    private String constellation;    //星座
    /**
     * Kept as a String; comparing it with int ids such as UserLinkBean's tuid requires converting
     * one side.
     */
    private String uid;    //用户id
    private String nickname;    //昵称
    private String usercode;    //用户编号
    /**
     * A String, unlike WalletBalanceBean's double balance, so the two must be converted before
     * comparing; a null or non-numeric value fails numeric parsing.
     */
    private String balance;    //余额
    private String phone;    //手机号
    private String ageBracket;    //年龄段
    /**
     * ustatus, utype and gender hold codes as Strings, and this class does not interpret their
     * values.
     */
    private String utype;    //用户类型
    private String gender;    //性别
    private String signature;    //签名
    private String avatar;    //头像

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
