/*
 * Binds customer-service chat messages into three row layouts chosen by item type. Types 1 and 2
 * are message bubbles with an avatar, an optional time header and emoji-rich content. Type 5 is a
 * card holding a nested list of quick entries that open a route when tapped. convert hands each
 * row to bindChatItem, which switches on the holder's view type. Both bubble branches pass the
 * message text through renderEmojiText, which swaps bracketed emoji codes for image tags and
 * renders the result with RichText. Child click and long-click ids are registered after the switch
 * for every type.
 */
package com.brarifen.user.adapter.normal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.dbmodel.XMChatKefuDB;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.FileUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.PageRouter;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 私聊客服 聊天界面
 *
 */

public class PirvateKfChatAdapter extends BaseMultiItemQuickAdapter<XMChatKefuDB, BaseViewHolder> {
    private Context context;

    public PirvateKfChatAdapter(Context context) {
        // super(null) starts the adapter with no data. Each addItemType maps an item type reported
        // by the data item to its layout, so a type with no entry here has no layout.
        super(null);
        this.context = context;
        addItemType(2, R.layout.item_p2pchat_teacher);
        addItemType(1, R.layout.item_p2pchat_user);

        addItemType(5, R.layout.item_p2pchat_kefu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final XMChatKefuDB chat) {
        bindChatItem(holder, chat);
    }

    /*绑定Item*/
    protected void bindChatItem(@NonNull BaseViewHolder holder, final com.brarifen.user.dbmodel.XMChatKefuDB chat) {
        // The view type comes from the item's type through the constructor's mapping. Any type
        // other than 1, 2 or 5 skips the switch and only gets the listeners registered below.
        switch (holder.getItemViewType()) {
            case 1:
                // This full date-time string is used only for the isToday and isYesterday tests.
                // The text actually shown is formatted separately from the raw timestamp.
                String createTime = com.brarifen.user.utils.DateUtils.formatTimestamp(String.valueOf(chat.getCreate_time()), "yyyy-MM-dd HH:mm:ss");
                try {
                    if (!chat.isIsshowTime()) {
                        // setGone(id, false) makes the view GONE and true makes it visible, so
                        // rows with isIsshowTime false get no time header.
                        holder.setGone(R.id.tv_p2p_time, false);
                    } else {
                        holder.setGone(R.id.tv_p2p_time, true);
                        // Today shows the clock time only, yesterday shows "昨天 " followed by the
                        // clock time, and anything older shows the formatTimestampDate form with a
                        // null pattern.
                        if (DateUtils.isToday(createTime)) {
                            holder.setText(R.id.tv_p2p_time, com.brarifen.user.utils.DateUtils.formatClockTime(String.valueOf(chat.getCreate_time())));
                        } else if (DateUtils.isYesterday(createTime)) {
                            holder.setText(R.id.tv_p2p_time, "昨天 " + com.brarifen.user.utils.DateUtils.formatClockTime(String.valueOf(chat.getCreate_time())));
                        } else {
                            holder.setText(R.id.tv_p2p_time, com.brarifen.user.utils.DateUtils.formatTimestampDate(String.valueOf(chat.getCreate_time()), null));
                        }
                    }
                } catch (Exception e) {
                    // On a formatting failure the raw create_time is logged under "dataerror" and
                    // binding carries on with the avatar and content.
                    e.printStackTrace();
                    com.brarifen.user.utils.LogUtils.logVerbose("dataerror", "" + chat.getCreate_time());
                }
                // A null or empty avatar skips Glide and shows the default head image directly.
                // Otherwise the avatar URL is built at size 300 and cropped to a circle.
                if (!TextUtils.isEmpty(chat.getAvatar())) {
                    Glide.with(mContext).load(ImageUrlUtils.buildImageUrl(chat.getAvatar(), 300))
                            .placeholder(R.mipmap.login_headportrai)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) holder.getView(R.id.iv_p2pt_image));
                } else {
                    holder.setImageResource(R.id.iv_p2pt_image, R.mipmap.login_headportrai);
                }

                final TextView tv_p2pt_content = ((TextView) holder.getView(R.id.iv_p2pt_content));
                // Switches the content view to a software layer before the rich text is rendered
                // into it.
                tv_p2pt_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // If emoji rendering throws, the raw content is set as plain text so the bubble
                // still shows the message.
                try {
                    renderEmojiText(tv_p2pt_content, chat.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_p2pt_content.setText(chat.getContent());
                }

                // The read flag picks both label and color: unread shows "未读" in home_teac_three,
                // and read shows "已读" in third_text. Colors are taken from the RecyclerView's
                // resources.
                if (!chat.isRead()) {
                    holder.setText(R.id.tv_p2pt_showread, "未读");
                    holder.setTextColor(R.id.tv_p2pt_showread, getRecyclerView().getResources().getColor(R.color.home_teac_three));
                } else {
                    holder.setText(R.id.tv_p2pt_showread, "已读");
                    holder.setTextColor(R.id.tv_p2pt_showread, getRecyclerView().getResources().getColor(R.color.third_text));
                }
                // Type 1 rows always hide the phone icon.
                holder.setGone(R.id.iv_p2pt_phone, false);
                break;
            case 2:
                // Type 2 repeats the time logic of type 1. It differs in using the iv_p2pu views,
                // falling back to service_icon for the avatar, and showing no read label.
                String createTime2 = com.brarifen.user.utils.DateUtils.formatTimestamp(String.valueOf(chat.getCreate_time()), "yyyy-MM-dd HH:mm:ss");
                try {
                    if (!chat.isIsshowTime()) {
                        holder.setGone(R.id.tv_p2p_time, false);
                    } else {
                        holder.setGone(R.id.tv_p2p_time, true);

                        if (DateUtils.isToday(createTime2)) {
                            holder.setText(R.id.tv_p2p_time, com.brarifen.user.utils.DateUtils.formatClockTime(String.valueOf(chat.getCreate_time())));
                        } else if (DateUtils.isYesterday(createTime2)) {
                            holder.setText(R.id.tv_p2p_time, "昨天 " + com.brarifen.user.utils.DateUtils.formatClockTime(String.valueOf(chat.getCreate_time())));
                        } else {
                            holder.setText(R.id.tv_p2p_time, com.brarifen.user.utils.DateUtils.formatTimestampDate(String.valueOf(chat.getCreate_time()), null));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.brarifen.user.utils.LogUtils.logVerbose("dataerror", "" + chat.getCreate_time()); }
                if (!TextUtils.isEmpty(chat.getAvatar())) {
                    Glide.with(mContext).load(ImageUrlUtils.buildImageUrl(chat.getAvatar(), 300))
                            .placeholder(R.mipmap.service_icon)
                            .circleCrop()
                            .dontAnimate()
                            .into((ImageView) holder.getView(R.id.iv_p2pu_image));
                } else {
                    holder.setImageResource(R.id.iv_p2pu_image, R.mipmap.service_icon);
                }
                final TextView tv_p2pu_content = ((TextView) holder.getView(R.id.iv_p2pu_content));
                tv_p2pu_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                try {
                    renderEmojiText(tv_p2pu_content, chat.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_p2pu_content.setText(chat.getContent());
                }
                break;
            case 5:
                // A fresh vertical LinearLayoutManager and KefuListAdapter are built on every
                // bind. They replace whatever the recycled row's inner list held before.
                RecyclerView rvimage = ((RecyclerView) holder.getView(R.id.iv_p2pu_kefulist));

                LinearLayoutManager orderLayoutManager = new LinearLayoutManager(mContext);
                orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                KefuListAdapter Adapter = new KefuListAdapter();

                rvimage.setLayoutManager(orderLayoutManager);

                Adapter.bindToRecyclerView(rvimage);

                // Keeps the inner list out of nested scrolling with the outer chat list.
                rvimage.setNestedScrollingEnabled(false);

                Adapter.setNewData(chat.getQuickEntryListBeanList());
                Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                        // position is the index of the tapped entry in this chat's quick-entry
                        // list. That entry's jump source, source id, URL and title are passed with
                        // the context to PageRouter.dispatchRoute.
                        PageRouter.dispatchRoute(mContext,
                                chat.getQuickEntryListBeanList().get(position).getJumpAppSource(),
                                chat.getQuickEntryListBeanList().get(position).getJumpAppSourceId(),
                                chat.getQuickEntryListBeanList().get(position).getJumpUrl(),
                                chat.getQuickEntryListBeanList().get(position).getTitle());

                    }
                });

                // Quick-entry rows always show the service icon, and no avatar is loaded for them.
                holder.setImageResource(R.id.iv_p2pu_image, R.mipmap.service_icon);

                break;
        }
        // These ids are registered for every row type after the switch. Taps and long presses on
        // them reach the item-child listeners set on this adapter by its host.
        holder.addOnClickListener(R.id.tv_audmsgt_eval);
        holder.addOnClickListener(R.id.tv_audmsgt_goorder);
        holder.addOnLongClickListener(R.id.ll_p2pt_content);
        holder.addOnLongClickListener(R.id.ll_p2pu_content);
    }


