/*
 * Holds one chat payload as a set of mutable fields, each with a getter that returns it unchanged
 * and a setter that overwrites it, plus a toString for logging. No method validates, converts or
 * links one field to another, so the code that fills the bean decides every value a reader later
 * sees. Unset String and List fields read as null and unset numeric fields read as 0. Nothing here
 * guards concurrent access, so writes from one thread are not ordered against reads from another.
 */
package com.brarifen.user.bean.util;

import com.brarifen.user.dbmodel.XMChatKefuDB;
import com.brarifen.user.dbmodel.XMChatptopDB;

import java.util.List;

/**
 * Accessor names copy the field names including underscores, for example has_more is read through
 * getHas_more and touid_read_chat_id through getTouid_read_chat_id, so the property spelling
 * callers see matches the field spelling.
 */
public class WSChatBean {
    private String u_delete;
    private String type;
    private String code;
    /**
     * has_more and the other is_, disable and status values are Strings rather than booleans, so
     * callers must compare text, and an unset value reads as null rather than any default.
     */
    private String has_more;
    /**
     * A primitive long, so an unset value reads as 0 and cannot be told apart from one set to 0;
     * the same holds for chat_id, msg_id and voice_duration.
     */
    private long touid_read_chat_id;
    /**
     * setMsglist stores the caller's list reference as is and getMsglist returns that same list,
     * so changes made to it by either side after the call show through the bean; kefulist behaves
     * the same way.
     */
    private List<XMChatptopDB> msglist;
    private String msg;
    private String title;
    private String k_uid;
    private String freenum;

    private String reply;

    private String m_uid;
    /**
     * chat_id is a long while uid, touid and p2p_id are Strings, so comparing across them needs an
     * explicit conversion by the caller.
     */
    private long chat_id;
    private String app_id;
    private String p2p_id;
    private String p2p_type;
    private String is_free;
    private String uid;
    private String utype;
    private String nickname;
    private String avatar;
    private String content;

    private String touid;
    /**
     * An int, so it holds at most 2147483647; a long value from elsewhere has to be narrowed
     * before it can be passed to setCreate_time.
     */
    private int create_time;

    private String ip;
    private String source_device;
    private int chat_duration;
    /**
     * chat_duration and replyTimes are ints with a default of 0, and no setter rejects negative
     * values.
     */
    private int replyTimes;

    /**
     * tuid and touid are two separate fields with their own accessors; setting one leaves the
     * other as it was, and toString prints both.
     */
    private String tuid;
    private String is_work;
    private String is_busy;

    private String url;
    private String expend_id;

    private String telText;

    private String agora_appid;
    private String agora_token;
    private String agora_channel;
    /**
     * agora_uid is an int while the other agora_ fields are Strings, so it reads as 0 when unset
     * instead of null.
     */
    private int agora_uid;
    private long msg_id;
    private long voice_duration;

    private String tel_id;

    private List<XMChatKefuDB> kefulist;

    /**
     * toavatar and tonickname are independent of avatar and nickname; no method copies values
     * between the two sets.
     */
    private String toavatar;
    private String tonickname;

    /**
     * isAssistant (int) and is_assistant (String) are distinct fields with distinct accessors,
     * getIsAssistant and getIs_assistant; setting one never updates the other, so both must be
     * filled if both are read.
     */
    private int isAssistant;

    private String is_assistant;
    private String disableChat;
    private String disableVoice;
    private String status;

    public String getIs_assistant() {
        return is_assistant;
    }

    public void setIs_assistant(String is_assistant) {
        this.is_assistant = is_assistant;
    }

    public String getDisableChat() {
        return disableChat;
    }

    public void setDisableChat(String disableChat) {
        this.disableChat = disableChat;
    }

    public String getDisableVoice() {
        return disableVoice;
    }

