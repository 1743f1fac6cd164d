/*
 * Binds one purchasable chat package per row: its title, an optional discount badge, the validity
 * period in days, and a card background that follows the item's select flag. convert hands off to
 * bindPurchasePkg, so a subclass can change the binding alone. Selection is read from the bean and
 * never changed here, so whatever toggles it must notify the adapter before the background
 * updates.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.utils.DecimalUtils;

public class PurchasePkgAdapter extends BaseQuickAdapter<ServiceListBean.ResultBean.ChatComboBean, BaseViewHolder> {
    public PurchasePkgAdapter() {
        super(R.layout.item_purchasepkg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ServiceListBean.ResultBean.ChatComboBean item) {
        bindPurchasePkg(holder, item);
    }

    protected void bindPurchasePkg(@NonNull BaseViewHolder holder, ServiceListBean.ResultBean.ChatComboBean item) {
        holder.setText(R.id.tv_purpkg_title, item.getTitle());
        // Only a positive discount shows the badge. Zero or a negative value hides it (a false
        // second argument to setGone means GONE), so a recycled row never keeps a stale badge.
        if (item.getDiscount() > 0) {
            holder.setGone(R.id.tv_purpkg_zk, true);
            holder.setText(R.id.tv_purpkg_zk, DecimalUtils.formatDecimal(item.getDiscount(), 1) + "折");
        } else {
            holder.setGone(R.id.tv_purpkg_zk, false);
        }
        holder.setText(R.id.tv_purpkg_time, "有效期" + item.getExpireUnitTime() + "天");
        // Both branches set a drawable, so a recycled row always drops the previous item's
        // highlight.
        holder.setBackgroundRes(R.id.cl_purpkg, item.isSelect() ? R.drawable.shape_cor_disbkg_s : R.drawable.shape_cor_disbkg);
    }
}
