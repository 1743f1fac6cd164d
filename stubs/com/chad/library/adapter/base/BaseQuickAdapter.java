/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x's BaseQuickAdapter (not served on Maven Central):
 * a RecyclerView adapter over a List<T>. It inflates the row layout, hands each row and its item to
 * convert(), reports row taps to OnItemClickListener and taps on addOnClickListener views to
 * OnItemChildClickListener, and shows the empty view as the only row while the list is empty. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the row that holds the empty view. */
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private int mLayoutResId;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one row: item is the row's element of getData(), or null for a row past its end. */
    protected abstract void convert(K helper, T item);

    /** Makes this adapter the RecyclerView's adapter and remembers the RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /** The RecyclerView given to bindToRecyclerView, or null. */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** The live list: changes to it show after a notify call. */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Uses this list (not a copy; null means a new empty list) and redraws every row. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyAdded(mData.size() - 1, 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyAdded(position, 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyAdded(mData.size() - newData.size(), newData.size());
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyAdded(position, newData.size());
    }

    /** Rows were inserted; if the list was empty before, the empty row goes away, so redraw all. */
    private void notifyAdded(int position, int count) {
        if (mEmptyView != null && mData.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, count);
        }
    }

    /** Shows emptyView as the only row whenever the list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** A view of a row currently laid out in the bound RecyclerView, or null. */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    private boolean isEmptyRowShown() {
        return mEmptyView != null && mData.size() == 0;
    }

    @Override
    public int getItemCount() {
        return isEmptyRowShown() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyRowShown() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    /** View type of a data row. */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            // The empty view itself is moved into this frame when the row is bound.
            FrameLayout frame = new FrameLayout(mContext);
            ViewGroup.LayoutParams emptyParams = mEmptyView == null ? null : mEmptyView.getLayoutParams();
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    emptyParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : emptyParams.width,
                    emptyParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : emptyParams.height));
            holder = createBaseViewHolder(frame);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Holder for a data row of the given view type. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (mEmptyView != null && mEmptyView.getParent() != frame) {
                if (mEmptyView.getParent() != null) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                frame.removeAllViews();
                frame.addView(mEmptyView);
            }
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                    }
                }
            });
        }
        convert(holder, position < mData.size() ? mData.get(position) : null);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        /** true consumes the long click. */
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
