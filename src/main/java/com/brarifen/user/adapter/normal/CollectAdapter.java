/*
 * Fills item_collect_list rows from TestBean: the bean title, the bean's image string as the
 * description, and fixed literals for the time, tested label and count.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.TestBean;

public class CollectAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public CollectAdapter() {
        super(R.layout.item_collect_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestBean item) {
        bindItem(holder, (TestBean) item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, TestBean bean) {
        // A non-empty bean image only decides whether the load runs, since the picture always
        // comes from one fixed URL. Rows with an empty image keep whatever the recycled view last
        // showed.
        if (!TextUtils.isEmpty(bean.getImage())){
            Glide.with(mContext).load("http://images.example/aliyun/2017-05-18/591d7102bb6bc.jpg").into((ImageView) holder.getView(R.id.iv_collect_image));
        }

        holder.setText(R.id.iv_collect_title, bean.getTitle());
        holder.setText(R.id.iv_collect_desc, bean.getImage());
        holder.setText(R.id.iv_collect_time, "1xiaoshi");
        holder.setText(R.id.iv_collect_istest, "已测");
        holder.setText(R.id.iv_collect_number, "12222");
    }
}
