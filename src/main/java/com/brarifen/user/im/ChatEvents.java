/*
 * String topic keys that MessageDispatcher passes as the first argument of
 * MessageCallback.onMessage, one per kind of server event, so screens compare topics against these
 * constants instead of the server's own type names. The server type name seldom equals the
 * constant's value: "p2pChat", for instance, is delivered as P2P_MSG_CHAT with value
 * "p2p_msgchat". Several server types map to the same topic in more than one screen branch of the
 * dispatcher. Two constants also share a value, so comparing topic strings cannot tell them apart.
 */
package com.brarifen.user.im;

public class ChatEvents {

    public static final String TEL_TOKEN = "tel_token";
    public static final String TEL_DIAL = "tel_dial";
    public static final String TEL_DIAL_REPLY = "tel_dialreply";
    public static final String TEL_END = "tel_end";
    public static final String TEL_END_APPLY = "tel_endapply";
    public static final String TEL_END_APPLY_REPLY = "tel_endapplyreply";
    public static final String TEL_DIAL_CANCEL = "tel_dialcancel";
    public static final String TEL_DIAL_NO_REPLY = "tel_dialnoreply";


    public static final String SERVICE_STATUS_NOTIFY = "servicestatusnotify";// 客服开关通知
    public static final String USER_DISABLE_CHAT_NOTIFY = "userdisablechatnotify";// 老师被禁用或解禁通知

    public static final String P2P_KF_MSG_LIST = "p2p_kfmsglist";
    public static final String P2P_MSG_KF_CHAT = "p2p_msgkfchat";
    /**
     * Same value as P2P_CHAT_IS_READ below; a callback matching on the string cannot tell a
     * service-chat read receipt from a one-to-one read receipt.
     */
    public static final String P2P_KF_CHAT_IS_READ = "p2p_chat_isread";
    /**
     * Topic used by the dispatcher's chat, audio and service branches whenever the event's code is
     * not "0"; the data is still the parsed WSChatBean, so the callback can read the code.
     */
    public static final String WS_ERROR_CODE = "ws_rrrorcode";


    /**
     * p2p_msglist
     */
    public static final String P2P_MSG_LIST = "p2p_msglist";
    /**
     * p2p消息
     */
    public static final String P2P_MSG_CHAT = "p2p_msgchat";
    /**
     * p2p免费次数
     */
    public static final String P2P_MSG_FREE_NUM = "p2p_msgfreenum";
    /**
     * p2p老师通知
     */
    public static final String P2P_TEACHER_NOTICE = "p2p_teachernotice";
    /**
     * p2p老师在线
     */
    public static final String P2P_TEACHER_NOTICE_STATUS = "p2p_teachernotice_status";
    /**
     * p2pchat_isread
     */
    public static final String P2P_CHAT_IS_READ = "p2p_chat_isread";
    /**
     * Unlike most topics, this value and the next are upper case; match them exactly, because
     * string comparison is case-sensitive.
     */
    public static final String P2P_START_PROCESSING = "P2P_STARTPROCESSING";
    /**
     * Sent for the server type "telDialProcessing" in both the chat-screen and audio-screen
     * branches.
     */
    public static final String P2P_TEL_DIAL_PROCESSING = "P2P_TELDIALPROCESSING";
    /**
     * 开始提问
     */
    public static final String P2P_START = "p2p_start";
    /**
     * 开始提问超时
     */
    public static final String P2P_START_NO_REPLY = "p2p_startnoreply";
    /**
     * 学生超时后回复
     */
    public static final String P2P_START_REPLY = "p2p_startreply";
    /**
     * 结束服务
     */
    public static final String P2P_CHAT_END = "p2p_chatend";
    /**
     * 删除消息
     */
    public static final String P2P_CHAT_DEL = "p2p_chat_del";
    /**
     * 结束申请回复
     */
    public static final String P2P_END_APPLY_REPLY = "p2p_endapplyreply";
    /**
     * 结束申请
     */
    public static final String P2P_END_APPLY = "p2p_endapply";

    /**
     * 更新双方信息
     */
    public static final String P2P_CHAT_NOTICE = "p2p_chatnotice";


    /**
     * 需要评价
     */
    public static final String P2P_NEED_EVALUATE = "p2p_needevaluate";


    /**
     * 续期
     */
    public static final String P2P_CHAT_RENEW = "P2P_CHATRENEW";


    /**
     * 老师状态
     */
    public static final String P2P_TEACHER_STATUS = "p2p_teacherstatus";

    /**
     * 拨号处理重置
     */
    public static final String P2P_TEL_DIAL_PROCESSING_RESET = "p2p_teldialprocessingreset";


    //删除消息
    public static final String P2P_MSG_DEL = "p2p_msgdel";
}
