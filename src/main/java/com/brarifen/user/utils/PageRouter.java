/*
 * Turns navigation requests into Activity launches or RxBus posts, and appends login parameters to
 * web URLs. The token comes from the PersonalDB record that DBManager.getPerson returns; with no
 * record, the token methods open nothing and buildAuthUrl returns an empty string. dispatchRoute
 * is the main entry point: it matches an action name against a fixed list and either starts a
 * screen directly or calls the open* helpers. Any name not in the list falls back to a web page
 * that carries the token.
 */
package com.brarifen.user.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.consultant.XMConsultListActivity;
import com.brarifen.user.activity.main.XMServiceChatActivity;
import com.brarifen.user.activity.order.XMOrderCenterActivity;
import com.brarifen.user.activity.recharge.XMRechargeActivity;
import com.brarifen.user.activity.seek.XMMsgSeekActivity;
import com.brarifen.user.activity.teacherinfo.XMTeacherPageActivity;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.activity.web.XMWebViewActivity;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.PersonalDB;
import com.brarifen.user.event.RxBus;


public class PageRouter {

    /**
     * 拼接 token + appId + sourceDevice
     * @param url 请求 url
     * @return  token + appId + sourceDevice 拼接后的链接
     */
    public static String buildAuthUrl(String url) {
        // Backslashes are removed first, so an escaped "a\/b" becomes "a/b".
        String urlStr = url.replace("\\","");
        //数据库取出 token 值
        PersonalDB personalDB = DBManager.getPerson();
        // With no stored user there is no token, and the caller gets an empty string instead of a
        // link.
        if (null == personalDB){
            return "";
        }
        String token = personalDB.getToken();

        if (!TextUtils.isEmpty(url)) {
            // The join character depends on whether a query already exists: "page?id=3" becomes
            // "page?id=3&token=...&appId=1...", while "page" becomes "page?token=...".
            String urlStrToken = urlStr + (urlStr.contains("?") ? "&" : "?") + "token=" + token + "&appId=1"+"&sourceDevice=2&appVersion=2.0.4";
            return urlStrToken;
        }

        return "";
    }


