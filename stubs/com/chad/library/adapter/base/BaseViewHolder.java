/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x's BaseViewHolder (not served on Maven Central):
 * a RecyclerView.ViewHolder with a view cache, fluent setters and child click / long click hooks
 * that report to the owning BaseQuickAdapter's listeners. */
package com.chad.library.adapter.base;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Views already looked up in itemView, by id. */
    private final SparseArray<View> views = new SparseArray<>();
    /** The adapter that created this holder; its child listeners receive the clicks. */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** visible true shows the view, false makes it GONE. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * A click on each of these child views goes to the adapter's OnItemChildClickListener with
     * this row's position. Ids missing from this row's layout are skipped.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getLayoutPosition());
                    }
                }
            });
        }
        return this;
    }

    /**
     * A long click on each of these child views goes to the adapter's
     * OnItemChildLongClickListener; without one the long click is not consumed.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return adapter != null && adapter.getOnItemChildLongClickListener() != null
                            && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, getLayoutPosition());
                }
            });
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }
}
