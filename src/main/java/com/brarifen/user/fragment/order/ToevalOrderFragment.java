/*
 * Shows a paged, pull-to-refresh list of orders backed by OrderListPresenter, which answers
 * through showOrders or showEmpty. pageIndex is the shared state: the first lazy load, a refresh
 * and a later resume use page 1, and load-more increments it. showOrders reads pageIndex to choose
 * between replacing the list and appending to it, so it must be set before each loadPage call.
 * Tapping an item's cancel view sends that order's id to the presenter's requestOrder, and
 * MobclickAgent records a setup event plus page start and end on resume and pause.
 */
package com.brarifen.user.fragment.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.AllorderAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.OrderListBean;
import com.brarifen.user.contract.OrderListContract;
import com.brarifen.user.presenter.OrderListPresenter;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class ToevalOrderFragment extends LazyLoadFragment  implements OrderListContract.View2 {
    @BindView(R.id.rv_ordercenter)
    RecyclerView rvOrdercenter;
    @BindView(R.id.sml_ordercenter)
    SmartRefreshLayout smlOrdercenter;

    AllorderAdapter adapter;
    Unbinder viewUnbinder;
    /**
     * Page number of the latest request, starting at 1; showOrders and showEmpty use it to tell a
     * refresh reply from a load-more reply.
     */
    private int pageIndex = 1;
    private int clickedPosition = -1;


    @Override
    protected BasePresenter createPresenter() {
        return isParentVisible();
    }

    /**
     * Requests the current page, which is 1 until a refresh or load-more changes it.
     */
    @Override
    protected void lazyLoad() {
        ((OrderListPresenter) presenter).loadPage(pageIndex);
    }

    protected OrderListPresenter isParentVisible() {
        return new OrderListPresenter(this,context);
    }

    /**
     * False until the first onResume, which only sets it and leaves the first fetch to lazyLoad;
     * later resumes may reload.
     */
    private boolean hasResumed;

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AllorderAdapter();
        rvOrdercenter.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvOrdercenter);
        rvOrdercenter.setNestedScrollingEnabled(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_orderall_cancle:
                        // The listener's own parameter named adapter hides the field, so
                        // ToevalOrderFragment.this is used to index the fragment's adapter data at
                        // the tapped position and cast it to OrderListBean.ResultBean.
                        clickedPosition = position;
                        ((OrderListPresenter) presenter).requestOrder(((OrderListBean.ResultBean) ToevalOrderFragment.this.adapter.getData().get(position)).getOrderId());
                        break;
                }
            }
        });
        smlOrdercenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the reply replaces the list instead of being
                // appended.
                pageIndex = 1;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });
        smlOrdercenter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request so showOrders sees pageIndex above 1 and appends;
                // for example, after pages 1 and 2 the next pull asks for page 3.
                pageIndex++;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });
        MobclickAgent.onEvent(context, "ToevalOrderFragment");
    }

    @Override
    public void showResult(StringBean result) {

    }

    /**
     * For page 1, an empty result clears the adapter and shows the inherited emptyView with a
     * no-data message, and any other result replaces the list. For later pages, an empty result
     * shows a no-more-data toast and any other result is appended. Each branch then stops its
     * matching refresh or load-more spinner.
     */
    @Override
    public void showOrders(OrderListBean result) {
        if (pageIndex == 1) {
            if (result.getResult().size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                setEmptyText("暂无数据");
            }else {
                adapter.setNewData(result.getResult());
            }
            smlOrdercenter.finishRefresh(true);
        } else {
            if (result.getResult().size() == 0) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                adapter.addData(result.getResult());
            }
            smlOrdercenter.finishLoadMore(true);
        }
    }


    /**
     * Stops whichever spinner matches the pending request and leaves the list untouched; pageIndex
     * 1 means a refresh was pending, and anything larger means a load-more.
     */
    @Override
    public void showEmpty() {
        if (pageIndex > 1) {
            smlOrdercenter.finishLoadMore(true);
        } else {
            smlOrdercenter.finishRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes the list reloads from page 1, but only while the fragment is visible to
        // the user; hidden fragments skip the reload.
        if (hasResumed && getUserVisibleHint()) {
            pageIndex=1;
            ((OrderListPresenter) presenter).loadPage(pageIndex);
            LogUtils.logInfo("onResume","调用了");
        } else {
            hasResumed = true;
        }
        MobclickAgent.onPageStart("ToevalOrderFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ToevalOrderFragment");
    }

    /**
     * Layout resource that must contain rv_ordercenter and sml_ordercenter, which the view binding
     * requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_rv;
    }

}
