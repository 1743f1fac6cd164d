/*
 * Binds each private-chat message to a row of a RecyclerView, choosing a layout from the item's
 * view type and filling that layout's time header, avatar and body. The library calls convert once
 * per row, and convert hands the holder and item to bindItem. bindItem's switch fills the views
 * for the row's type, then registers child click and long-click view ids that the library reports
 * through its item-child callbacks. Text bubbles go through renderEmojiContent, order tips colour
 * a keyword with highlightText or highlightBlue, and card types decode base64 JSON content into
 * ChatTestAirtBean. Colours are read through getRecyclerView().getResources(), so the adapter must
 * be attached to a RecyclerView before any row binds.
 */
package com.brarifen.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.bean.nomal.ChatTestAirtBean;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.bean.OrderBuyEvent;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.DeviceUtils;
import com.brarifen.user.utils.FileUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.NoUnderlineSpan;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 私信列表类
 */

public class PrivateChatAdapter extends BaseMultiItemQuickAdapter<XMChatptopDB, BaseViewHolder> {

    private Context context;

    /**
     * The library's per-row bind hook; it runs for every row it shows or recycles, so every view a
     * case sets must be set again on each call.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, XMChatptopDB o) {
        XMChatptopDB data = (XMChatptopDB) o;
        // All of the per-type work happens in bindItem; convert only forwards the holder and the
        // item.
        bindItem(baseViewHolder, data);
    }


    public PrivateChatAdapter(Context context) {
        // Passing null gives the library base class an empty list of its own, so the adapter shows
        // nothing until data is set on it.
        super(null);
        this.context = context;
        // Each addItemType call maps a view type to a layout. Types 6 and 7 share one layout and
        // differ only in the labels and click target that bindItem sets. Types 9 and 10 use
        // separate layouts for the two sides of the conversation.
        addItemType(2, R.layout.item_p2pchat_teacher);
        addItemType(1, R.layout.item_p2pchat_user);
        addItemType(3, R.layout.item_audmsg_ordermin);
        addItemType(4, R.layout.item_audmsg_ordertip);
        addItemType(6, R.layout.item_p2pchat_test);
        addItemType(7, R.layout.item_p2pchat_test);
        addItemType(8, R.layout.item_p2pchat_service);
        addItemType(9, R.layout.item_p2pchat_image);
        addItemType(10, R.layout.item_p2pchatuser_image);
        addItemType(11, R.layout.item_p2pchat_qa);
    }

    /**
     * Item Bind 私信消息
     */

    protected void bindItem(@NonNull BaseViewHolder helper, XMChatptopDB data) {
        // The holder's view type is the same value that addItemType registered, so each case works
        // only with the view ids of its own layout.
        switch (helper.getItemViewType()) {
            /**
             * 自己发送的消息
             */
            case 1:

                // The timestamp is turned into a "yyyy-MM-dd HH:mm:ss" string only for the today
                // and yesterday checks; the text shown is built again from the raw create_time.
                // This conversion is outside the try below, so only failures inside the try are
                // caught and logged.
                String dateTime1 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    // In this library, setGone(id, true) makes the view visible and false hides
                    // it, so the time header shows only when the item's show-time flag is set.
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        // This own-message case checks today, then yesterday, then falls back to a
                        // date. It uses formatClockTime and formatTimestampDate, while the other
                        // cases use a weekday branch and formatHourMinute.
                        if (DateUtils.isToday(dateTime1)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatClockTime(String.valueOf(data.getCreate_time())));
                        } else if (DateUtils.isYesterday(dateTime1)) {
                            helper.setText(R.id.tv_p2p_time, "昨天 " + DateUtils.formatClockTime(String.valueOf(data.getCreate_time())));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatTimestampDate(String.valueOf(data.getCreate_time()), null));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure only logs the raw timestamp and skips the rest of the time header;
                    // binding goes on with the avatar and the content.
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                // The avatar loads only when a path is present. Every avatar and card cover in
                // this adapter goes through buildImageUrl with 300, while message images pass 0.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pt_image));
                }

