/*
 * Binds TestBean items into the item_mysub_sub layout, filling a name, an id, a time and a count.
 * convert hands each row to bindSubscribeDetailItem.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.TestBean;

public class MySubscribletAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestBean item) {
        TestBean test = (TestBean) item;

        bindSubscribeDetailItem(helper,test);
    }

    public MySubscribletAdapter() {
        super(R.layout.item_mysub_sub);
    }

    protected void bindSubscribeDetailItem(@NonNull BaseViewHolder helper, TestBean test) {
        helper.setText(R.id.tv_mysub_name,test.getTitle());
        // The id and the count are fixed strings, not read from the item. The time view gets the
        // item's image field.
        helper.setText(R.id.tv_mysub_id,"22");
        helper.setText(R.id.tv_mysub_time,test.getImage());
        helper.setText(R.id.tv_mysub_num,"212");
    }
}
