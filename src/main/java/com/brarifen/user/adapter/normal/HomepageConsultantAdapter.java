/*
 * Binds the recommended counsellors on the home page into rows with an avatar, a recommendation
 * tag and a nickname. The background cycles through three drawables by row position. convert
 * passes each row to bindTeacherItem, which loads the avatar or, with no URL, clears any pending
 * load and shows the placeholder.
 */
package com.brarifen.user.adapter.normal;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.HomepageBean;
import com.brarifen.user.utils.ImageUrlUtils;

/**
 * 首页部分条目Adapter
 */

public class HomepageConsultantAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.RecommendTeachersBean, BaseViewHolder> {
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendTeachersBean item) {
        HomepageBean.ResultBean.RecommendTeachersBean teacher = (HomepageBean.ResultBean.RecommendTeachersBean) item;
        bindTeacherItem(helper, teacher);
    }

    public HomepageConsultantAdapter() {
        super(R.layout.item_main_consultant);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindTeacherItem(@NonNull BaseViewHolder helper, HomepageBean.ResultBean.RecommendTeachersBean teacher) {
        if (!TextUtils.isEmpty(ImageUrlUtils.buildImageUrl(teacher.getAvatar(), 0))) {
            Glide.with(mContext)
                    .load(ImageUrlUtils.buildImageUrl(teacher.getAvatar(), 0))
                    .placeholder(R.mipmap.home_placeholder_image)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_main_item_consimage));
        } else {
            // Cancels any load still pending for this recycled view before the placeholder is set,
            // so a late result cannot overwrite it.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_main_item_consimage));
            helper.setImageResource(R.id.iv_main_item_consimage, R.mipmap.home_placeholder_image);
        }
       // Position modulo 3 picks the drawable: rows 0, 3 and 6 get the first, row 4 gets the
       // second (4 % 3 = 1), and row 5 gets the third. At NO_POSITION, -1 % 3 is -1, so no branch
       // runs and the background is left unchanged.
       if (helper.getAdapterPosition()%3==0){
           helper.setBackgroundRes(R.id.v_main_item_bkg,R.drawable.shape_bottom_corners);
       }else if (helper.getAdapterPosition()%3==1){
           helper.setBackgroundRes(R.id.v_main_item_bkg,R.drawable.shape_bottom_corners1);
       }else if (helper.getAdapterPosition()%3==2){
           helper.setBackgroundRes(R.id.v_main_item_bkg,R.drawable.shape_bottom_corners2);
       }
        // A null or empty tag is shown as an empty string.
        helper.setText(R.id.tv_mian_item_tag, TextUtils.isEmpty(teacher.getAppRecommendText())?"":teacher.getAppRecommendText());
        helper.setText(R.id.tv_mian_item_name, teacher.getNickname());
    }
}
