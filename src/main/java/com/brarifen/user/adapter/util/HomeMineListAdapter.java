/*
 * Binds rows of item_home_newmine to beans; each row shows the bean's image resource and title.
 */
package com.brarifen.user.adapter.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.util.HomeMineListBean;

import java.util.List;

public class HomeMineListAdapter extends BaseQuickAdapter<HomeMineListBean, BaseViewHolder> {
    /**
     * Sets the flag on the bean held in the adapter's data list, then asks for that row to be
     * rebound, which runs convert and bindItem again for it.
     */
    public void setTipShown(int position, boolean shown) {
        ((HomeMineListBean) this.mData.get(position)).setShowTip(shown);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeMineListBean item) {
        bindItem(baseViewHolder, (HomeMineListBean) item);
    }

    public HomeMineListAdapter(@Nullable List<HomeMineListBean> data) {
        super(R.layout.item_home_newmine, data);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, HomeMineListBean item) {
        helper.setImageResource(R.id.iv_newmine_image, item.getImgRes());
        // A null or empty title is shown as an empty string.
        helper.setText(R.id.tv_newmine_text, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    }
}
