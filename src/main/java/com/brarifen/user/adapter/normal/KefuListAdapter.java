/*
 * Binds the quick-entry items of the online customer service screen into rows that show only each
 * entry's title. convert hands each row to bindQuickEntryItem. Taps are left to the adapter's
 * item-click listener.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.KefuInitBean;

/**
 * Function:在线客服快捷入口列表适配器
 */
public class KefuListAdapter extends BaseQuickAdapter<KefuInitBean.ResultBean.QuickEntryListBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, KefuInitBean.ResultBean.QuickEntryListBean item) {
        KefuInitBean.ResultBean.QuickEntryListBean quickEntry = (KefuInitBean.ResultBean.QuickEntryListBean) item;

        bindQuickEntryItem(helper,quickEntry);
    }

    public KefuListAdapter() {
        super(R.layout.item_kefulist_detail);
    }

    protected void bindQuickEntryItem(@NonNull BaseViewHolder helper, KefuInitBean.ResultBean.QuickEntryListBean quickEntry) {
        // Only the title is bound. Other fields of the entry do not appear in the row.
        helper.setText(R.id.tv_kefu_text,quickEntry.getTitle());
    }
}
