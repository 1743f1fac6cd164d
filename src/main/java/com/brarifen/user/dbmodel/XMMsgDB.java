package com.brarifen.user.dbmodel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Chat summary row with display fields, an unread count, and the XMChatptopDB messages linked to
 * it through LitePal's one-to-many association.
 */
public class XMMsgDB extends LitePalSupport {

    /**
     * msgId has no unique constraint, unlike chat_id in the chat tables, so the database accepts
     * several rows with the same msgId.
     */
    private long msgId;          //聊天Id
    private int chatType;        //聊天Type
    private String nickname;     //昵称
    private String avatar;       //用户头像
    private String content;      //聊天信息
    private int chatTime;        //插入时间
    private int unreadNum;       //未阅读条数
    private String msgObjId;
    private String me_uid;       //登录发送人
    /**
     * This is the list side of the link to XMChatptopDB.xmMsgDB. It starts as an empty list, so
     * the getter never returns null unless setXmChatptopDBList(null) is called. Rows read back
     * without eager loading leave it empty.
     */
    private List<XMChatptopDB> xmChatptopDBList = new ArrayList<>();
    private int isAssistant;      //是否是助手


    public List<XMChatptopDB> getXmChatptopDBList() {
        return xmChatptopDBList;
    }

    public void setXmChatptopDBList(List<XMChatptopDB> xmChatptopDBList) {
        this.xmChatptopDBList = xmChatptopDBList;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public String getMe_uid() {
        return me_uid;
    }

    public void setMe_uid(String me_uid) {
        this.me_uid = me_uid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public int getChatTime() {
        return chatTime;
    }

    public void setChatTime(int chatTime) {
        this.chatTime = chatTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getMsgObjId() {
        return msgObjId;
    }

    public void setMsgObjId(String msgObjId) {
        this.msgObjId = msgObjId;
    }

    @Override
    public String toString() {
        return "XMMsgDB{" +
                "msgId=" + msgId +
                ", chatType=" + chatType +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", chatTime=" + chatTime +
                ", unreadNum=" + unreadNum +
                ", msgObjId='" + msgObjId + '\'' +
                ", me_uid='" + me_uid + '\'' +
                ", xmChatptopDBList=" + xmChatptopDBList +
                ", isAssistant=" + isAssistant +
                '}';
    }
}