                TextView chatMessage = (TextView) helper.getView(R.id.iv_p2pt_content);
                // The bubble is switched to a software layer on every bind, before
                // renderEmojiContent fills it.
                chatMessage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                try {
                    // Any exception while rendering falls back to the raw content, so bracketed
                    // codes then show as typed text. Such an exception can come from loading or
                    // parsing the emoji table or from walking its categories.
                    renderEmojiContent(chatMessage, data.getContent());

                } catch (Exception e) {
                    e.printStackTrace();
                    chatMessage.setText(data.getContent());
                }

                // The read state uses two label and colour pairs: "未读" in home_teac_three and "已读"
                // in third_text.
                if (!data.isRead()) {
                    helper.setText(R.id.tv_p2pt_showread, "未读");

                    helper.setTextColor(R.id.tv_p2pt_showread, getRecyclerView().getResources().getColor(R.color.home_teac_three));
                } else {
                    helper.setText(R.id.tv_p2pt_showread, "已读");
                    helper.setTextColor(R.id.tv_p2pt_showread, getRecyclerView().getResources().getColor(R.color.third_text));
                }

                // getP2p_type must not be null here, because equals is called on it outside any
                // try. Only "4" shows the phone icon; every other value hides it.
                if (data.getP2p_type().equals("4")) {
                    helper.setGone(R.id.iv_p2pt_phone, true);
                } else {
                    helper.setGone(R.id.iv_p2pt_phone, false);
                }


