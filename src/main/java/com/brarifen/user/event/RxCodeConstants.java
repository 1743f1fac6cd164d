/*
 * Holds int codes that tag events passed between parts of the app, grouped by comment into loose
 * feature blocks: 0–2, the 100s, 150, the 200s, 500 and the 1200s. Values are neither contiguous
 * nor in declaration order, so check every existing value before adding a new code.
 */
package com.brarifen.user.event;

public final class RxCodeConstants {

    public static final int START_LOGIN_ACTIVITY = 0;

    public static final int START_RECHARGE_ACTIVITY = 1;
    /**
     * Shares the value 1 with START_RECHARGE_ACTIVITY, so a receiver matching on the number cannot
     * tell these two apart.
     */
    public static final int TOP_SHOW_TIP = 1;
    public static final int UP_DATA_EVENT = 2;
    public static final int USERINFO_BINDPHONE = 150;


    public static final int APP_LOGIN_SCUESS = 101;//登录成功
    public static final int LOGIN_EXIT = 102;//退出登录
    public static final int HB_SIGN = 103;
    public static final int IS_REFSH_MSGLIST = 104;
    public static final int HB_SIGN_DIALOG = 105;
    public static final int GE_TUI_MSG = 106;
    public static final int MEGRAG_INFO=107;
    public static final int DIALOG_SHOW_FULL=108;
    public static final int DIALOG_SHOW_FULL1=109;
    public static final int DIALOG_SHOW_END=110;
    public static final int DIALOG_SHOW_FINSH=111;
    public static final int DIALOG_SHOW_DATAUPDATE=112;

    /**
     * 100 sits just below the 101–112 block, so that block cannot grow downward without a clash.
     */
    public static final int DIALOG_GOTO_ORDER = 100;
    public static final int TOKEN_OUT_RETURN = 500;

    //home 支付成功后刷新订单
    public static final int PAY_ORDER_SCUESS = 207;
    /**
     * The 200s block is filled out of order; 211, 212, 216 and 230–231 are scattered through the
     * groups that follow.
     */
    public static final int COMPREHENSIVE_PAGING = 211;
    //TCP状态通知
    public static final int SERVICE_CHAT_STATUS = 206;//对话提示状态
    public static final int SERVICE_VOICE_STATUS = 208;//语音播放状态
    public static final int WS_AUDIOCHANGE = 209;//声音开关
    public static final int DIALOG_VOICECHANGE = 210;//声音开关from Dialog
    public static final int DISCOUNIT_COUPONBACK= 205;//优惠卷开关
    public static final int SCREEN_MAN= 212;

    //详情切换类
    public static final int EMOJI_EVENT = 216;//   表情切换
    public static final int SERVICElIST_GET = 200;//   提问列表
    public static final int SERVICE_CHAT_POST = 201;    //发消息到房间
    public static final int SERVICE_CHAT_TO1 = 202;
    public static final int SERVICE_CHAT_TO2 = 203;
    public static final int SERVICE_CHAT_TO3 = 204;
    public static final int SERVICE_CHAT_TO4 = 230;
    public static final int SERVICE_CHAT_TO5 = 231;
    // 房间类
    public static final int ROOM_RECONNECT_STATUS = 1203;
    public static final int ROOM_CONNECT_SUCCESS = 1204;//websocket 链接成功
    public static final int HOME_COFFE_OUT = 1219;
    public static final int NEW_CHAT_MSG = 1224;
    public static final int NEW_MAINCHAT_MSG = 1226;
    public static final int WX_CHECK_TRADE_STATE = 1225;
    // 个体类
    public static final int PRIVATE_WS_ERRMSG = 1220;
    public static final int PRIVATE_WS_SCUECC = 1221;

    public static final int HOMEPAGE_ART=213;//文章类
    public static final int HOMEPAGE_COMMUNITY=215;//社区类
    public static final int HOMEPAGE_TAG=217;//标签类
    public static final int HOMEPAGE_MINE=218;//我的类



    public static final int AUD_T0_MSGSTAATUS = 219;//语音播放状态 消息类
    public static final int POSTING_MSG_UNREAD = 220;//未读消息
    public static final int POSTING_MSG_UNREADSEND = 221;//发送消息成功，做出反应，删除未读消息
    public static final int FRAGMENT_FREE_CLOSE=222;//免费完成可能关闭可能
    public static final int FRAGMENT_FIRSTORDER =223;//可能存在首单
    public static final int FRAGMENT_ORDERBUG=224;//可能会存在还有订单

}
