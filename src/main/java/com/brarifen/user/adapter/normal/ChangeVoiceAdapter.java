/*
 * Shows voice-change options from ChangeVoiceBean in item_fgaudsa_changevoice cells, each with a
 * title and a drawable whose resource id comes from getImage.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.ChangeVoiceBean;

/**
 *
 * 变声
 */

public class ChangeVoiceAdapter extends BaseQuickAdapter<ChangeVoiceBean, BaseViewHolder> {

    public ChangeVoiceAdapter() {
        super(R.layout.item_fgaudsa_changevoice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChangeVoiceBean item) {
        bindItem(holder, (ChangeVoiceBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, ChangeVoiceBean bean) {
        holder.setText(R.id.tv_text, bean.getTitle());
        holder.setImageResource(R.id.iv_image,bean.getImage());
        // The selected option's title takes the home_teac_three color and every other title takes
        // main_text. The host must rebind rows after changing isSelect for the highlight to move.
        holder.setTextColor(R.id.tv_text,bean.isSelect()?getRecyclerView().getResources().getColor(R.color.home_teac_three)  :getRecyclerView().getResources().getColor(R.color.main_text));
    }
}