    /**
     * 打开 webview 发送版本号，token，sourceDevice，appId 被java读取
     * @param context
     * @param url
     * @param title
     */
    public static void openWebWithToken(Context context,String url,String title) {
        //数据库取出 token 值
        PersonalDB personalDB = DBManager.getPerson();
        if (null == personalDB){
            return;
        }
        String token = personalDB.getToken();

        // Uses the same query-joining rule as buildAuthUrl but keeps backslashes; a null or empty
        // URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            String urlStrToken = url + (url.contains("?") ? "&" : "?") + "token=" + token + "&appId=1"+"&sourceDevice=2&appVersion=2.0.4";
            // Only the bare URL is logged, so the token does not appear in the log.
            LogUtils.logInfo("url",url);
            Intent intent = new Intent(context, XMWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urlStrToken);
            bundle.putString("title", title);
            // Here the type is always empty; openWebPageWithToken is the variant that passes a
            // type chosen by the caller.
            bundle.putString("type", "");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 打开web页面  webview 页面不发送 token 数据
     * @param context
     * @param url
     * @param title
     */
    public static void openWebPage(Context context, String url,String title) {
        // The URL is used as given: no token is added and no stored user is needed.
        Intent intent = new Intent(context, XMWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("type", "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开web页面 需要发送token数据
     * @param context
     * @param url
     * @param title
     */
    public static void openWebPageWithToken(Context context, String url,String title,String type) {
        //数据库取出 token 值
        PersonalDB personalDB = DBManager.getPerson();
        if (null == personalDB){
            return;
        }
        String token = personalDB.getToken();

        if (!TextUtils.isEmpty(url)) {
            // Matches openWebWithToken except that the caller's type is passed on; dispatchRoute
            // passes "1".
            String urlStrToken = url + (url.contains("?") ? "&" : "?") + "token=" + token + "&appId=1"+"&sourceDevice=2&appVersion=2.0.4";
            LogUtils.logInfo("url",url);
            Intent intent = new Intent(context, XMWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urlStrToken);
            bundle.putString("title", title);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 打开人师页
     * @param context
     * @param uid
     * @param type
     */
    public static void openTeacherPage(Context context,String uid,String type) {
        Intent intent = new Intent(context, XMTeacherPageActivity.class);
        // Joining with "" turns a null uid or type into the text "null" instead of a null extra.
        intent.putExtra("uid",""+uid);
        intent.putExtra("type", ""+type);
        context.startActivity(intent);
    }

    public static void openTeacherPageAtBottom(Context context,String uid,String type,Boolean isBottom) {
        Intent intent = new Intent(context, XMTeacherPageActivity.class);
        intent.putExtra("uid",""+uid);
        intent.putExtra("type", ""+type);
        // The only difference from openTeacherPage is this extra, which is stored as the String
        // "1" and not as a boolean.
        intent.putExtra("isBottom", "1");
        context.startActivity(intent);
    }

    /**
     * 跳转到聊天页
     * @param context 上下文
     * @param tuid 对方id
     * @param type 进入类型
     */
    public static void openAudioMsg(Context context,String tuid,String type,String isUseAss,int isAssistant) {
        Intent intent = new Intent(context, XMAudioMsgActivity.class);
        intent.putExtra("tuid",tuid);
        intent.putExtra("type",type);
        intent.putExtra("isUseAss",isUseAss);
        // isAssistant is stored as an int while the other extras are Strings, so it has to be read
        // with getIntExtra.
        intent.putExtra("isAssistant",isAssistant);
        context.startActivity(intent);
    }

    /**
     * 跳转到消息查找页
     * @param context 上下文
     */
    public static void openMsgSeek(Context context,String type) {
        Intent intent = new Intent(context, XMMsgSeekActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param action  页面导航参数
     * @param targetId 页面导航id
     * @param url 页面导航的url
     * @param model 未使用
     */
    public static void dispatchRoute(Context context, String action, String targetId,String url,String model) {
        // action must not be null, because equals is called on it; the checks are case-sensitive
        // and the first match wins.
        if(action.equals("confess")){
            Intent intent = new Intent(context, XMConsultListActivity.class);
            // "confess" and "consult" open the same list screen and differ only in type "1" or
            // "2".
            intent.putExtra("type","1");
            intent.putExtra("content", "");
            context.startActivity(intent);
        }else if(action.equals("consult")){
            Intent intent = new Intent(context, XMConsultListActivity.class);
            intent.putExtra("type","2");
            intent.putExtra("content", "");
            context.startActivity(intent);
        }else if(action.equals("teacher_top_one")) {
            Intent intent = new Intent(context, XMServiceChatActivity.class);
            context.startActivity(intent);
        }else if(action.equals("teacher_detail")){
            Intent intent = new Intent(context, XMTeacherPageActivity.class);
            intent.putExtra("uid",targetId);
            intent.putExtra("type", "1");
            context.startActivity(intent);
        }else if(action.equals("teacher_p2p")){
            // Opens the chat page with targetId as the other party, type "1", isUseAss "0" and
            // isAssistant 1.
            openAudioMsg(context,targetId, "1","0",1);
        }else if(action.equals("article_detail")){
            Intent intent = new Intent(context, XMWebDiscussActivity.class);
            intent.putExtra("articleId",targetId);
            context.startActivity(intent);
        }else if(action.equals("testing")){
            // These three actions start no screen; they post code 215 or 218 on RxBus with a
            // boolean, and subscribers of those codes react.
            RxBus.getDefault().post(215, false);
        }else if(action.equals("article_list")){
            RxBus.getDefault().post(215, true);
        }else if(action.equals("my_home")){
            RxBus.getDefault().post(218, true);
        }else if(action.equals("recharge")){
            Intent intent = new Intent(context, XMRechargeActivity.class);
            context.startActivity(intent);
        }else if(action.equals("my_coupon_list")){
            // These web routes use the url argument and ignore targetId; only the title changes.
            openWebWithToken(context,url,"优惠券");
        }else if(action.equals("my_balance_list")){
            openWebWithToken(context,url,"钱包明细");

        }else if(action.equals("test_detail")){
            // "test_detail" and "kefu_chat" both open a page carrying the token, with an empty
            // title and type "1".
            openWebPageWithToken(context,url,"","1");
        }else if(action.equals("my_order_list")){
            Intent intent = new Intent(context, XMOrderCenterActivity.class);
            context.startActivity(intent);
        }else if(action.equals("kefu_chat")){
            openWebPageWithToken(context,url,"","1");
        }else if(action.equals("activity_detail")){
            openWebWithToken(context,url,"活动详情");
        }else {
            // Any other action, including an empty one, opens a page carrying the token with no
            // title; nothing opens if url is empty.
            openWebWithToken(context,url,"");
        }
    }
}
