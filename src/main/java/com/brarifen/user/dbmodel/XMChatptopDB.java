/*
 * Stores one message of a peer-to-peer order chat as a LitePal row, and the same object is an item
 * in a multi-type list adapter. The type field, returned by getItemType, holds one of eleven codes
 * from SELF (1) to TEAC_QAINSERT (11), so one list can show rows of several kinds, each with its
 * own layout. chat_id is unique in the table. A message can also carry an XMMsgDB object, which
 * toString prints through that object's own toString.
 */
package com.brarifen.user.dbmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class XMChatptopDB extends LitePalSupport implements MultiItemEntity {

    /**
     * The codes run from 1 to 11 with no gaps. SELF and TEACHER have the same values, 1 and 2, as
     * in XMChatKefuDB.
     */
    public static final int SELF = 0x1;     //自己
    public static final int TEACHER = 2;    //老师
    public static final int PAYORDER = 3;
    public static final int ORDEROVER = 4;  //订单结束
    public static final int OUTO1 = 5;
    public static final int TEAC_TEST = 6;
    public static final int TEAC_ARTI = 7;
    public static final int TEAC_SERV = 8;
    public static final int TEAC_IMAGE = 9;
    public static final int USER_IMAGE = 10;
    public static final int TEAC_QAINSERT = 11; //问答插入


    /**
     * Nested message object. toString includes it, so printing this record also calls
     * XMMsgDB.toString, and prints xmMsgDB=null when none is set.
     */
    private XMMsgDB xmMsgDB;

    /**
     * Holds one of the codes above, and getItemType returns it unchanged. The int default of 0
     * matches none of the codes.
     */
    private int type;            //聊天类型
    private String me_uid;       //登录发送人

    private boolean isRead;       //是否阅读过
    private boolean isshowTime;   //是否显示日期


    /**
     * Unique constraint: the table keeps at most one row per chat_id, so saving a message whose id
     * is already stored is rejected by the database instead of being duplicated.
     */
    @Column(unique = true)
    private long chat_id;        //消息主ID

    private String app_id;       //应用平台ID
    /**
     * The order id, order type and is_free are kept as Strings, so checks on them compare text.
     */
    private String p2p_id;       //p2p订单ID
    private String p2p_type;     //订单类型
    private String is_free;

    private String uid;          //hz51_user_account.uid
    private String nickname;     //昵称
    private String avatar;       //用户头像
    private String content;      //发送内容
    private int create_time;     //用户发送时间
    private String ip;           //Public IP
    private String source_device;//来源设备

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMe_uid() {
        return me_uid;
    }

    public void setMe_uid(String me_uid) {
        this.me_uid = me_uid;
    }

    public XMMsgDB getXmMsgDB() {
        return xmMsgDB;
    }

    public void setXmMsgDB(XMMsgDB xmMsgDB) {
        this.xmMsgDB = xmMsgDB;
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

    public String getP2p_id() {
        return p2p_id;
    }

    public void setP2p_id(String p2p_id) {
        this.p2p_id = p2p_id;
    }

    public String getP2p_type() {
        return p2p_type;
    }

    public void setP2p_type(String p2p_type) {
        this.p2p_type = p2p_type;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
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


    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * The getter is named isIsshowTime because the field already starts with "is". The matching
     * setter is setIsshowTime.
     */
    public boolean isIsshowTime() {
        return isshowTime;
    }

    public void setIsshowTime(boolean isshowTime) {
        this.isshowTime = isshowTime;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested xmMsgDB. String fields are wrapped in single
        // quotes, so a null p2p_id prints as p2p_id='null'.
        return "XMChatptopDB{" +
                "chat_id=" + chat_id +
                ", app_id='" + app_id + '\'' +
                ", p2p_id='" + p2p_id + '\'' +
                ", p2p_type='" + p2p_type + '\'' +
                ", is_free='" + is_free + '\'' +
                ", uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", create_time=" + create_time +
                ", ip='" + ip + '\'' +
                ", source_device='" + source_device + '\'' +
                ", xmMsgDB=" + xmMsgDB +
                ", me_uid='" + me_uid + '\'' +
                ", type=" + type +
                ", isRead=" + isRead +
                ", isshowTime=" + isshowTime +
                '}';
    }

    @Override
    public int getItemType() {
        return type;
    }
}
