/*
 * Lists coupons from UseCouponBean for selection in item_coupon_buylist rows. bindItem switches
 * the amount display on the coupon type and fills the validity line. It then sets a selected or
 * default check image from the bean's select flag.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.UseCouponBean;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.DecimalUtils;

public class BuyCouponListAdapter extends BaseQuickAdapter<UseCouponBean.ResultBean, BaseViewHolder> {


    public BuyCouponListAdapter() {
        super(R.layout.item_coupon_buylist);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UseCouponBean.ResultBean item) {
        bindItem(holder, (UseCouponBean.ResultBean) item);
    }


    protected void bindItem(@NonNull BaseViewHolder holder,UseCouponBean.ResultBean bean) {
        // Type 1 is shown as 代金券 with its money formatted to two decimals. Any other type is shown
        // as 折扣券 and passes its discount times ten with 1 to DecimalUtils.formatDecimal, so a
        // discount of 0.85 is formatted from 8.5. The two label views are swapped to match the
        // type.
        if(bean.getType()==1) {
            holder.setGone(R.id.tv_coupon_rmtext, true).setGone(R.id.tv_coupon_zktext, false).setText(R.id.tv_coupon_type, "代金券")
                    .setText(R.id.tv_coupon_money, DecimalUtils.formatDecimal(bean.getDiscountMoney(), 2))
                    .setText(R.id.tv_coupon_title, bean.getTitle()).setText(R.id.tv_coupon_desc, bean.getIntro());

        }else{
            holder.setGone(R.id.tv_coupon_rmtext, false).setGone(R.id.tv_coupon_zktext, true).setText(R.id.tv_coupon_type, "折扣券")
                    .setText(R.id.tv_coupon_money, DecimalUtils.formatDecimal(bean.getDiscount()*10.0,1))
                    .setText(R.id.tv_coupon_title, bean.getTitle()).setText(R.id.tv_coupon_desc, bean.getIntro());

        }

        // An effectTime of 0 blanks the validity line. Otherwise the line shows 有效期: followed by
        // expireTime, formatted by DateUtils.formatTimestampDate with an empty pattern argument.
        if(bean.getEffectTime()==0){
            holder.setText(R.id.tv_coupon_time,"");
        }else{
            holder.setText(R.id.tv_coupon_time,"有效期:"+ DateUtils.formatTimestampDate(""+bean.getExpireTime(),""));
        }
        holder.setImageResource(R.id.iv_coupon_slectimage,bean.isSelect()?R.mipmap.coupons_selected:R.mipmap.coupons_default);
    }
}
