/*
 * Binds conversations from the local message table into list rows with an avatar, a nickname, the
 * last content, a time label and an unread badge. convert hands each row to bindMessageItem. That
 * method picks the time label by comparing the chat time with today and yesterday, and sizes the
 * badge from the unread count.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.dbmodel.XMMsgDB;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;

/**
 * 消息列表页面的适配器
 */
public class MsgListFgAdapter  extends BaseQuickAdapter<XMMsgDB, BaseViewHolder>{
    @Override
    protected void convert(@NonNull BaseViewHolder helper, XMMsgDB item) {
        XMMsgDB xmMsgDB = (XMMsgDB) item;

        bindMessageItem(helper,xmMsgDB);
    }

    public MsgListFgAdapter() {
        super(R.layout.item_message_list);
    }

    protected void bindMessageItem(@NonNull BaseViewHolder helper, XMMsgDB xmMsgDB) {
        if (!TextUtils.isEmpty(xmMsgDB.getAvatar())){
            Glide.with(mContext)
                    .load(ImageUrlUtils.buildImageUrl(xmMsgDB.getAvatar(),0))
                    .placeholder(R.mipmap.login_headportrai)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_message_image));
        }else {
            // Setting the resource directly replaces a recycled avatar. Any Glide load still
            // pending for this view is not cancelled here.
            helper.setImageResource(R.id.iv_message_image,R.mipmap.login_headportrai);
        }

        helper.setText(R.id.tv_message_title,xmMsgDB.getNickname());
        helper.setText(R.id.tv_message_des,xmMsgDB.getContent());

        // The timestamp is turned into a "yyyy-MM-dd HH:mm:ss" string, because isToday and
        // isYesterday take that string form.
        String StrTime= DateUtils.formatTimestamp(String.valueOf(xmMsgDB.getChatTime()),"yyyy-MM-dd HH:mm:ss");

        // Today shows the clock time only, yesterday adds the "昨天 " prefix, and older messages
        // show a date. If any step throws, the time text is not set, so a recycled row keeps its
        // old label, and the raw chat time is logged.
        try {
            if (DateUtils.isToday(StrTime)){
                helper.setText(R.id.tv_message_time, DateUtils.formatClockTime(String.valueOf(xmMsgDB.getChatTime())));
            }else if(DateUtils.isYesterday(StrTime)){
                helper.setText(R.id.tv_message_time,"昨天 "+DateUtils.formatClockTime(String.valueOf(xmMsgDB.getChatTime())));
            }else {
                helper.setText(R.id.tv_message_time, DateUtils.formatTimestampDate(String.valueOf(xmMsgDB.getChatTime()),null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("dataerror", String.valueOf(xmMsgDB.getChatTime()));
        }

        // A count of 0 hides the badge. Counts of 100 or more show "99+", and 99 shows "99".
        if (xmMsgDB.getUnreadNum()==0){
            helper.setGone(R.id.tv_message_num,false);
        }else {
            helper.setGone(R.id.tv_message_num,true);
            if (xmMsgDB.getUnreadNum()>=100){
                helper.setText(R.id.tv_message_num,"99+");
            }else {
                helper.setText(R.id.tv_message_num,xmMsgDB.getUnreadNum()+"");
            }
        }
    }
}
