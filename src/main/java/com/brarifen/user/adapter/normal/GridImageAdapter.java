/*
 * Shows the picked local media in a grid. While fewer than the maximum are selected, a camera cell
 * follows the pictures. getItemCount and getItemViewType both read selectList, so the cell at
 * index selectList.size() becomes the camera type. bindMediaItem then either shows the camera icon
 * or loads the compressed image and wires a delete button. setSelectList stores the caller's list
 * object itself, so deletions here change that same list. Callers set the cap with
 * setMaxSelectNum.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter  extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Values returned by getItemViewType: the camera code marks the add cell after the last
     * picture, and the picture code marks every other cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private int maxSelectNum = 9;// 最多照片数，默认9张
    /**
     * The list that drives the cell count, the view types and the deletions.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        LocalMedia media = (LocalMedia) item;

        bindMediaItem(helper, media);
    }

    public GridImageAdapter() {
        super(R.layout.gv_filter_image);
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Each branch sets the delete view's visibility itself, because recycled holders can switch
     * between the camera and picture types.
     */
    protected void bindMediaItem(@NonNull final BaseViewHolder holder, LocalMedia media) {
        if (holder.getItemViewType() == TYPE_CAMERA) {
            holder.setImageResource(R.id.fiv, R.mipmap.photograph_image);
            holder.addOnClickListener(R.id.fiv);
            holder.setGone(R.id.ll_del,false);
        } else {
            holder.addOnClickListener(R.id.fiv);
            holder.setGone(R.id.ll_del,true);
            // The position is read at click time rather than captured at bind time, so the right
            // entry is removed after earlier rows were deleted.
            holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION (-1) appears while the row is being removed or laid out.
                    // Removing at -1 would throw.
                    if (position != RecyclerView.NO_POSITION) {
                        selectList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows after the removed one, so their view types are worked
                        // out again. For example, with max 9 and 3 pictures, deleting index 1
                        // moves the camera cell from index 3 to 2.
                        notifyItemRangeChanged(position, selectList.size());
                    }
                }
            });

            // With no compressed path, no image request is made and the view is left as it is.
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                Glide.with(mContext)
                        .load(media.getCompressPath())
                        .into((ImageView) holder.getView(R.id.fiv));
            }
        }

    }

    @Override
    public int getItemCount() {
        // With max 9 and 3 selected, this returns 4 and index 3 is the camera cell. With 9
        // selected it returns 9 and there is no camera cell.
        if (selectList.size() < maxSelectNum) {
            return selectList.size() + 1;
        } else {
            return selectList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    private boolean isAddPosition(int position) {
        int size = selectList.size() == 0 ? 0 : selectList.size();
        return position == size;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