    /**
     * 富文本显示
     *
     * @param textContent 文本内容
     */
    private void renderEmojiText(TextView titleTv, String textContent) {
        // The emoji table is read through FileUtils.loadEmoji and parsed into categories of
        // emoticons on each call.
        EmojiBean.ResultBean roomsBeanList =
                JsonUtils.fromJson2(FileUtils.loadEmoji(), EmojiBean.ResultBean.class);
        SpannableString spannableString = new SpannableString(textContent);
        // Matches the shortest bracketed run of non-space characters. For example, "[a][b]" gives
        // two matches, while "[a b]" gives none.
        Pattern compile = Pattern.compile("\\[(\\S+?)\\]");
        // The matcher scans the original text. The replacements below change textContent but not
        // what the matcher scans.
        Matcher matcher = compile.matcher(textContent);
        while (matcher.find()) {
            String group = matcher.group();
            for (int a = 0; a < roomsBeanList.getCats().size(); a++) {
                for (int b = 0; b < roomsBeanList.getCats().get(a).getEmoticons().size(); b++) {
                    if (group.equals(roomsBeanList.getCats().get(a).getEmoticons().get(b).getEmojiName())) {
                        // Every category and emoticon is checked against the matched code,
                        // brackets included. On an exact match, String.replace swaps all copies of
                        // that code at once. Example: with an emoticon named "[x]", "hi [x]"
                        // becomes "hi <img src='URL'/>", where URL is built from that emoticon's
                        // content. Codes with no match stay as typed.
                        textContent = textContent.replace(group, "<img src='" + ImageUrlUtils.buildImageUrl(roomsBeanList.getCats().get(a).getEmoticons().get(b).getContent(), 0) + "'/>");
                    }
                }
            }
        }

        // Renders the tagged text into the view, drawing each image at 50 by 50 with fit_xy
        // scaling, and binds the render to this adapter.
        RichText.from(textContent)
                .autoFix(false)
                .showBorder(false)
                .scaleType(ImageHolder.ScaleType.fit_xy)
                .size(50, 50)
                .bind(this)
                .autoPlay(true)
                .into(titleTv);
    }

}
