/*
 * Binds order messages into the item_official_message layout, showing a subject, a date and a
 * content line. It uses the same view ids as OfficeMsgAdapter. convert hands each row to
 * bindOrderMsgItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.OrderMsgBean;
import com.brarifen.user.utils.DateUtils;

/**
 * 订单消息Adapter
 */
public class OrdeMsgAdapter  extends BaseQuickAdapter<OrderMsgBean.ResultBean.MsgListBean, BaseViewHolder>{
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderMsgBean.ResultBean.MsgListBean item) {
        OrderMsgBean.ResultBean.MsgListBean bean= (OrderMsgBean.ResultBean.MsgListBean) item;
        bindOrderMsgItem(helper,bean);
    }

    public OrdeMsgAdapter() {
        super(R.layout.item_official_message);
    }

    protected void bindOrderMsgItem(@NonNull BaseViewHolder helper, OrderMsgBean.ResultBean.MsgListBean msgListBean) {
        helper.setText(R.id.tv_omsg_title,msgListBean.getSubject());
        // The row date comes from the message's createTime, converted to a string and passed with
        // a null pattern.
        helper.setText(R.id.tv_omsg_time, DateUtils.formatTimestampDate(String.valueOf(msgListBean.getCreateTime()),null));
        helper.setText(R.id.tv_omsg_tip1,msgListBean.getContent());

    }
}
