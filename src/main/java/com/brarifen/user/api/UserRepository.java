/*
 * Wraps the app's form-encoded HTTP API behind one shared instance. UserApiService declares each
 * endpoint for Retrofit, and each public wrapper forwards its arguments to the matching service
 * method. Most wrappers run the request on RxJava's io scheduler and deliver the result on the
 * Android main thread. They also tie the subscription to the given BaseView's lifecycle through
 * AutoDispose before handing it to the caller's BaseSubscriber. getInstance has to run first,
 * because it creates the singleton and fills the static service field that every wrapper reads.
 * fetchQqOpenId makes a plain asynchronous Retrofit call, and download streams a ranged response
 * into a file, saving the running byte offset under the url and reporting percent progress to a
 * ProgressListener.
 */
package com.brarifen.user.api;

import android.text.TextUtils;
import android.util.Log;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.constants.AppConstants;
import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.base.BaseView;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.AddPostingBean;
import com.brarifen.user.bean.nomal.ArtAddBean;
import com.brarifen.user.bean.nomal.ArtDetailBean;
import com.brarifen.user.bean.nomal.ArtRepalyListBean;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.bean.nomal.ChatListBean;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.EvlInitBean;
import com.brarifen.user.bean.nomal.GetTokenBean;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.HomepageBean;
import com.brarifen.user.bean.nomal.KefuInitBean;
import com.brarifen.user.bean.nomal.MsgImageBean;
import com.brarifen.user.bean.nomal.OfficeMsgBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.bean.nomal.OrderListBean;
import com.brarifen.user.bean.nomal.OrderMsgBean;
import com.brarifen.user.bean.nomal.OrderPrepayBean;
import com.brarifen.user.bean.nomal.OrderPurchaseBean;
import com.brarifen.user.bean.nomal.PostUnreadBean;
import com.brarifen.user.bean.nomal.PostingAcBean;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.bean.nomal.PostingDetailBean;
import com.brarifen.user.bean.nomal.PostingDzBean;
import com.brarifen.user.bean.nomal.RechargeBean;
import com.brarifen.user.bean.nomal.RechargeSubBean;
import com.brarifen.user.bean.nomal.ServiceInitBean;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.bean.nomal.SetingBean;
import com.brarifen.user.bean.nomal.ShareBean;
import com.brarifen.user.bean.nomal.SubTeacInit;
import com.brarifen.user.bean.nomal.SuggestBean;
import com.brarifen.user.bean.nomal.SysMsgBean;
import com.brarifen.user.bean.nomal.SysSelfBean;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.bean.nomal.TeacSubBean;
import com.brarifen.user.bean.nomal.TeacherInfoBean;
import com.brarifen.user.bean.nomal.UnreadBean;
import com.brarifen.user.bean.nomal.UpdateInfo;
import com.brarifen.user.bean.nomal.UseCouponBean;
import com.brarifen.user.bean.nomal.UserLinkBean;
import com.brarifen.user.bean.nomal.UserSetInfoBean;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.bean.nomal.WalletBalanceBean;
import com.brarifen.user.utils.SharedPrefs;
import com.brarifen.user.utils.download.ProgressListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Holds no per-instance data; its only state is the two static fields, so every instance and every
 * caller work through the same service reference.
 */
public class UserRepository implements Serializable {

    /**
     * Retrofit proxy used by every wrapper, fetchQqOpenId and download. It stays null until
     * getInstance runs, so a wrapper called on an instance built with the default constructor
     * before then fails with a NullPointerException. Each getInstance call replaces it with
     * whatever ApiClient.getDefaultApiService returns.
     */
    private static UserApiService service = null;

    /**
     * Created by the first getInstance call that finds it null and returned by every later call.
     */
    private static UserRepository instance = null;

    //获取单例，并刷新Retrofit接口实例。
    public static UserRepository getInstance() {
        // The null check guards only creation of the instance; the service refresh below runs on
        // every call, not just the first.
        if (instance == null) {
            instance = new UserRepository();
        }
        // Reassigned on each call so the static service matches what ApiClient currently supplies.
        // Because the field is static, this also changes the service used by instances that were
        // handed out earlier.
        service = ApiClient.getDefaultApiService();
        return instance;
    }

    public interface UserApiService {

        //app打开
        @FormUrlEncoded
        @POST("v1/app/onopen")
        Observable<StringBean> reportAppOpen(
                @Field("deviceId") String deviceId
        );

        //获取消息未读数
        @FormUrlEncoded
        @POST("v1/msg/unread/num")
        Observable<UnreadBean> getUnreadCount(
                @Field("blank") String blank
        );

        //获取版本号
        @FormUrlEncoded
        @POST("v1/sys/app/lastversion")
        Observable<UpdateInfo> getLastVersion(
                @Field("blank") String blank
        );
        //退出登录
        @FormUrlEncoded
        @POST("v1/user/logout")
        Observable<StringBean> logout(
                @Field("blank") String blank
        );

        //注册个推
        @FormUrlEncoded
        @POST("v1/user/bind/getui")
        Observable<StringBean> bindGetui(
                @Field("gtcid") String gtcid
        );

        //获取token
        @FormUrlEncoded
        @POST("v1/user/gettoken")
        Observable<GetTokenBean> getToken(
                @Field("usercode") String usercode,
                @Field("gtcid") String gtcid
        );