                break;
            /**
             * 老师（对方）的消息
             */
            case 2:
                // For messages from the other side the header checks today first, then the last
                // week, then falls back to a date. The week branch joins the weekday name and the
                // time with no separator between them. Each branch parses the formatted string
                // back to a unix time with parseToUnixTime before formatting it.
                String dateTime = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");
                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime))));
                        } else if (DateUtils.isWithinLastWeek(dateTime)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                // While the avatar loads, login_headportrai is shown, unlike the own-message case,
                // which sets no placeholder.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }


                TextView userChatMessage = (TextView) helper.getView(R.id.iv_p2pu_content);
                userChatMessage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                try {
                    renderEmojiContent(userChatMessage, data.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    userChatMessage.setText(data.getContent());
                }
                break;
            /**
             * 该类型无需绑定数据
             */
            case 3:
                // The layout for type 3 needs nothing from the item, so the row is left as
                // inflated.
                break;
            /**
             * 订单提示消息
             */
            case 4:
                // The p2p_type decides which of the two tip views is shown. "1" shows the content
                // as it is, "2" and "3" append two spaces and the nickname and colour the
                // nickname, and "4" uses the second view. Any other value leaves both views as
                // they are.
                if (data.getP2p_type().equals("1")) {
                    helper.setText(R.id.tv_audmsgt_eval, data.getContent()).setGone(R.id.tv_audmsgt_eval, true)
                            .setGone(R.id.tv_audmsgt_eval1, false);
                } else if (data.getP2p_type().equals("2")) {
                    // For example, content "abc" and nickname "xy" give "abc  xy" with blue on
                    // characters 5 to 7. If the nickname also appears inside the content, that
                    // copy is coloured too. A null nickname is appended as "null" and no colour is
                    // applied.
                    helper.setText(R.id.tv_audmsgt_eval, highlightBlue(data.getContent() + "  " + data.getNickname(), data.getNickname()))
                            .setGone(R.id.tv_audmsgt_eval, true)
                            .setGone(R.id.tv_audmsgt_eval1, false);
                } else if (data.getP2p_type().equals("3")) {
                    // Same text as type "2", but the nickname is coloured with msgaud_bottom_color
                    // through highlightText.
                    helper.setText(R.id.tv_audmsgt_eval, highlightText(data.getContent() + "  " + data.getNickname(), data.getNickname()))
                            .setGone(R.id.tv_audmsgt_eval, true)
                            .setGone(R.id.tv_audmsgt_eval1, false);
                } else if (data.getP2p_type().equals("4")) {
                    // Here the fixed phrase "可接单提醒" is coloured wherever it appears in the
                    // content. If it doesn't appear, the content shows with no colour.
                    helper.setText(R.id.tv_audmsgt_eval1, highlightText(data.getContent(), "可接单提醒"));
                    helper.setGone(R.id.tv_audmsgt_eval, false).setGone(R.id.tv_audmsgt_eval1, true);
                }
                break;
            /**
             * 精选测试
             */
            case 6:


                // The time header uses the same three-way today, week and date rule as the
                // other-side message case.
                String dateTime2 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime2)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime2))));
                        } else if (DateUtils.isWithinLastWeek(dateTime2)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime2) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime2))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime2))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }

                try {
                    // The content is base64 text holding JSON for ChatTestAirtBean. The bean is
                    // final so the click listener below can capture it. A decoding or parsing
                    // exception, or a null result used on the next line, ends in the catch.
                    final ChatTestAirtBean chatTestAirtBean = JsonUtils.fromJson2(DeviceUtils.base64Decode(data.getContent()), ChatTestAirtBean.class);
                    if (!TextUtils.isEmpty(chatTestAirtBean.getCover())) {
                        Glide.with(mContext)
                                .load(ImageUrlUtils.buildImageUrl(chatTestAirtBean.getCover(), 300))
                                .placeholder(R.mipmap.home_placeholder_image)
                                .circleCrop()
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_p2pu_testimage));
                    }

                    // The title label and button text are fixed for this card; only the
                    // description comes from the decoded bean.
                    helper.setText(R.id.tv_p2pu_title, "精选测试").setText(R.id.tv_p2pu_desc, chatTestAirtBean.getTitle());
                    helper.setText(R.id.tv_p2pu_goto, "立即测试");
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click opens the bean's urls with its title through PageRouter's
                            // token-carrying web page route, passing "1" as given.
                            PageRouter.openWebPageWithToken(mContext, chatTestAirtBean.getUrls(), chatTestAirtBean.getTitle(), "1");
                        }
                    });
                } catch (Exception e) {
                    // Clearing the description and cover and removing the listener stops a
                    // recycled row from showing or acting on the card that was bound to it before.
                    LogUtils.logInfo("dataerror", e.toString());
                    helper.setText(R.id.tv_p2pu_desc, "");
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_p2pu_testimage));
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(null);
                }
                break;
            /**
             * 情感消息
             */
            case 7:

                // This case binds the same way as type 6; only the labels and the click target
                // differ.
                String dateTime3 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime3)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime3))));
                        } else if (DateUtils.isWithinLastWeek(dateTime3)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime3) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime3))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime3))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }
                try {
                    // The same base64 JSON decoding as type 6. Here the bean's articleId is the
                    // only field the click needs.
                    final ChatTestAirtBean chatEmotionAirtBean = JsonUtils.fromJson2(DeviceUtils.base64Decode(data.getContent()), ChatTestAirtBean.class);
                    if (!TextUtils.isEmpty(chatEmotionAirtBean.getCover())) {
                        Glide.with(mContext)
                                .load(ImageUrlUtils.buildImageUrl(chatEmotionAirtBean.getCover(), 300))
                                .placeholder(R.mipmap.home_placeholder_image)
                                .circleCrop()
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_p2pu_testimage));
                    }

                    helper.setText(R.id.tv_p2pu_title, "情感文章").setText(R.id.tv_p2pu_desc, chatEmotionAirtBean.getTitle());
                    helper.setText(R.id.tv_p2pu_goto, "查看详情");
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click opens XMWebDiscussActivity with the bean's articleId under
                            // the extra key "articleId", started from the library's mContext.
                            Intent intent = new Intent(mContext, XMWebDiscussActivity.class);
                            intent.putExtra("articleId", chatEmotionAirtBean.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // The failure path matches type 6: the description and cover are cleared and
                    // the click listener is removed so a recycled row doesn't keep an older card.
                    LogUtils.logInfo("dataerror", e.toString());
                    helper.setText(R.id.tv_p2pu_desc, "");
                    Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_p2pu_testimage));
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(null);
                }
                break;
            /**
             * 商品购买
             */
            case 8:


                // The time header follows the same three-way rule as the other-side cases.
                String dateTime4 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime4)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime4))));
                        } else if (DateUtils.isWithinLastWeek(dateTime4)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime4) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime4))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime4))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }
                try {
                    // The product card uses the same base64 JSON bean but shows no cover. Its
                    // title comes from the item's nickname, not from the bean.
                    final ChatTestAirtBean chatProductAirtBean = JsonUtils.fromJson2(DeviceUtils.base64Decode(data.getContent()), ChatTestAirtBean.class);
                    // Nicknames longer than 3 characters are cut to their first 2 plus "...". For
                    // example, "abcd" becomes "ab..." and "abc" stays whole. A null nickname
                    // throws here and lands in the catch.
                    if (data.getNickname().length() > 3) {
                        helper.setText(R.id.tv_p2pu_title, data.getNickname().substring(0, 2) + "...").setText(R.id.tv_p2pu_desc, chatProductAirtBean.getTitle());
                    } else {
                        helper.setText(R.id.tv_p2pu_title, data.getNickname()).setText(R.id.tv_p2pu_desc, chatProductAirtBean.getTitle());
                    }

                    helper.setText(R.id.tv_p2pu_goto, "立即购买");
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click posts an OrderBuyEvent holding the bean's articleId and
                            // payId on the shared RxBus with code 224. This row does not handle
                            // the purchase itself.
                            RxBus.getDefault().post(224, new OrderBuyEvent(chatProductAirtBean.getArticleId(), chatProductAirtBean.getPayId()));
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logInfo("dataerror", e.toString());
                    // On failure both the title and the description are cleared, because this case
                    // sets both from the item.
                    helper.setText(R.id.tv_p2pu_title, "").setText(R.id.tv_p2pu_desc, "");
                    helper.getView(R.id.ll_p2pu_content).setOnClickListener(null);
                }
                break;
            /**
             * 图片消息
             */
            case 9:


                // The time header and the image load share one try, so a failure while formatting
                // the time also skips loading the picture.
                String dateTime5 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime5)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime5))));
                        } else if (DateUtils.isWithinLastWeek(dateTime5)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime5) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime5))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime5))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }

                    // The content is a base64-encoded image path. It is decoded and passed to
                    // buildImageUrl with 0, and the result is loaded with a circle crop into the
                    // message image view.
                    String imageUrl = ImageUrlUtils.buildImageUrl(DeviceUtils.base64Decode(data.getContent()), 0);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(mContext)
                                .load(imageUrl)
                                .circleCrop()
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_p2pu_descimage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                // This image row belongs to the other side, so the avatar goes to iv_p2pu_image.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }
                break;
            /**
             * 图片消息
             */
            case 10:


                // This is the own-side image row. The binding is the same as type 9, but it uses
                // the user image layout.
                String dateTime6 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");

                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime6)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime6))));
                        } else if (DateUtils.isWithinLastWeek(dateTime6)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime6) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime6))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime6))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }

                    // This is the same base64 image path decoding as type 9. In this layout the
                    // picture's view id is also iv_p2pu_descimage.
                    String imageUrl = ImageUrlUtils.buildImageUrl(DeviceUtils.base64Decode(data.getContent()), 0);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(mContext)
                                .load(imageUrl)
                                .circleCrop()
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_p2pu_descimage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                // Unlike type 9, the avatar goes to iv_p2pt_image, the own-side avatar id also
                // used by type 1.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pt_image));
                }
                break;
            /**
             * Q&A问答
             */
            case 11:
                // The Q&A row binds only the time header and the avatar. Its interaction comes
                // from the iv_p2pu_qa click id registered after the switch.
                String dateTime7 = DateUtils.formatTimestamp(String.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm:ss");
                try {
                    if (data.isIsshowTime()) {
                        helper.setGone(R.id.tv_p2p_time, true);
                        if (DateUtils.isToday(dateTime7)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime7))));
                        } else if (DateUtils.isWithinLastWeek(dateTime7)) {
                            helper.setText(R.id.tv_p2p_time, DateUtils.getWeekdayName(dateTime7) + DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime7))));
                        } else {
                            helper.setText(R.id.tv_p2p_time, DateUtils.formatDateMinute(String.valueOf(DateUtils.parseToUnixTime(dateTime7))));
                        }
                    } else {
                        helper.setGone(R.id.tv_p2p_time, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("dataerror", data.getCreate_time() + "");
                }

                // The avatar has the same placeholder and circle crop as the other other-side
                // rows.
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(data.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.iv_p2pu_image));
                }
                break;

        }

        // These ids are registered for every row type after the switch, so clicks on any of them
        // that exist in the row's layout are reported through the library's item-child click
        // callback and not handled here.
        helper.addOnClickListener(R.id.tv_audmsgt_eval);
        helper.addOnClickListener(R.id.tv_audmsgt_eval1);
        helper.addOnClickListener(R.id.tv_audmsgt_goorder);
        /**
         * 长久点击监听
         */
        helper.addOnLongClickListener(R.id.ll_p2pt_content);
        // Long presses on either side's content bubble go to the library's item-child long-click
        // callback. The card types also set a direct click listener on ll_p2pu_content, and the
        // two don't replace each other.
        helper.addOnLongClickListener(R.id.ll_p2pu_content);
        // Taps on the other-side avatar, the message image and the Q&A icon are also reported
        // through the item-child click callback.
        helper.addOnClickListener(R.id.iv_p2pu_image);
        helper.addOnClickListener(R.id.iv_p2pu_descimage);
        helper.addOnClickListener(R.id.iv_p2pu_qa);//qa问答
    }


    /**
     * 要变色部分
     */
    private SpannableString highlightText(String content, String keyword) {
        // Colours every non-overlapping match of keyword with msgaud_bottom_color and returns the
        // new span string. For example, content "ab ab" with keyword "ab" gets spans 0 to 2 and 3
        // to 5, then indexOf returns -1 and the loop stops. With "aaa" and "aa" only 0 to 2 is
        // coloured, because the search starts again after each match.
        SpannableString s = new SpannableString(content);
        // 空关键字会导致无限循环
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        int fromIndex = 0;
        int index = -1;
        while ((index = content.indexOf(keyword, fromIndex)) > -1) {
            // 对 s 应用颜色,并获取下一次开始搜索的位置
            fromIndex = index + keyword.length();
            s.setSpan(
                    new ForegroundColorSpan(getRecyclerView().getResources().
                            getColor(R.color.msgaud_bottom_color)), index, fromIndex,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 设置不同颜色区域
     */

    private SpannableString highlightBlue(String color, String colorkey) {
        // Works exactly like highlightText but uses the bule colour. Despite their names, the
        // parameters are the full text and the keyword to colour.
        SpannableString s = new SpannableString(color);
        // 空关键字会导致无限循环
        if (TextUtils.isEmpty(colorkey)) {
            return s;
        }
        int fromIndex = 0;
        int index = -1;
        while ((index = color.indexOf(colorkey, fromIndex)) > -1) {
            // As in highlightText, the next search starts right after the match just coloured, so
            // overlapping matches are skipped and the loop ends.
            fromIndex = index + colorkey.length();
            // 对 s 应用颜色,并获取下一次开始搜索的位置
            s.setSpan(
                    new ForegroundColorSpan(getRecyclerView().getResources().getColor(R.color.bule)),
                    index, fromIndex,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }


    /**
     * 解析表情
     */
    private void renderEmojiContent(TextView tv, String orignalStr) {
        // The emoji table is loaded and parsed again on every call, which means once per bound
        // text bubble. If the result is null, the loops below throw and the caller falls back to
        // plain text.
        String emojiJson = FileUtils.loadEmoji();
        EmojiBean.ResultBean bean = JsonUtils.fromJson2(emojiJson, EmojiBean.ResultBean.class);
        SpannableString spannableString = new SpannableString(orignalStr);
        // The lazy pattern takes the shortest bracketed run of non-space characters, so "[a][b]"
        // yields the two matches "[a]" and "[b]", and "[a b]" matches nothing.
        String regex = "\\[(\\S+?)\\]";
        Pattern patten = Pattern.compile(regex);
        // The matcher holds the original string, so replacing text in orignalStr below does not
        // move the positions it is still scanning.
        Matcher matcher = patten.matcher(orignalStr);
        while (matcher.find()) {
            // group() includes the brackets, so an emoticon's emojiName must include them too for
            // the comparison below to match.
            String imageKey = matcher.group();
            for (int j = 0; j < bean.getCats().size(); j++) {
                for (int m = 0; m < bean.getCats().get(j).getEmoticons().size(); m++) {
                    if (imageKey.equals(bean.getCats().get(j).getEmoticons().get(m).getEmojiName())) {
                        // replace changes every copy of the code at once. For example, "hi[x][x]"
                        // with "[x]" known becomes "hi<img src='U'/><img src='U'/>" on the first
                        // match, and the second match finds nothing left to replace. Codes that
                        // are not in the table stay as text.
                        orignalStr = orignalStr.replace(imageKey, "<img src='" + ImageUrlUtils
                                .buildImageUrl(bean.getCats().get(j).getEmoticons().get(m).getContent(), 0) + "'/>");
                    }
                }

            }

        }

        // RichText renders the resulting string, drawing each img tag as a 50 by 50 image scaled
        // with fit_xy and bound to this adapter, with autoPlay turned on.
        RichText.from(orignalStr).autoFix(false).resetSize(false).showBorder(false).scaleType(ImageHolder.ScaleType.fit_xy).size(50, 50).bind(this).autoPlay(true).into(tv);

    }

    /**
     * Spans a NoUnderlineSpan over the whole text, but only when the TextView already holds
     * Spannable text; plain text is left as it is.
     */
    private void removeUnderline(TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            s.setSpan(new NoUnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
    }


    /**
     * A clickable span that keeps the url it was built with and shows it in a toast when tapped.
     */
    private class UrlClickSpan extends ClickableSpan {
        private String url;

        public UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            ToastHelper.showToast(url);
        }
    }

    /**
     * Copies the start, end and flags of the given URLSpan so the new span covers exactly the
     * link's text. The URLSpan itself stays attached to the builder.
     */
    private void replaceUrlSpan(SpannableStringBuilder ss, final URLSpan urlSpan) {
        int start = ss.getSpanStart(urlSpan);
        int end = ss.getSpanEnd(urlSpan);
        int flags = ss.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The click shows the link's URL in a toast instead of opening it.
                ToastHelper.showToast(urlSpan.getURL());
            }
        };
        ss.setSpan(clickableSpan, start, end, flags);
    }

    private CharSequence makeLinksClickable(Spanned text) {
        // Copying into a builder leaves the caller's Spanned as it was; only the returned copy
        // gets the extra spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Every URLSpan over the full length is collected first, and each gets its own toast span
        // through replaceUrlSpan.
        URLSpan[] spans = ssb.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpan(ssb, span);
        }
        return ssb;
    }
}