    public void setDisableVoice(String disableVoice) {
        this.disableVoice = disableVoice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public String getToavatar() {
        return toavatar;
    }

    public void setToavatar(String toavatar) {
        this.toavatar = toavatar;
    }

    public List<XMChatKefuDB> getKefulist() {
        return kefulist;
    }

    public void setKefulist(List<XMChatKefuDB> kefulist) {
        this.kefulist = kefulist;
    }

    public String getTel_id() {
        return tel_id;
    }

    public void setTel_id(String tel_id) {
        this.tel_id = tel_id;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getAgora_appid() {
        return agora_appid;
    }

    public void setAgora_appid(String agora_appid) {
        this.agora_appid = agora_appid;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public String getAgora_channel() {
        return agora_channel;
    }

    public void setAgora_channel(String agora_channel) {
        this.agora_channel = agora_channel;
    }

    public int getAgora_uid() {
        return agora_uid;
    }

    public void setAgora_uid(int agora_uid) {
        this.agora_uid = agora_uid;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getIs_work() {
        return is_work;
    }

    public void setIs_work(String is_work) {
        this.is_work = is_work;
    }

    public String getIs_busy() {
        return is_busy;
    }

    public void setIs_busy(String is_busy) {
        this.is_busy = is_busy;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpend_id() {
        return expend_id;
    }

    public void setExpend_id(String expend_id) {
        this.expend_id = expend_id;
    }

    public String getTelText() {
        return telText;
    }

    public void setTelText(String telText) {
        this.telText = telText;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getM_uid() {
        return m_uid;
    }

    public void setM_uid(String m_uid) {
        this.m_uid = m_uid;
    }

    public int getChat_duration() {
        return chat_duration;
    }

    public void setChat_duration(int chat_duration) {
        this.chat_duration = chat_duration;
    }

    public int getReplyTimes() {
        return replyTimes;
    }

    public void setReplyTimes(int replyTimes) {
        this.replyTimes = replyTimes;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getFreenum() {
        return freenum;
    }

    public void setFreenum(String freenum) {
        this.freenum = freenum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHas_more() {
        return has_more;
    }

    public void setHas_more(String has_more) {
        this.has_more = has_more;
    }

    public long getTouid_read_chat_id() {
        return touid_read_chat_id;
    }

    public void setTouid_read_chat_id(long touid_read_chat_id) {
        this.touid_read_chat_id = touid_read_chat_id;
    }

    public List<XMChatptopDB> getMsglist() {
        return msglist;
    }

    public void setMsglist(List<XMChatptopDB> msglist) {
        this.msglist = msglist;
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

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    /**
     * Declared after its getter and setter, which Java allows because field order inside a class
     * does not limit which methods can use it; u_uid is not included in toString.
     */
    private String u_uid;
    public String getU_delete() {
        return u_delete;
    }

    public void setU_delete(String u_delete) {
        this.u_delete = u_delete;
    }

    @Override
    public String toString() {
        // Prints 27 of the fields in a fixed order, Strings wrapped in single quotes and numbers
        // bare, e.g. type "x", code unset and chat_id 5 give WSChatBean{type='x', code='null',
        // ..., chat_id=5, ...}. u_delete, k_uid, u_uid, the agora_ fields, msg_id, kefulist,
        // status and the other later fields are left out, so two beans differing only in those
        // print the same text. msglist is rendered through the list's own toString, which calls
        // toString on each element.
        return "WSChatBean{" +
                "type='" + type + '\'' +
                ", code='" + code + '\'' +
                ", has_more='" + has_more + '\'' +
                ", touid_read_chat_id=" + touid_read_chat_id +
                ", msglist=" + msglist +
                ", msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                ", freenum='" + freenum + '\'' +
                ", reply='" + reply + '\'' +
                ", m_uid='" + m_uid + '\'' +
                ", chat_id=" + chat_id +
                ", app_id='" + app_id + '\'' +
                ", p2p_id='" + p2p_id + '\'' +
                ", p2p_type='" + p2p_type + '\'' +
                ", is_free='" + is_free + '\'' +
                ", uid='" + uid + '\'' +
                ", utype='" + utype + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", touid='" + touid + '\'' +
                ", create_time=" + create_time +
                ", ip='" + ip + '\'' +
                ", source_device='" + source_device + '\'' +
                ", chat_duration=" + chat_duration +
                ", replyTimes=" + replyTimes +
                ", tuid='" + tuid + '\'' +
                '}';
    }

}
