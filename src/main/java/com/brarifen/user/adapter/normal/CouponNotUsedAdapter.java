/*
 * Fills item_coupon_list rows from TestBean, showing only the title and, in the money slot, the
 * bean's image string. The two description lines and the validity text are fixed literals shared
 * by every row.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.TestBean;

public class CouponNotUsedAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {


    public CouponNotUsedAdapter() {
        super(R.layout.item_coupon_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestBean item) {
        // BaseQuickAdapter calls convert for each bound row, and it only forwards to bindItem.
        bindItem(holder, (TestBean) item);
    }


    protected void bindItem(@NonNull BaseViewHolder holder, TestBean bean) {

        holder.setText(R.id.tv_coupon_title, bean.getTitle());
        holder.setText(R.id.tv_coupon_des1, "仅限文字");
        holder.setText(R.id.tv_coupon_des2, "满50元可用");
        holder.setText(R.id.tv_coupon_money, bean.getImage());
        holder.setText(R.id.tv_coupon_time, "有效期多少");

    }
}
