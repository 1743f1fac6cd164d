/*
 * Binds official messages into rows with a subject, a date and a content line. convert hands each
 * row to bindOfficeMsgItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.OfficeMsgBean;
import com.brarifen.user.utils.DateUtils;

/**
 * 官方消息Adapter
 */
public class OfficeMsgAdapter  extends BaseQuickAdapter<OfficeMsgBean.ResultBean.MsgListBean, BaseViewHolder>{
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OfficeMsgBean.ResultBean.MsgListBean item) {
        OfficeMsgBean.ResultBean.MsgListBean msgListBean = (OfficeMsgBean.ResultBean.MsgListBean) item;

         bindOfficeMsgItem(helper,msgListBean);
    }

    public OfficeMsgAdapter() {
        super(R.layout.item_office_msg);
    }

    protected void bindOfficeMsgItem(@NonNull BaseViewHolder helper, OfficeMsgBean.ResultBean.MsgListBean msgListBean) {
        helper.setText(R.id.tv_omsg_title,msgListBean.getSubject());
        // The date comes from updateTime, passed as a string with a null pattern. OrdeMsgAdapter
        // formats createTime instead.
        helper.setText(R.id.tv_omsg_time, DateUtils.formatTimestampDate(String.valueOf(msgListBean.getUpdateTime()),null));
        helper.setText(R.id.tv_omsg_tip1,msgListBean.getContent());
    }
}
