/*
 * Binds system message rows: the subject, the update time rendered through DateUtils, and the
 * message body. convert hands off to bindSysMsg, which reads only the item and writes three text
 * views.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.SysMsgBean;
import com.brarifen.user.utils.DateUtils;

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgBean.ResultBean.MsgListBean, BaseViewHolder> {
    public SysMsgAdapter() {
        super(R.layout.item_office_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SysMsgBean.ResultBean.MsgListBean item) {
        bindSysMsg(holder, item);
    }

    protected void bindSysMsg(@NonNull BaseViewHolder holder, SysMsgBean.ResultBean.MsgListBean item) {
        holder.setText(R.id.tv_omsg_title, item.getSubject());
        // The numeric update time becomes its decimal string because DateUtils takes timestamps as
        // strings. Null is passed as the second argument, so the output format is decided inside
        // DateUtils.
        String unixTimestamp = String.valueOf(item.getUpdateTime());
        String formattedDate = DateUtils.formatTimestampDate(unixTimestamp, null);
        holder.setText(R.id.tv_omsg_time, formattedDate);
        holder.setText(R.id.tv_omsg_tip1, item.getContent());
    }
}
