/*
 * Renders a teacher's tags as chips and cycles through three background and text-colour pairs by
 * row position, so that neighbouring tags differ. The style depends on getAdapterPosition, not on
 * the tag, so a tag can change style when items before it are inserted or removed. The colour
 * lookup goes through getRecyclerView's resources, so the adapter must be attached to a
 * RecyclerView when it binds.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;

public class TeacherTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TeacherTagsAdapter() {
        super(R.layout.item_teacher_tag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        bindTag(holder, item);
    }

    protected void bindTag(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_teacher_tag, item);
        // Position modulo 3 picks the pair: 0, 3, 6 use the first, 1, 4, 7 the second, and 2, 5, 8
        // the third. A position of -1 gives -1 in Java, which matches no branch and leaves the
        // previous style in place.
        if (holder.getAdapterPosition() % 3 == 0) {
            holder.setBackgroundRes(R.id.tv_teacher_tag, R.drawable.shape_tch_tag1_s);
            holder.setTextColor(R.id.tv_teacher_tag, getRecyclerView().getResources().getColor(R.color.teacher_tag));
        } else if (holder.getAdapterPosition() % 3 == 1) {
            holder.setBackgroundRes(R.id.tv_teacher_tag, R.drawable.shape_tch_tag2_s);
            holder.setTextColor(R.id.tv_teacher_tag, getRecyclerView().getResources().getColor(R.color.teacher_tag1));
        } else if (holder.getAdapterPosition() % 3 == 2) {
            holder.setBackgroundRes(R.id.tv_teacher_tag, R.drawable.shape_tch_tags3_s);
            holder.setTextColor(R.id.tv_teacher_tag, getRecyclerView().getResources().getColor(R.color.teacher_tag2));
        }
    }
}
