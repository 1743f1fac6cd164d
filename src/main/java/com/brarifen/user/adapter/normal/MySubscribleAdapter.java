/*
 * Binds TestBean items into rows of the item_mysub_freetime layout, showing only each item's
 * title. convert hands each row to bindSubscribeItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.TestBean;

public class MySubscribleAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestBean item) {
        TestBean test = (TestBean) item;
        bindSubscribeItem(helper,test);
    }

    public MySubscribleAdapter() {
        super(R.layout.item_mysub_freetime);
    }

    protected void bindSubscribeItem(@NonNull BaseViewHolder helper, TestBean test) {
        helper.setText(R.id.tv_mysub_text,test.getTitle());
    }
}
