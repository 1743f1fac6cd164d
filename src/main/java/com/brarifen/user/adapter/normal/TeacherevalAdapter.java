/*
 * Binds evaluation rows on a teacher's page: the reviewer's avatar cropped to a circle, the
 * nickname, a coloured badge naming the kind of service bought, the comment text and its
 * evaluation time. The avatar goes through ImageUrlUtils with 300 as the second argument and then
 * Glide, with a local placeholder as fallback. A divider view is hidden on the row at adapter
 * position 0 and shown on all others.
 */
package com.brarifen.user.adapter.normal;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.TeacherInfoBean;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ImageUrlUtils;

public class TeacherevalAdapter extends BaseQuickAdapter<TeacherInfoBean.ResultBean.EvaluateListBean, BaseViewHolder> {
    public TeacherevalAdapter() {
        super(R.layout.item_teacheval_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.EvaluateListBean item) {
        bindEvaluation(holder, item);
    }

    protected void bindEvaluation(@NonNull BaseViewHolder holder, TeacherInfoBean.ResultBean.EvaluateListBean item) {
        // This checks the raw avatar string, unlike the article and test adapters, which check the
        // built URL. An empty avatar clears any pending Glide request on the recycled ImageView
        // before the placeholder is set, so an earlier reviewer's face cannot appear late.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide
                    .with(mContext)
                    .load(ImageUrlUtils.imageUrl(item.getAvatar(), 300))
                    .placeholder(R.mipmap.login_headportrai)
                    .circleCrop()
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_teace_image));
        } else {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_teace_image));
            holder.setImageResource(R.id.iv_teace_image, R.mipmap.login_headportrai);
        }
        holder.setText(R.id.iv_teace_name, item.getNickname());
        // Type 1 maps to the call-service badge, 2 to the text-service badge, and 3 and 4 to the
        // same package badge with identical text, colour and background. Any other value sets none
        // of them, so the view keeps whatever badge the recycled row last showed.
        if (item.getServiceType() == 1) {
            holder.setText(R.id.iv_teace_type, "购买了通话服务");
            holder.setTextColor(R.id.iv_teace_type, Color.parseColor("#c31cc5"));
            holder.setBackgroundRes(R.id.iv_teace_type, R.drawable.shape_eval_bkg_s);
        } else if (item.getServiceType() == 2) {
            holder.setText(R.id.iv_teace_type, "购买了文字服务");
            holder.setTextColor(R.id.iv_teace_type, Color.parseColor("#2792ff"));
            holder.setBackgroundRes(R.id.iv_teace_type, R.drawable.shape_eval_bkg_s1);
        } else if (item.getServiceType() == 3) {
            holder.setText(R.id.iv_teace_type, "购买了套餐服务");
            holder.setTextColor(R.id.iv_teace_type, Color.parseColor("#228c9f"));
            holder.setBackgroundRes(R.id.iv_teace_type, R.drawable.shape_eval_bkg_s2);
        } else if (item.getServiceType() == 4) {
            holder.setText(R.id.iv_teace_type, "购买了套餐服务");
            holder.setTextColor(R.id.iv_teace_type, Color.parseColor("#228c9f"));
            holder.setBackgroundRes(R.id.iv_teace_type, R.drawable.shape_eval_bkg_s2);
        }
        holder.setText(R.id.iv_teace_desc, item.getContent());
        // The time is formatted to minute precision. Prepending "" only makes sure a String
        // reaches setText.
        holder.setText(R.id.iv_teace_time, "" + DateUtils.formatTimestamp(String.valueOf(item.getEvaluateTime()), "yyyy-MM-dd HH:mm"));
        // Position 0 hides the divider (false means GONE), and every later position shows it.
        // Because this uses getAdapterPosition, an insert above a row changes its divider only
        // after that row is rebound.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.view, false);
        } else {
            holder.setGone(R.id.view, true);
        }
    }
}
