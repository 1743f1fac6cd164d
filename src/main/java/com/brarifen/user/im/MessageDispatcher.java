/*
 * Turns one raw Socket.IO event frame into a WSChatBean, then routes it by two keys: textType,
 * which names the receiving screen, and the event's server type name. Each match calls
 * MessageCallback.onMessage with a ChatEvents topic and the bean. Some types write to DBManager
 * first, so the callback sees stored rows already updated. The chat, audio and service branches
 * route a non-"0" code to WS_ERROR_CODE; the message-list branch drops it. An unmatched screen or
 * type name produces no callback at all.
 */
package com.brarifen.user.im;

import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.utils.JsonParser;
import com.brarifen.user.utils.JsonUtils;

import org.json.JSONException;

public class MessageDispatcher {
    public static boolean enabled = true;

    public static void setEnabled(Boolean state) {
        enabled = state;
    }

    public static void dispatch(String clientMessage, MessageCallback callback,
                                BoolHolder isJson, String type, String textType) {

        // Frames without "42" anywhere are ignored; as in ImEngine, the first two characters are
        // then dropped regardless of where the match was.
        if (clientMessage.indexOf("42") == -1) {
            return;
        }

        String jsonStr = clientMessage.substring(2, clientMessage.length());
        String strContent;
        try {
            // The parser's result is cast to String; on a JSONException an empty string is passed
            // on, and dispatch stops only if fromJson2 then returns null.
            strContent = (String) JsonParser.parse(jsonStr);
        } catch (JSONException e) {
            strContent = "";
            e.printStackTrace();
        }
        WSChatBean chat = JsonUtils.fromJson2(strContent, WSChatBean.class);
        if (chat == null) {
            return;
        }
        String typeName = chat.getType();
        String code = chat.getCode();

        if (textType.equals("xmaudmsgmfragment")) {// 聊天界面处理类型
            // "0" marks success; every other code in this branch goes to WS_ERROR_CODE.
            if (code.equals("0")) {
                if ("p2pChatList".equals(typeName)) {
                    // The list is stored before the read marker is applied, so the read update
                    // reaches the rows just saved.
                    DBManager.CP_saveOrUpdatep2p(chat.getMsglist());
                    //更新消息的已读
                    if (chat.getTouid_read_chat_id() > 0) {
                        DBManager.CP_UpdateIsread(chat.getTouid_read_chat_id(), chat.getP2p_id());
                    }
                    callback.onMessage(ChatEvents.P2P_MSG_LIST, chat);
                } else if ("p2pChat".equals(typeName)) {
                    DBManager.CP_savep2pChat(chat);
                    callback.onMessage(ChatEvents.P2P_MSG_CHAT, chat);
                } else if ("p2pChatFreeNum".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_MSG_FREE_NUM, chat);
                } else if ("p2pTeacherNoticeText".equals(typeName)) {// 老师不在线的通知消息
                    callback.onMessage(ChatEvents.P2P_TEACHER_NOTICE, chat);
                } else if ("p2pTeacherNotice".equals(typeName)) {// 老师在线通知
                    callback.onMessage(ChatEvents.P2P_TEACHER_NOTICE_STATUS, chat);
                } else if ("p2pRead".equals(typeName)) {
                    // The stored read state is changed before the callback, so a screen that
                    // reloads from DBManager sees it.
                    DBManager.CP_ModefiyIsRead(chat);// 修改已读消息状态
                    callback.onMessage(ChatEvents.P2P_CHAT_IS_READ, chat);
                } else if ("p2pStart".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_START, chat);
                } else if ("p2pStartProcessing".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_START_PROCESSING, chat);
                } else if ("telDialProcessing".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_TEL_DIAL_PROCESSING, chat);
                } else if ("p2pStartNoReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_START_NO_REPLY, chat);
                } else if ("p2pStartReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_START_REPLY, chat);
                } else if ("p2pEnd".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_CHAT_END, chat);
                } else if ("p2pDel".equals(typeName)) {
                    // The message is deleted locally before the callback, so a screen that
                    // refreshes from the database no longer shows it.
                    DBManager.CP_DeleteMessage(chat);
                    callback.onMessage(ChatEvents.P2P_CHAT_DEL, chat);
                } else if ("p2pEndApplyReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_END_APPLY_REPLY, chat);
                } else if ("p2pEndApply".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_END_APPLY, chat);
                } else if ("p2pChatNotice".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_CHAT_NOTICE, chat);
                } else if ("needEvaluate".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_NEED_EVALUATE, chat);
                } else if ("p2pRenew".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_CHAT_RENEW, chat);
                } else if ("teacherStatus".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_TEACHER_STATUS, chat);
                } else if ("telDialReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_REPLY, chat);
                } else if ("telDial".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL, chat);
                } else if ("telEnd".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END, chat);
                } else if ("telEndApply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END_APPLY, chat);
                } else if ("telEndApplyReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END_APPLY_REPLY, chat);
                } else if ("telToken".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_TOKEN, chat);
                } else if ("telDialCancel".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_CANCEL, chat);
                } else if ("telDialProcessing".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_TEL_DIAL_PROCESSING, chat);
                } else if ("telDialNoReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_NO_REPLY, chat);
                } else if ("serviceStatusNotify".equals(typeName)) {
                    callback.onMessage(ChatEvents.SERVICE_STATUS_NOTIFY, chat);
                } else if ("userDisableChatNotify".equals(typeName)) {
                    callback.onMessage(ChatEvents.USER_DISABLE_CHAT_NOTIFY, chat);
                }
            } else {
                callback.onMessage(ChatEvents.WS_ERROR_CODE, chat);
            }
        } else if (textType.equals("wschat_type_xmmsgfg")) {//（message界面的Fragment处理类型）
            if (code.equals("0")) {
                //只处理成功的消息
                if ("p2pChat".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_MSG_CHAT, chat);
                } else {
                    if ("telDialProcessingReset".equals(typeName)) {
                        callback.onMessage(ChatEvents.P2P_TEL_DIAL_PROCESSING_RESET, chat);
                    } else if ("msgDel".equals(typeName)) {
                        callback.onMessage(ChatEvents.P2P_MSG_DEL, chat);
                    } else if ("telDial".equals(typeName)) {
                        callback.onMessage(ChatEvents.TEL_DIAL, chat);
                    } else if ("telDialCancel".equals(typeName)) {
                        callback.onMessage(ChatEvents.TEL_DIAL_CANCEL, chat);
                    } else if ("telDialNoReply".equals(typeName)) {
                        callback.onMessage(ChatEvents.TEL_DIAL_NO_REPLY, chat);
                    }
                }

            }
        } else if (textType.equals("wschat_type_xmaudamsg")) {
            if (code.equals("0")) {
                if ("telDial".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL, chat);
                } else if ("telDialReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_REPLY, chat);
                } else if ("telEnd".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END, chat);
                } else if ("telEndApply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END_APPLY, chat);
                } else if ("telEndApplyReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_END_APPLY_REPLY, chat);
                } else if ("telToken".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_TOKEN, chat);
                } else if ("telDialCancel".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_CANCEL, chat);
                } else if ("telDialProcessing".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_TEL_DIAL_PROCESSING, chat);
                } else if ("telDialNoReply".equals(typeName)) {
                    callback.onMessage(ChatEvents.TEL_DIAL_NO_REPLY, chat);
                } else if ("needEvaluate".equals(typeName)) {
                    callback.onMessage(ChatEvents.P2P_NEED_EVALUATE, chat);
                }
            } else {
                callback.onMessage(ChatEvents.WS_ERROR_CODE, chat);
            }
        } else if (textType.equals("wschat_type_service")) {//客服聊天界面
            if (code.equals("0")) {
                if ("kefuChatList".equals(typeName)) {
                    DBManager.CK_saveOrUpdatep2p(chat.getKefulist());
                    // As in the p2p list, a read update happens only for a positive id.
                    if (chat.getTouid_read_chat_id() > 0) {
                        DBManager.CK_UpdateIsread(chat.getTouid_read_chat_id());
                    }
                    callback.onMessage(ChatEvents.P2P_KF_MSG_LIST, chat);
                } else if ("kefuChat".equals(typeName)) {
                    DBManager.CK_savep2pChat(chat);
                    callback.onMessage(ChatEvents.P2P_MSG_KF_CHAT, chat);
                } else if ("kefuRead".equals(typeName)) {
                    // Marks the message read, then updates the chat by id; unlike the list case,
                    // this update does not check that the id is positive.
                    DBManager.CK_ModefiyIsRead(chat);
                    DBManager.CK_UpdateChatIsread(chat.getTouid_read_chat_id());
                    callback.onMessage(ChatEvents.P2P_KF_CHAT_IS_READ, chat);
                }
            } else {
                callback.onMessage(ChatEvents.WS_ERROR_CODE, chat);
            }
        }

    }


    /**
     * 回调接口
     */
    public interface MessageCallback {
        /**
         * topic is one of the ChatEvents constants; in dispatch, data is always the parsed
         * WSChatBean.
         */
        void onMessage(String topic, Object data);
    }

    /**
     * 布尔值包装类
     */
    public static class BoolHolder {
        public BoolHolder(boolean value) {
            this.value = value;
        }

        public boolean value;
    }
}