        /**
         * Second version of the teacher list, paged by pageNum and pageSize within one catId.
         * Unlike getTeacherList it sends no select, sort or isExpert fields.
         */
        @FormUrlEncoded
        @POST("v2/tch/list")
        Observable<TchListBean> getTeacherListV2(
                @Field("catId") String catId,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        /**
         * Appointment submission that carries only a phone number and a code, with no teacher id,
         * time or content. It yields a bare BaseResponse instead of the TeacSubBean of the v2
         * call.
         */
        @FormUrlEncoded
        @POST("v3/tch/appointment")
        Observable<BaseResponse> submitTeacherAppointmentV3(
                @Field("phone") String phone,
                @Field("code") String code
        );

        //获取用户关联人的列表接口
        @FormUrlEncoded
        @POST("v1/msg/userlinkmans")
        Observable<UserLinkBean> getUserLinkmen(
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //获取用户信息
        @FormUrlEncoded
        @POST("v1/user/getinfo")
        Observable<UserinfoBean> getUserInfo(
                @Field("gtcid") String gtcid,
                @Field("deviceId") String deviceId
        );

        //获取用户信息
        @FormUrlEncoded
        @POST("v1/user/userinfo")
        Observable<UserSetInfoBean> getUserSetInfo(
                @Field("blank") String blank
        );

        //获取首页数据
        @FormUrlEncoded
        @POST("v1/homepage")
        Observable<HomepageBean> getHomepage(
                @Field("blank") String blank
        );

        //获取文章分类标签
        @FormUrlEncoded
        @POST("v1/article/category/list")
        Observable<CateTitleListBean> getArticleCategories(
                @Field("positionId") String positionId
        );

        //获取老师分类标签
        @FormUrlEncoded
        @POST("v1/tch/category/list")
        Observable<CateTitleListBean> getTeacherCategories(
                @Field("blank") String blank
        );

        //获取老师的详细信息
        @FormUrlEncoded
        @POST("v1/tch/info")
        Observable<TeacherInfoBean> getTeacherInfo(
                @Field("tuid") String tuid,
                @Field("deviceId") String deviceId
        );

        /**
         * Pages through the articles of the teacher given by tuid, with positionId passed through
         * as given. The reply is parsed into TeacherInfoBean.ResultBean, the same nested type
         * getTeacherEvaluations uses.
         */
        @FormUrlEncoded
        @POST("v1/tch/article/list")
        Observable<TeacherInfoBean.ResultBean> getTeacherArticles(
                @Field("tuid") String tuid,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize,
                @Field("positionId") String positionId
        );

        /**
         * Pages the evaluations of one teacher by tuid. The reply is parsed into the same
         * TeacherInfoBean.ResultBean type as getTeacherArticles, so both share one result model.
         */
        @FormUrlEncoded
        @POST("v1/tch/evaluate/list")
        Observable<TeacherInfoBean.ResultBean> getTeacherEvaluations(
                @Field("tuid") String tuid,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //获取文章列表
        @FormUrlEncoded
        @POST("v1/article/list")
        Observable<CateListBean> getArticleList(
                @Field("catId") String catId,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //获取老师列表
        @FormUrlEncoded
        @POST("v1/tch/list")
        Observable<TchListBean> getTeacherList(
                @Field("catId") String catId,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize,
                @Field("select") String select,
                @Field("sort") String sort,
                @Field("isExpert") String isExpert
        );

        /**
         * Keyword search over teachers, paged like the plain list and returning the same
         * TchListBean, so list handling written for one fits the other.
         */
        @FormUrlEncoded
        @POST("v1/tch/search")
        Observable<TchListBean> searchTeachers(
                @Field("keyword") String keyword,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //搜索文章
        @FormUrlEncoded
        @POST("v1/article/search")
        Observable<CateListBean> searchArticles(
                @Field("positionId") String positionId,
                @Field("keyword") String keyword,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //提交预约
        @FormUrlEncoded
        @POST("v2/tch/appointment")
        Observable<TeacSubBean> submitTeacherAppointment(
                @Field("tuid") String tuid,
                @Field("appointmentTime") String appointmentTime,
                @Field("content") String content,
                @Field("phone") String phone,
                @Field("code") String code
        );

        //预约初始化
        @FormUrlEncoded
        @POST("v1/tch/appointment/init")
        Observable<SubTeacInit> initTeacherAppointment(
                @Field("blank") String blank
        );

        //获取问答话题列表
        @FormUrlEncoded
        @POST("v1/posts/list")
        Observable<PostingComBean> getPostsList(
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize,
                @Field("postsType") String postsType
        );

        //获取我的问答列表接口
        @FormUrlEncoded
        @POST("v1/posts/uplist")
        Observable<PostingComBean> getUpPostsList(
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize,
                @Field("postsType") String postsType
        );

        //添加评论和回复
        @FormUrlEncoded
        @POST("v1/comment/add")
        Observable<AddPostingBean> addComment(
                @Field("sourceId") String sourceId,
                @Field("commentType") String commentType,
                @Field("content") String content
        );

        //删除自己的问答
        @FormUrlEncoded
        @POST("v1/posts/del")
        Observable<StringBean> deletePost(
                @Field("postsId") String postsId
        );

        //获取评论列表
        @FormUrlEncoded
        @POST("v1/comment/list")
        Observable<PostingDetailBean> getCommentList(
                @Field("sourceId") String sourceId,
                @Field("commentType") String commentType,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //点赞和取消点赞
        @FormUrlEncoded
        @POST("v1/like/switch")
        Observable<PostingDzBean> switchLike(
                @Field("type") String type,
                @Field("sourceId") String sourceId
        );

        //获取问题话题未读数
        @FormUrlEncoded
        @POST("v1/posts/unread")
        Observable<PostUnreadBean> getUnreadPosts(
                @Field("postsType") String postsType
        );

        //获取问题话题发布
        @FormUrlEncoded
        @POST("v1/posts/add")
        Observable<PostingAcBean> addPost(
                @Field("postsType") String postsType,
                @Field("postsContent") String postsContent
        );

        //获取我的问答详情
        @FormUrlEncoded
        @POST("v1/posts/detail")
        Observable<PostingDetailBean> getPostDetail(
                @Field("postsId") String postsId
        );

        //获取文章详情
        @FormUrlEncoded
        @POST("v1/article/detail")
        Observable<ArtDetailBean> getArticleDetail(
                @Field("articleId") String articleId,
                @Field("commentSize") String commentSize
        );

        //获取文章评论列表
        @FormUrlEncoded
        @POST("v1/article/comment/list")
        Observable<ArtRepalyListBean> getArticleComments(
                @Field("articleId") String articleId,
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //添加文章评论
        @FormUrlEncoded
        @POST("v1/article/comment/add")
        Observable<ArtAddBean> addArticleComment(
                @Field("articleId") String articleId,
                @Field("comment") String comment
        );

        //删除文章评论
        @FormUrlEncoded
        @POST("v1/article/comment/delete")
        Observable<StringBean> deleteArticleComment(
                @Field("commentId") String commentId
        );

        //文章评论点赞
        @FormUrlEncoded
        @POST("v1/article/comment/praise")
        Observable<StringBean> praiseComment(
                @Field("commentId") String commentId
        );

        //取消文章评论点赞
        @FormUrlEncoded
        @POST("v1/article/comment/unpraise")
        Observable<StringBean> unpraiseComment(
                @Field("commentId") String commentId
        );

        //文章分享
        @FormUrlEncoded
        @POST("v1/article/share")
        Observable<ShareBean> shareArticle(
                @Field("articleId") String articleId
        );

        //文章行为
        @FormUrlEncoded
        @POST("v1/article/behavior")
        Observable<StringBean> reportArticleBehavior(
                @Field("articleId") String articleId,
                @Field("positionId") String positionId,
                @Field("behaviorType") String behaviorType,
                @Field("optType") String optType
        );

        //红包签到
        @FormUrlEncoded
        @POST("v1/hb/singin")
        Observable<HBSingBean> signInRedPacket(
                @Field("blank") String blank
        );

        //获取表情包列表
        @FormUrlEncoded
        @POST("v1/msg/emoticonlist")
        Observable<EmojiBean> getEmojiList(
                @Field("lastUpdateTime") String lastUpdateTime
        );

        //获取聊天消息
        @FormUrlEncoded
        @POST("v2/msg/chatlist")
        Observable<ChatListBean> getChatList(
                @Field("limitSize") String limitSize,
                @Field("limitTime") String limitTime
        );

        //删除聊天记录
        @FormUrlEncoded
        @POST("v1/msg/chat/delete")
        Observable<StringBean> deleteChat(
                @Field("msgId") String msgId
        );

        //获取订单消息
        @FormUrlEncoded
        @POST("v1/msg/order")
        Observable<OrderMsgBean> getOrderMsgs(
                @Field("limitTime") String limitTime,
                @Field("limitSize") String limitSize
        );

        //获取官方助手消息
        @FormUrlEncoded
        @POST("v1/msg/official")
        Observable<OfficeMsgBean> getOfficialMsgs(
                @Field("limitTime") String limitTime,
                @Field("limitSize") String limitSize
        );

        //获取系统助手消息
        @FormUrlEncoded
        @POST("v1/msg/systemmsgs")
        Observable<SysMsgBean> getSystemMsgs(
                @Field("limitTime") String limitTime,
                @Field("limitSize") String limitSize
        );

        //客服初始化
        @FormUrlEncoded
        @POST("v1/msg/kefu/init")
        Observable<KefuInitBean> initKefu(
                @Field("blank") String blank
        );

        //重置密码
        @FormUrlEncoded
        @POST("v1/user/setpwd")
        Observable<StringBean> setPassword(
                @Field("uid") String uid,
                @Field("pwd") String pwd,
                @Field("verifyPwd") String verifyPwd
        );

        //账号登录
        @FormUrlEncoded
        @POST("v1/user/login/account")
        Observable<UserinfoBean> loginAccount(
                @Field("usercode") String usercode,
                @Field("pwd") String pwd,
                @Field("gtcid") String gtcid
        );

        //手机好登录
        @FormUrlEncoded
        @POST("v1/user/login/phone")
        Observable<UserinfoBean> loginPhone(
                @Field("phone") String phone,
                @Field("code") String code,
                @Field("gtcid") String gtcid
        );

        /**
         * Registration by phone with verifyCode. The wrapper always fills type with the fixed
         * value "1", so callers never choose it.
         */
        @FormUrlEncoded
        @POST("v1/user/reg/phonesms")
        Observable<UserinfoBean> registerByPhoneSms(
                @Field("phone") String phone,
                @Field("verifyCode") String verifyCode,
                @Field("type") String type,
                @Field("gtcid") String gtcid
        );

        //获取手机验证码
        @FormUrlEncoded
        @POST("v1/user/send/smscode")
        Observable<StringBean> sendSmsCode(
                @Field("phone") String phone,
                @Field("smsType") String smsType
        );

        //获取登录手机验证码
        @FormUrlEncoded
        @POST("v1/user/send/logincode")
        Observable<StringBean> sendLoginCode(
                @Field("phone") String phone,
                @Field("gtcid") String gtcid
        );

        //绑定手机
        @FormUrlEncoded
        @POST("v1/user/bind/phone")
        Observable<StringBean> bindPhone(
                @Field("phone") String phone,
                @Field("code") String code,
                @Field("uid") String uid
        );

        //系统助手设置
        @FormUrlEncoded
        @POST("v1/user/sys/self")
        Observable<SysSelfBean> getSysSelf(
                @Field("blank") String blank
        );

        //修改昵称
        @FormUrlEncoded
        @POST("v1/user/change/nickname")
        Observable<StringBean> changeNickname(
                @Field("nickname") String nickname
        );

        /**
         * Sends the avatar as one form string, the same shape as changeNickname. No multipart part
         * is involved, so the value must already be text when it reaches this call.
         */
        @FormUrlEncoded
        @POST("v1/user/change/avatar")
        Observable<StringBean> changeAvatar(
                @Field("avatar") String avatar
        );

        //初始化服务
        @FormUrlEncoded
        @POST("v2/service/init")
        Observable<ServiceInitBean> initService(
                @Field("tuid") String tuid,
                @Field("deviceId") String deviceId,
                @Field("needAllotAssistant") String needAllotAssistant
        );

        //获取服务列表
        @FormUrlEncoded
        @POST("v1/service/list")
        Observable<ServiceListBean> getServiceList(
                @Field("tuid") String tuid,
                @Field("isAppointment") String isAppointment
        );

        //获取用户可用的优惠券
        @FormUrlEncoded
        @POST("v1/service/order/coupon/list")
        Observable<UseCouponBean> getCouponList(
                @Field("serviceType") String serviceType,
                @Field("money") String money
        );

        //获取订单列表
        @FormUrlEncoded
        @POST("v2/service/order/list")
        Observable<OrderListBean> getOrderList(
                @Field("pageNum") String pageNum,
                @Field("pageSize") String pageSize
        );

        //获取钱包余额
        @FormUrlEncoded
        @POST("v1/user/balance")
        Observable<WalletBalanceBean> getWalletBalance(
                @Field("hasAttach") boolean hasAttach
        );

        //订单支付
        @FormUrlEncoded
        @POST("v2/service/order/purchase")
        Observable<OrderPurchaseBean> purchaseOrder(
                @Field("payId") String payId,
                @Field("orderId") String orderId,
                @Field("payChannel") String payChannel,
                @Field("balance") String balance,
                @Field("receiveId") String receiveId,
                @Field("discount") String discount,
                @Field("payMoney") String payMoney
        );

        //关注导师
        @FormUrlEncoded
        @POST("v1/user/focus/teacher")
        Observable<StringBean> focusTeacher(
                @Field("tuid") String tuid,
                @Field("optType") String optType
        );

        //设置参数
        @FormUrlEncoded
        @POST("v1/user/sys/settinginfo")
        Observable<SetingBean> getSettingInfo(
                @Field("blank") String blank
        );

        //获取反馈标签
        @FormUrlEncoded
        @POST("v1/suggest/tags")
        Observable<SuggestBean> getSuggestTags(
                @Field("tagType") String tagType
        );

        //提交反馈
        @FormUrlEncoded
        @POST("v1/suggest/feedback/add")
        Observable<StringBean> addFeedback(
                @Field("tagIds") String tagIds,
                @Field("tagTexts") String tagTexts,
                @Field("problem") String problem,
                @Field("pics") String pics
        );

        //图片消息上传
        @FormUrlEncoded
        @POST("v1/msg/upload/pic")
        Observable<MsgImageBean> uploadMsgPic(
                @Field("msgPic") String msgPic
        );

        //添加投诉
        @FormUrlEncoded
        @POST("v1/suggest/complaint/add")
        Observable<StringBean> addComplaint(
                @Field("tuid") String tuid,
                @Field("tagIds") String tagIds,
                @Field("tagTexts") String tagTexts,
                @Field("problem") String problem,
                @Field("pics") String pics
        );

        //订单取消
        @FormUrlEncoded
        @POST("v1/service/order/cancel")
        Observable<StringBean> cancelOrder(
                @Field("orderId") String orderId
        );

        //评价初始化
        @FormUrlEncoded
        @POST("v1/service/evaluate/init")
        Observable<EvlInitBean> initEvaluate(
                @Field("blank") String blank
        );

        //提交评价
        @FormUrlEncoded
        @POST("v1/tch/evaluate")
        Observable<StringBean> evaluateTeacher(
                @Field("tuid") String tuid,
                @Field("satisficing") String satisficing,
                @Field("attitudeStar") String attitudeStar,
                @Field("abilityStar") String abilityStar,
                @Field("speedStar") String speedStar,
                @Field("evalTags") String evalTags,
                @Field("content") String content
        );
        //提交评价
        @FormUrlEncoded
        @POST("v1/service/evaluate/expend")
        Observable<StringBean> evaluateExpend(
                @Field("expendId") String expendId,
                @Field("satisficing") String satisficing,
                @Field("attitudeStar") String attitudeStar,
                @Field("abilityStar") String abilityStar,
                @Field("speedStar") String speedStar,
                @Field("evalTags") String evalTags,
                @Field("content") String content
        );

        //获取订单详情
        @FormUrlEncoded
        @POST("v2/service/order/detail")
        Observable<OrderDetailBean> getOrderDetailV2(
                @Field("orderId") String orderId
        );

        /**
         * Looks up an order by both orderId and payId on the v1 paydetail path. The reply is
         * parsed into the same OrderDetailBean as getOrderDetailV2, which takes the orderId alone.
         */
        @FormUrlEncoded
        @POST("v1/service/order/paydetail")
        Observable<OrderDetailBean> getOrderDetail(
                @Field("orderId") String orderId,
                @Field("payId") String payId
        );

        /**
         * Starts payment of an existing order through the given payChannel and returns an
         * OrderPrepayBean. purchaseOrder, by contrast, also sends payId, balance, receiveId,
         * discount and payMoney.
         */
        @FormUrlEncoded
        @POST("v1/service/order/pay")
        Observable<OrderPrepayBean> payOrder(
                @Field("orderId") String orderId,
                @Field("payChannel") String payChannel
        );

         //充值初始化
        @FormUrlEncoded
        @POST("v1/recharge/init")
        Observable<RechargeBean> initRecharge(
                @Field("blank") String blank
        );

        //充值提交支付
        @FormUrlEncoded
        @POST("v1/recharge/submit")
        Observable<RechargeSubBean> submitRecharge(
                @Field("money") String money,
                @Field("payChannel") String payChannel
        );

        //支付宝查询支付状态
        @FormUrlEncoded
        @POST("alipay/checkstatus")
        Observable<StringBean> checkAlipayStatus(
                @Field("outTradeNo") String outTradeNo,
                @Field("orderType") String orderType
        );

        //微信查询支付状态
        @FormUrlEncoded
        @POST("wxpay/checkstatus")
        Observable<StringBean> checkWxpayStatus(
                @Field("outTradeNo") String outTradeNo,
                @Field("orderType") String orderType
        );

        //第三方登录
        @FormUrlEncoded
        @POST("v1/user/login/third")
        Observable<UserinfoBean> loginThirdParty(
                @Field("thirdType") String thirdType,
                @Field("appType") String appType,
                @Field("thirdOpenid") String thirdOpenid,
                @Field("unionid") String unionid,
                @Field("nickname") String nickname,
                @Field("avatarUrl") String avatarUrl,
                @Field("gender") String gender,
                @Field("province") String province,
                @Field("city") String city,
                @Field("country") String country,
                @Field("privilege") String privilege,
                @Field("deviceId") String deviceId,
                @Field("gtcid") String gtcid
        );

        //第三方绑定
        @FormUrlEncoded
        @POST("v1/user/bind/third")
        Observable<StringBean> bindThirdParty(
                @Field("thirdType") String thirdType,
                @Field("appType") String appType,
                @Field("thirdOpenid") String thirdOpenid,
                @Field("unionid") String unionid,
                @Field("nickname") String nickname,
                @Field("avatarUrl") String avatarUrl,
                @Field("gender") String gender,
                @Field("province") String province,
                @Field("city") String city,
                @Field("country") String country,
                @Field("privilege") String privilege,
                @Field("deviceId") String deviceId
        );

        @GET()
        @Headers({"header:unionId"})
        Call<String> getQqOpenId(@Url String url);

        @Streaming
        @GET()
        Observable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);
    }

    //获取用户关联人列表
    public void getUserLinkmen(String pageNum,String pageSize, BaseView baseView, BaseSubscriber<UserLinkBean> baseSubscriber) {
        // Uses the four-step chain shared by almost every wrapper. The request runs on the io
        // scheduler and callbacks switch to the Android main thread. The stream is bound to
        // baseView's lifecycle so AutoDispose disposes it at the matching end event. Finally it
        // goes to baseSubscriber, which gets the result or the error.
        service.getUserLinkmen(pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取老师列表
    public void getTeacherListV2(String catId,String pageNum,String pageSize, BaseView baseView, BaseSubscriber<TchListBean> baseSubscriber) {
        // Forwards catId, pageNum and pageSize unchanged; paging values travel as strings, so any
        // number formatting is done by the caller before this point.
        service.getTeacherListV2(catId,pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //提交预约
    public void submitTeacherAppointmentV3(String phone,String code, BaseView baseView, BaseSubscriber<BaseResponse> baseSubscriber) {
        // Posts to the v3 appointment endpoint. The subscriber is typed to BaseResponse, so it
        // sees only the generic reply shape and not a TeacSubBean.
        service.submitTeacherAppointmentV3(phone,code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //APP打开
    public void reportAppOpen(BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        // Starts from an empty string so the deviceId field is always in the form: a null and an
        // empty BaseApplication.phoneUuid both end up as "" here, while a null argument would have
        // been dropped by Retrofit.
        String phoneUUID = "";
        // TextUtils.isEmpty treats null and "" alike, so the stored id is copied only when it
        // holds at least one character.
        if (!TextUtils.isEmpty(BaseApplication.phoneUuid)) {
            phoneUUID = BaseApplication.phoneUuid;
        }
        // The device id is the only form field; the caller supplies nothing but the view and the
        // subscriber.
        service.reportAppOpen(phoneUUID)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Asks for the message unread count. The endpoint needs no input, so the literal "blank" fills
     * the one form field that form encoding requires.
     */
    public void getUnreadCount(BaseView baseView, BaseSubscriber<UnreadBean> baseSubscriber) {
        service.getUnreadCount("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取token
    public void getToken(String usercode, String gtcid, BaseView baseView, BaseSubscriber<GetTokenBean> baseSubscriber) {
        // Sends usercode and gtcid exactly as given; a null gtcid is omitted from the form by
        // Retrofit rather than sent as an empty value.
        service.getToken(usercode, gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //退出登录
    public void logout(BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        // Only reports the logout to the server. Nothing in this method clears a local token or
        // preference, so local sign-out steps stay with the subscriber or the caller.
        service.logout("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //绑定个推
    public void bindGetui(String gtcid, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        // Registers gtcid for the current user. If baseView ends first, AutoDispose disposes the
        // stream and the subscriber is not notified, even though the request may already have been
        // sent.
        service.bindGetui(gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取版本号
    public void getLastVersion(BaseView baseView, BaseSubscriber<UpdateInfo> baseSubscriber) {
        // The UpdateInfo reaches the subscriber on the main thread, so it can drive UI directly;
        // nothing here compares version numbers.
        service.getLastVersion("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }
    //获取用户信息
    public void getUserInfo(String gtcid,String deviceId, BaseView baseView, BaseSubscriber<UserinfoBean> baseSubscriber) {
        // Both gtcid and deviceId come from the caller here, unlike getTeacherInfo and
        // initService, which read the device id from BaseApplication themselves.
        service.getUserInfo(gtcid,deviceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取用户详细信息
    public void getUserSetInfo(BaseView baseView, BaseSubscriber<UserSetInfoBean> baseSubscriber) {
        // Loads a UserSetInfoBean from the userinfo path with no arguments, separate from
        // getUserInfo, which returns a UserinfoBean and needs gtcid and deviceId.
        service.getUserSetInfo("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取首页数据
    public void getHomepage(BaseView baseView, BaseSubscriber<HomepageBean> baseSubscriber) {
        // Takes no arguments, so every call sends the same request; the HomepageBean arrives on
        // the main thread through the lifecycle-bound chain.
        service.getHomepage("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Takes no BaseView and applies no AutoDispose, so the subscription lasts until the request
     * ends or baseSubscriber disposes it, even after a screen is gone. unsubscribeOn runs that
     * disposal on the io scheduler instead of the thread that disposes.
     */
    public void getArticleCategories(String positionId,BaseSubscriber<CateTitleListBean> baseSubscriber){
        service.getArticleCategories(positionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(baseSubscriber);
    }

    /**
     * Teacher categories use the lifecycle-bound chain, while the article categories above are
     * unbound; both deliver a CateTitleListBean.
     */
    public void getTeacherCategories(BaseView baseView,BaseSubscriber<CateTitleListBean> baseSubscriber){
        service.getTeacherCategories("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards the four strings in the service's order: tuid, pageNum, pageSize, positionId.
     * Because all are String, swapping two of them would still compile and silently send the wrong
     * fields.
     */
    public void getTeacherArticles(String tuid, String pageNum, String pageSize, String positionId, BaseView baseView, BaseSubscriber<TeacherInfoBean.ResultBean> baseSubscriber) {
        service.getTeacherArticles(tuid,pageNum,pageSize,positionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same paging shape as getTeacherArticles without positionId; tuid, pageNum and pageSize are
     * forwarded in that order.
     */
    public void getTeacherEvaluations(String tuid, String pageNum, String pageSize, BaseView baseView, BaseSubscriber<TeacherInfoBean.ResultBean> baseSubscriber) {
        service.getTeacherEvaluations(tuid,pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Six string fields go through positionally. select, sort and isExpert are passed as given,
     * and a null one is left out of the form instead of being sent.
     */
    public void getTeacherList(String catId, String pageNum, String pageSize,String select,String sort,
                               String isExpert,BaseView baseView,BaseSubscriber<TchListBean> baseSubscriber){
        service.getTeacherList(catId,pageNum,pageSize,select,sort,isExpert)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * The keyword travels in the form body, which Retrofit URL-encodes, so spaces and non-ASCII
     * text need no escaping before this call.
     */
    public void searchTeachers(String keyword, String pageNum, String pageSize,BaseView baseView,BaseSubscriber<TchListBean> baseSubscriber){
        service.searchTeachers(keyword,pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Argument order matches the service exactly: positionId, keyword, pageNum, pageSize; the
     * reply shares CateListBean with getArticleList.
     */
    public void searchArticles(String positionId, String keyword,
                               String pageNum, String pageSize,BaseView baseView,BaseSubscriber<CateListBean> baseSubscriber) {
        service.searchArticles(positionId, keyword, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取导师的详细信息
    public void getTeacherInfo(String tuid,BaseView baseView,BaseSubscriber<TeacherInfoBean> baseSubscriber){
        // Same device-id fallback as reportAppOpen: a missing id becomes "", so the deviceId field
        // is always present.
        String phoneUUID="";
        if(!TextUtils.isEmpty(BaseApplication.phoneUuid)){
            phoneUUID=BaseApplication.phoneUuid;
        }
        // The device id read above goes out with tuid, so callers only pass the teacher id.
        service.getTeacherInfo(tuid,phoneUUID)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards tuid, appointmentTime, content, phone and code unchanged to the v2 appointment
     * path. The result type is TeacSubBean, not the BaseResponse of the v3 variant.
     */
    public void submitTeacherAppointment(String tuid, String appointmentTime, String content, String phone,
                                         String code,BaseView baseView,BaseSubscriber<TeacSubBean> baseSubscriber){
        service.submitTeacherAppointment(tuid, appointmentTime, content, phone, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches SubTeacInit for the appointment flow with no input, through the lifecycle-bound
     * chain.
     */
    public void initTeacherAppointment(BaseView baseView,BaseSubscriber<SubTeacInit> baseSubscriber) {
        service.initTeacherAppointment("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    //获取文章列表
    public  void getArticleList(String catId, String pageNum, String pageSize,BaseSubscriber<CateListBean> baseSubscriber){
        // Like getArticleCategories, this runs without a BaseView. There is no lifecycle binding,
        // and unsubscribeOn moves disposal to the io scheduler.
        service.getArticleList(catId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(baseSubscriber);
    }

    //获取问题话题列表
    public void getPostsList(String pageNum, String pageSize, String postsType, BaseView baseView, BaseSubscriber<PostingComBean> baseSubscriber) {
        // postsType is forwarded as given alongside pageNum and pageSize; the reply is a
        // PostingComBean.
        service.getPostsList(pageNum, pageSize, postsType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same parameters and result type as getPostsList but on the uplist path, so one
     * PostingComBean handler can serve both lists.
     */
    public void getUpPostsList(String pageNum, String pageSize, String postsType, BaseView baseView, BaseSubscriber<PostingComBean> baseSubscriber) {
        service.getUpPostsList(pageNum, pageSize, postsType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }


    /**
     * sourceId, commentType and content are forwarded unchanged, and the reply is parsed as an
     * AddPostingBean.
     */
    public void addComment(String sourceId, String commentType, String content, BaseView baseView, BaseSubscriber<AddPostingBean> baseSubscriber) {
        service.addComment(sourceId, commentType, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Deletes by postsId. The reply is a StringBean, the reply type shared by many of the write
     * calls in this class.
     */
    public void deletePost(String postsId, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.deletePost(postsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Four positional strings: sourceId, commentType, pageNum, pageSize. The reply is parsed as
     * PostingDetailBean, the same type getPostDetail returns.
     */
    public void getCommentList(String sourceId, String commentType, String pageNum, String pageSize, BaseView baseView, BaseSubscriber<PostingDetailBean> baseSubscriber) {
        service.getCommentList(sourceId, commentType, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Always sends type "1" with the given sourceId. The service method accepts any type, but this
     * wrapper fixes it, so another type would need a new parameter or wrapper.
     */
    public void switchLike(String sourceId, BaseView baseView, BaseSubscriber<PostingDzBean> baseSubscriber) {
        service.switchLike("1", sourceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Reads the unread count for one postsType and delivers a PostUnreadBean on the main thread.
     */
    public void getUnreadPosts(String  postsType, BaseView baseView, BaseSubscriber<PostUnreadBean> baseSubscriber) {
        service.getUnreadPosts(postsType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }


    /**
     * Publishes a post of the given postsType with postsContent. If the view ends before the
     * reply, the subscriber is not notified, though the post may already have reached the server.
     */
    public void addPost(String  postsType,String postsContent, BaseView baseView, BaseSubscriber<PostingAcBean> baseSubscriber) {
        service.addPost(postsType,postsContent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches one post by postsId, parsed into the same PostingDetailBean as getCommentList.
     */
    public void getPostDetail(String postsId, BaseView baseView, BaseSubscriber<PostingDetailBean> baseSubscriber) {
        service.getPostDetail(postsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * commentSize is forwarded as a string next to articleId; the wrapper neither limits nor
     * defaults it.
     */
    public void getArticleDetail(String articleId, String commentSize, BaseView baseView, BaseSubscriber<ArtDetailBean> baseSubscriber) {
        service.getArticleDetail(articleId, commentSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Pages the comments of one article, forwarding articleId, pageNum and pageSize in that order.
     */
    public void getArticleComments(String articleId, String pageNum, String pageSize, BaseView baseView, BaseSubscriber<ArtRepalyListBean> baseSubscriber) {
        service.getArticleComments(articleId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends the comment text in the comment field; the reply is an ArtAddBean.
     */
    public void addArticleComment(String articleId, String comment, BaseView baseView, BaseSubscriber<ArtAddBean> baseSubscriber) {
        service.addArticleComment(articleId, comment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * The parameter named comment is sent as commentId, so callers pass the comment's id, not its
     * text.
     */
    public void deleteArticleComment(String comment, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.deleteArticleComment(comment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Uses the same id-as-comment parameter as the delete call. It pairs with unpraiseComment,
     * which uses its own path, whereas switchLike toggles on one path.
     */
    public void praiseComment(String comment, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.praiseComment(comment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Undoes praiseComment; both send only the commentId.
     */
    public void unpraiseComment(String comment, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.unpraiseComment(comment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Requests the ShareBean for one article; no sharing action happens in this method itself.
     */
    public void shareArticle(String articleId, BaseView baseView, BaseSubscriber<ShareBean> baseSubscriber) {
        service.shareArticle(articleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards four strings positionally: articleId, positionId, behaviorType, optType. Their
     * allowed values are not checked here.
     */
    public void reportArticleBehavior(String articleId, String positionId,String behaviorType, String optType, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.reportArticleBehavior(articleId,positionId,behaviorType,optType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * A call with no arguments that returns an HBSingBean. Each call sends a new request, since
     * nothing here remembers an earlier one.
     */
    public void signInRedPacket(BaseView baseView, BaseSubscriber<HBSingBean> baseSubscriber) {
        service.signInRedPacket("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * lastUpdateTime is passed straight through, so the caller decides its format and the value to
     * send on a first load.
     */
    public void getEmojiList(String lastUpdateTime,BaseView baseView, BaseSubscriber<EmojiBean> baseSubscriber) {
        service.getEmojiList(lastUpdateTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * The order here is limitSize then limitTime, the reverse of the order, official and system
     * message calls below. All are String, so a swap compiles silently.
     */
    public void getChatList(String limitSize, String limitTime,BaseView baseView, BaseSubscriber<ChatListBean> baseSubscriber) {
        service.getChatList(limitSize,limitTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Deletes a single chat message by msgId; the reply is a StringBean.
     */
    public void deleteChat(String msgId, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.deleteChat(msgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Takes limitTime then limitSize, matching getOfficialMsgs and getSystemMsgs but not
     * getChatList.
     */
    public void getOrderMsgs(String limitTime, String limitSize, BaseView baseView, BaseSubscriber<OrderMsgBean> baseSubscriber) {
        service.getOrderMsgs(limitTime, limitSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same two-field shape as getOrderMsgs, on the official path, and parsed into OfficeMsgBean.
     */
    public void getOfficialMsgs(String limitTime, String limitSize, BaseView baseView, BaseSubscriber<OfficeMsgBean> baseSubscriber) {
        service.getOfficialMsgs(limitTime, limitSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same two-field shape on the systemmsgs path, parsed into SysMsgBean.
     */
    public void getSystemMsgs(String limitTime, String limitSize, BaseView baseView, BaseSubscriber<SysMsgBean> baseSubscriber) {
        service.getSystemMsgs(limitTime, limitSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches KefuInitBean with no input through the lifecycle-bound chain.
     */
    public void initKefu(BaseView baseView, BaseSubscriber<KefuInitBean> baseSubscriber) {
        service.initKefu("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends uid, pwd and verifyPwd as three form fields. Whether the two passwords match is not
     * checked in this method.
     */
    public void setPassword(String uid, String pwd, String verifyPwd, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.setPassword(uid, pwd, verifyPwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }
    /**
     * Returns the same UserinfoBean as loginPhone, registerByPhoneSms and loginThirdParty, so one
     * subscriber type can handle each way of signing in.
     */
    public void loginAccount(String usercode, String pwd, String gtcid,BaseView baseView, BaseSubscriber<UserinfoBean> baseSubscriber) {
        service.loginAccount(usercode, pwd, gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards phone, code and gtcid in that order to the phone login path.
     */
    public void loginPhone(String phone, String code, String gtcid, BaseView baseView, BaseSubscriber<UserinfoBean> baseSubscriber) {
        service.loginPhone(phone, code, gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Inserts the fixed type "1" between verifyCode and gtcid, so this wrapper takes three strings
     * while the service method takes four.
     */
    public void registerByPhoneSms(String phone, String verifyCode, String gtcid, BaseView baseView, BaseSubscriber<UserinfoBean> baseSubscriber) {
        service.registerByPhoneSms(phone, verifyCode, "1", gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * smsType is forwarded as given with the phone number.
     */
    public void sendSmsCode(String phone, String smsType, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.sendSmsCode(phone, smsType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Unlike sendSmsCode, this carries gtcid instead of an smsType and uses the logincode path.
     */
    public void sendLoginCode(String phone, String gtcid, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.sendLoginCode(phone, gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends phone, code and uid in that order; the reply is a StringBean.
     */
    public void bindPhone(String phone, String code, String uid, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.bindPhone(phone, code, uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches SysSelfBean with no input through the lifecycle-bound chain.
     */
    public void getSysSelf(BaseView baseView, BaseSubscriber<SysSelfBean> baseSubscriber) {
        service.getSysSelf("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends the nickname as entered; no trimming or length check happens here.
     */
    public void changeNickname(String nickname, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.changeNickname(nickname)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards the avatar string unchanged.
     */
    public void changeAvatar(String avatar, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.changeAvatar(avatar)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Reads the device id from BaseApplication, like getTeacherInfo, so callers pass only tuid and
     * needAllotAssistant.
     */
    public void initService(String tuid, String needAllotAssistant, BaseView baseView, BaseSubscriber<ServiceInitBean> baseSubscriber) {
        String phoneUUID="";
        if(!TextUtils.isEmpty(BaseApplication.phoneUuid)){
            phoneUUID=BaseApplication.phoneUuid;
        }
        // The service takes the device id in the middle position, between tuid and
        // needAllotAssistant, unlike the wrapper's own argument order.
        service.initService(tuid, phoneUUID, needAllotAssistant)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards tuid and isAppointment unchanged; the reply is a ServiceListBean.
     */
    public void getServiceList(String tuid, String isAppointment, BaseView baseView, BaseSubscriber<ServiceListBean> baseSubscriber) {
        service.getServiceList(tuid,isAppointment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * money stays a string, so no rounding or parsing happens before it goes out with serviceType.
     */
    public void getCouponList(String serviceType, String money, BaseView baseView, BaseSubscriber<UseCouponBean> baseSubscriber) {
        service.getCouponList(serviceType,money)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Pages orders by pageNum and pageSize on the v2 list path.
     */
    public void getOrderList(String pageNum,String pageSize, BaseView baseView, BaseSubscriber<OrderListBean> baseSubscriber) {
        service.getOrderList(pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * hasAttach is a boxed Boolean passed into a primitive boolean parameter, so a null argument
     * throws a NullPointerException while unboxing, before any request. true or false is sent as
     * the text "true" or "false".
     */
    public void getWalletBalance(Boolean hasAttach, BaseView baseView, BaseSubscriber<WalletBalanceBean> baseSubscriber){
        service.getWalletBalance(hasAttach)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Seven strings in the service's order: payId, orderId, payChannel, balance, receiveId,
     * discount, payMoney. Amounts stay strings, so no arithmetic or rounding happens here.
     */
    public void purchaseOrder(String payId, String orderId, String payChannel, String balance, String receiveId, String discount, String payMoney, BaseView baseView, BaseSubscriber<OrderPurchaseBean> baseSubscriber){
        service.purchaseOrder(payId,orderId,payChannel,balance,receiveId,discount,payMoney)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * optType is forwarded as given with tuid; this method does not track the current follow
     * state.
     */
    public void focusTeacher(String tuid, String optType, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.focusTeacher(tuid,optType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches SetingBean with no input through the lifecycle-bound chain.
     */
    public void getSettingInfo(BaseView baseView, BaseSubscriber<SetingBean> baseSubscriber) {
        service.getSettingInfo("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * tagType is forwarded as given; the reply is a SuggestBean.
     */
    public void getSuggestTags(String tagType, BaseView baseView, BaseSubscriber<SuggestBean> baseSubscriber) {
        service.getSuggestTags(tagType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * tagIds, tagTexts, problem and pics each go out as one string, so any joining of several tags
     * or pictures happens before this call.
     */
    public void addFeedback(String tagIds, String tagTexts, String problem, String pics, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.addFeedback(tagIds, tagTexts, problem, pics)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }


    /**
     * msgPic is one form string; the MsgImageBean reply arrives on the main thread.
     */
    public void uploadMsgPic(String msgPic, BaseView baseView, BaseSubscriber<MsgImageBean> baseSubscriber) {
        service.uploadMsgPic(msgPic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends the same four fields as addFeedback plus a leading tuid, to the complaint path.
     */
    public void addComplaint(String tuid, String tagIds, String tagTexts, String problem, String pics, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.addComplaint( tuid,tagIds, tagTexts, problem, pics)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Cancels by orderId alone; the reply is a StringBean.
     */
    public void cancelOrder(String orderId, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.cancelOrder(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches EvlInitBean with no input through the lifecycle-bound chain.
     */
    public void initEvaluate(BaseView baseView, BaseSubscriber<EvlInitBean> baseSubscriber) {
        service.initEvaluate("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Seven strings starting with tuid. The star ratings are strings too, so no range check is
     * applied here.
     */
    public void evaluateTeacher(String tuid, String satisficing, String attitudeStar, String abilityStar, String speedStar, String evalTags, String content, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.evaluateTeacher( tuid,satisficing, attitudeStar,abilityStar,speedStar,evalTags,content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * The parameter is named orderId but is sent as the expendId field; the other six fields match
     * evaluateTeacher.
     */
    public void evaluateExpend(String orderId, String satisficing, String attitudeStar, String abilityStar, String speedStar, String evalTags, String content, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.evaluateExpend( orderId,satisficing, attitudeStar,abilityStar,speedStar,evalTags,content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Takes the orderId alone on the v2 detail path, in contrast to getOrderDetail below.
     */
    public void getOrderDetailV2(String orderId, BaseView baseView, BaseSubscriber<OrderDetailBean> baseSubscriber) {
        service.getOrderDetailV2(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends orderId and payId to the paydetail path; the reply is the same OrderDetailBean.
     */
    public void getOrderDetail(String orderId, String payId, BaseView baseView, BaseSubscriber<OrderDetailBean> baseSubscriber) {
        service.getOrderDetail( orderId,payId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Forwards orderId and payChannel; the OrderPrepayBean reply reaches the subscriber on the
     * main thread.
     */
    public void payOrder(String orderId, String payChannel, BaseView baseView, BaseSubscriber<OrderPrepayBean> baseSubscriber) {
        service.payOrder( orderId,payChannel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Fetches RechargeBean with no input through the lifecycle-bound chain.
     */
    public void initRecharge(BaseView baseView, BaseSubscriber<RechargeBean> baseSubscriber) {
        service.initRecharge("blank")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * money and payChannel are forwarded as strings; the reply is a RechargeSubBean.
     */
    public void submitRecharge(String money, String payChannel, BaseView baseView, BaseSubscriber<RechargeSubBean> baseSubscriber) {
        service.submitRecharge(money,payChannel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Sends outTradeNo and orderType to the alipay status path; checkWxpayStatus takes the same
     * two fields on its own path.
     */
    public void checkAlipayStatus(String outTradeNo, String orderType, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.checkAlipayStatus(outTradeNo,orderType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same fields as checkAlipayStatus, on the wxpay status path.
     */
    public void checkWxpayStatus(String outTradeNo, String orderType, BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.checkWxpayStatus(outTradeNo,orderType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Thirteen fields forwarded in declared order. deviceId comes from the caller here, not from
     * BaseApplication.
     */
    public void loginThirdParty(String thirdType, String appType, String thirdOpenid,
                                String unionid, String nickname, String avatarUrl,
                                String gender, String province, String city, String country,
                                String privilege, String deviceId, String gtcid, BaseView baseView, BaseSubscriber<UserinfoBean> baseSubscriber) {
        service.loginThirdParty(thirdType, appType, thirdOpenid, unionid, nickname, avatarUrl,
                gender, province, city, country, privilege, deviceId, gtcid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
     * Same fields as loginThirdParty without gtcid, and the reply is only a StringBean.
     */
    public void bindThirdParty(String thirdType, String appType, String thirdOpenid,
                               String unionid, String nickname, String avatarUrl,
                               String gender, String province, String city, String country,
                               String privilege, String deviceId,BaseView baseView, BaseSubscriber<StringBean> baseSubscriber) {
        service.bindThirdParty(thirdType, appType, thirdOpenid, unionid, nickname, avatarUrl,
                gender, province, city, country, privilege, deviceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(baseView)))
                .subscribe(baseSubscriber);
    }

    /**
    * @Description:请求qq openid
    * @param accessToken QQ授权得到的access_token
    */
    public void fetchQqOpenId(String accessToken, Callback<String> callback){
        // The base address comes from the system property brarifen.qq.url when it is set,
        // otherwise the built-in default. The access token is appended as is, so it must already
        // be URL-safe, and unionid=1 is always added.
        String url = System.getProperty("brarifen.qq.url", "https://graph.qq.com/oauth2.0/me") + "?access_token=" +accessToken+ "&unionid=1";
        // Because the URL is absolute, @Url sends the request outside the configured base URL.
        Call<String> call = service.getQqOpenId(url);
        // enqueue runs the request asynchronously and reports to callback. No lifecycle binding
        // applies, so the callback still runs after the calling screen is gone.
        call.enqueue(callback);
    }

    //断点续传下载文件到下载目录，并按url记录已下载的字节数
    public void download(final long startOffset, final String url, String name, final ProgressListener listener) {
        // Same folder and name that saveResponse writes to, so its length shows what an earlier
        // run left on disk.
        File file = new File(AppConstants.storageDir + "/downlaod/", name);
        // Builds the tail of the Range value. With no file it stays "-", giving bytes=0- for
        // startOffset 0. With a 5000-byte file and startOffset 1200 it becomes "-5000", giving
        // bytes=1200-5000.
        String fileLength = "-";
        if (file.exists()) {
            fileLength +=file.length();
        }
        // No schedulers are applied and nothing ties this stream to a view's lifecycle. A raw
        // Observer receives each value as Object.
        service.downloadFile("bytes=" + Long.toString(startOffset) + fileLength, url).subscribe(new Observer() {
            // The Disposable is dropped, so this method gives no way to cancel a running download.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
            @Override
            public void onNext(Object value) {
                // Each emitted value is the streaming ResponseBody, and the whole copy to disk
                // happens inside this callback.
                saveResponse((ResponseBody) value);
            }

            @Override
            public void onError(Throwable e) {
                // Request failures reach the listener as e.toString(), which holds the exception
                // class plus message, whereas write failures in saveResponse pass only
                // getMessage().
                listener.onFinish(e.toString());
            }

            @Override
            public void onComplete() {

            }
            // Writes the body into the target file starting at startOffset. After every chunk it
            // records the running end offset under url and reports whole-number percentages.
            public void saveResponse(ResponseBody body) {
                InputStream is = null;
                // Each loop step reads at most 2048 bytes, so a 1,048,576-byte body takes at least
                // 512 iterations, each with a file write and a preference write.
                byte[] buf = new byte[2048];
                int len = 0;
                RandomAccessFile savedFile = null;
                // total is an absolute file offset, not a count of bytes in this response: it
                // starts at startOffset and grows by each chunk.
                long total = startOffset;
                try {
                    // contentLength is -1 when the server sends no length, and the setLength below
                    // clamps that to 0.
                    long fileSize = body.contentLength();
                    is = body.byteStream();
                    // Rebuilds the same path used in download, so both refer to one file.
                    String pathUrl = AppConstants.storageDir + "/downlaod/";
                    File file = new File(pathUrl, name);
                    // The directory is created here, not in download, so a first download still
                    // has somewhere to write.
                    File fileDir = new File(pathUrl);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // rwd mode makes each write of file content reach the storage device
                    // synchronously before write returns, which slows each chunk.
                    savedFile = new RandomAccessFile(file, "rwd");
                    // Only a fresh download presizes the file to this response's length. A resumed
                    // download keeps the existing length, which grows only where writes pass its
                    // end.
                    if(startOffset==0){
                        savedFile.setLength(Math.max(fileSize, 0));
                    }
                    // progress is the percentage after the current chunk and pro the one after the
                    // previous chunk; both start at 0.
                    int progress = 0;
                    int pro = 0;
                    // Seeking to startOffset places new bytes right after the ones already kept,
                    // overwriting whatever lies from there on.
                    savedFile.seek(startOffset);
                    while ((len = is.read(buf)) != -1) {
                        savedFile.write(buf, 0, len);
                        total +=len;
                        // Stores the absolute end offset after each chunk, keyed by url. With
                        // startOffset 1000 and a first 2048-byte chunk, the stored value becomes
                        // 3048.
                        SharedPrefs.putLong(BaseApplication.getInstance(),url,total);
                        // Takes the percent of the file's current length. For example, total 2048
                        // in a file presized to 10000 gives 2048*100/10000 = 20. The product is
                        // computed in long before the int cast, and the divisor is never zero
                        // because the chunk just written makes the length at least total.
                        progress = (int) ((total*100) /savedFile.length());
                        // Reports only positive values that differ from the last chunk's. With
                        // 2048-byte chunks in a 1,000,000-byte file each chunk adds about 0.2
                        // percent, so roughly five chunks share each value and only the first of
                        // them fires.
                        if (progress>0 && progress != pro) {
                            listener.onProgress(progress);
                        }
                        // Updated on every chunk, including those not reported, so the comparison
                        // is always against the immediately previous value.
                        pro = progress;
                    }
                    // Reached only after the body has been read to its end without an exception.
                    listener.onStart();
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", since Log.d
                    // refuses a null message. The listener below still receives the raw message,
                    // which may be null.
                    Log.d("downloadCallback",String.valueOf(e.getMessage()));
                    listener.onFinish(e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Closes the file first and then the stream, and only prints a failure in
                    // either close.
                    try {
                        if (savedFile != null) {
                            savedFile.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
