/*
 * Binds message search results into the same row layout as the message list. It shows the avatar,
 * nickname, content with the keyword highlighted, and a time label, and always hides the unread
 * badge. setKeyword must be called before rows are bound. Setting it does not rebind rows already
 * shown.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.SpanHelper;

/**
 * 搜索页面的结果Adapter
 */
public class MsgSeekAdapter   extends BaseQuickAdapter<XMChatptopDB, BaseViewHolder>{

    /**
     * Stays null until setKeyword is called. It is passed to SpanHelper for every row bound after
     * that.
     */
    private String keyword;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XMChatptopDB item) {
        XMChatptopDB xmChatptopDB = (XMChatptopDB) item;

        bindChatMessageItem(helper,xmChatptopDB);
    }

    public MsgSeekAdapter() {
        super(R.layout.item_message_list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected void bindChatMessageItem(@NonNull BaseViewHolder helper, XMChatptopDB xmChatptopDB) {
        if (!TextUtils.isEmpty(xmChatptopDB.getAvatar())){
            Glide.with(mContext)
                    .load(ImageUrlUtils.buildImageUrl(xmChatptopDB.getAvatar(),0))
                    .placeholder(R.mipmap.login_headportrai)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_message_image));
        }else {
            // Loading the resource through Glide, not with setImageResource, replaces any avatar
            // request still pending on this recycled view.
            Glide.with(mContext)
                    .load(R.mipmap.login_headportrai)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_message_image));
        }

        helper.setText(R.id.tv_message_title,xmChatptopDB.getNickname());
        helper.setText(R.id.tv_message_des,xmChatptopDB.getContent());
        String StrTime= DateUtils.formatTimestamp(String.valueOf(xmChatptopDB.getCreate_time()),"yyyy-MM-dd HH:mm:ss");

        try {
            // Today shows hour and minute, the last week shows the weekday name followed by hour
            // and minute, and older results show date and minute. Each branch parses StrTime back
            // into Unix time before formatting it. An exception leaves the old time text on a
            // recycled row.
            if (DateUtils.isToday(StrTime)){
                String Today = String.valueOf(DateUtils.parseToUnixTime(StrTime));
                helper.setText(R.id.tv_message_time, DateUtils.formatHourMinute(Today));
            }else if(DateUtils.isWithinLastWeek(StrTime)){
                helper.setText(R.id.tv_message_time, DateUtils.getWeekdayName(StrTime)+DateUtils.formatHourMinute(String.valueOf(DateUtils.parseToUnixTime(StrTime))));
            }else {
                String lastDate=String.valueOf(DateUtils.parseToUnixTime(StrTime));
                helper.setText(R.id.tv_message_time, DateUtils.formatDateMinute(lastDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the plain setText of the content, so the highlighted spans are what stays on
        // screen. Moving it earlier would let that setText overwrite the colours.
        SpanHelper.colorMatches((TextView) helper.getView(R.id.tv_message_des),xmChatptopDB.getContent(),keyword,"#ff8542");

        // Search results never show an unread badge, so it is hidden even though the layout
        // includes it.
        helper.setGone(R.id.tv_message_num,false);
    }
}
