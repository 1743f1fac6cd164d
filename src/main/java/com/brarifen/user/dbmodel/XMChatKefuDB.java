/*
 * Stores one message of a customer-service chat as a LitePal table row, and the same object serves
 * as an item in a multi-type list adapter. Saving and loading come from the inherited
 * LitePalSupport methods, and chat_id is a unique column, so each message id appears once in the
 * table. getItemType returns the stored type field, so the type set on a message decides which
 * registered layout the adapter uses for it. The rest of the class is field storage with getters
 * and setters, plus a toString that is used for logging.
 */
package com.brarifen.user.dbmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarifen.user.bean.nomal.KefuInitBean;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class XMChatKefuDB extends LitePalSupport implements MultiItemEntity {

    /**
     * SELF and TEACHER are the values expected in type. SELF is written in hex but equals 1, so
     * the two codes are 1 and 2, and getItemType passes them straight to the adapter.
     */
    public static final int SELF = 0x1;  //自己
    public static final int TEACHER = 2; //老师

    /**
     * Quick-entry list carried with the message. toString leaves it out, so logged output never
     * shows these entries.
     */
    private List<KefuInitBean.ResultBean.QuickEntryListBean> quickEntryListBeanList;

    private boolean isRead;       //是否阅读过
    private boolean isshowTime;   //是否显示日期

    private String me_uid;        //登录发送人

    /**
     * Unique constraint: the table keeps at most one row per chat_id, so storing a message with an
     * id that is already saved is rejected by the database instead of adding a duplicate row.
     */
    @Column(unique = true)
    private long chat_id;        //消息主ID

    private String app_id;       //应用平台ID
    private String u_uid;        //用户ID
    private String k_uid;        //接手客户下
    private String uid;          //hz51_user_account.uid
    private String nickname;     //昵称
    private String avatar;       //用户头像
    private String content;      //发送内容
    private String touid;        //对方ID
    private String tonickname;   //昵称
    private int create_time;     //用户发送时间
    private String ip;           //Public IP
    private String source_device;//来源设备
    /**
     * This flag and is_delete are kept as Strings, so reading them means comparing text values,
     * not booleans.
     */
    private String u_delete;     //用户是否删除聊天记录
    private String is_delete;    //客服是否删除聊天记录
    private String status;       //接手状态
    private String label;        //用户标识
    /**
     * The same value that getItemType returns. If it is left at the int default of 0, it matches
     * neither SELF nor TEACHER.
     */
    private int type;            //聊天类型


    public List<KefuInitBean.ResultBean.QuickEntryListBean> getQuickEntryListBeanList() {
        return quickEntryListBeanList;
    }

    public void setQuickEntryListBeanList(List<KefuInitBean.ResultBean.QuickEntryListBean> quickEntryListBeanList) {
        this.quickEntryListBeanList = quickEntryListBeanList;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * The getter is named isIsshowTime because the field name already starts with "is". The
     * matching setter is setIsshowTime.
     */
    public boolean isIsshowTime() {
        return isshowTime;
    }

    public void setIsshowTime(boolean isshowTime) {
        this.isshowTime = isshowTime;
    }

    public String getMe_uid() {
        return me_uid;
    }

    public void setMe_uid(String me_uid) {
        this.me_uid = me_uid;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getU_uid() {
        return u_uid;
    }

    public void setU_uid(String u_uid) {
        this.u_uid = u_uid;
    }

    public String getK_uid() {
        return k_uid;
    }

    public void setK_uid(String k_uid) {
        this.k_uid = k_uid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSource_device() {
        return source_device;
    }

    public void setSource_device(String source_device) {
        this.source_device = source_device;
    }

    public String getU_delete() {
        return u_delete;
    }

    public void setU_delete(String u_delete) {
        this.u_delete = u_delete;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every stored field except quickEntryListBeanList. String fields are wrapped in
        // single quotes, so a null nickname prints as nickname='null'.
        return "XMChatKefuDB{" +
                "chat_id=" + chat_id +
                ", app_id='" + app_id + '\'' +
                ", u_uid='" + u_uid + '\'' +
                ", k_uid='" + k_uid + '\'' +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", touid='" + touid + '\'' +
                ", tonickname='" + tonickname + '\'' +
                ", create_time=" + create_time +
                ", ip='" + ip + '\'' +
                ", source_device='" + source_device + '\'' +
                ", u_delete='" + u_delete + '\'' +
                ", is_delete='" + is_delete + '\'' +
                ", status='" + status + '\'' +
                ", label='" + label + '\'' +
                ", me_uid='" + me_uid + '\'' +
                ", isRead=" + isRead +
                ", isshowTime=" + isshowTime +
                ", type=" + type +
                '}';
    }

    @Override
    public int getItemType() {
        // A multi-item adapter calls this to pick the layout registered for the value. For
        // example, a row saved with type 2 (TEACHER) gets the TEACHER layout.
        return type;
    }
}
