/*
 * Shows the user's full order list in a pull-to-refresh RecyclerView, where each row can be
 * cancelled or opened. An OrderListPresenter, built with this fragment as its view, loads pages by
 * pageIndex. lazyLoad, pull-to-refresh and later visible resumes ask for page 1, and load-more
 * asks for the next page. showOrders or showEmpty then replace or extend the adapter data and end
 * the matching gesture. A cancel tap stores the row's order id before calling the presenter, and
 * showResult uses that id to drop the row. onCreateView binds the two views through ButterKnife,
 * and onDestroyView releases them.
 */
package com.brarifen.user.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.order.XMIndirectOrderActivity;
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

public class AllorderFragment extends LazyLoadFragment implements OrderListContract.View2{

    @BindView(R.id.rv_ordercenter)
    RecyclerView rvOrdercenter;
    @BindView(R.id.sml_ordercenter)
    SmartRefreshLayout smlOrdercenter;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls it to null the bound view
     * fields again.
     */
    Unbinder viewUnbinder;
    /**
     * False until the first onResume; onResume reads it to skip reloading on that first pass,
     * because lazyLoad does the first load.
     */
    private boolean resumed;
    AllorderAdapter adapter;
    /**
     * Page last asked for. 1 means a refresh is in flight and anything higher means a load-more;
     * showOrders and showEmpty read it to choose between replacing and appending.
     */
    private int pageIndex = 1;

    /**
     * Adapter index of the cancelled order's row, found by showResult. It is -1 when that order is
     * no longer listed.
     */
    private int cancelPosition = -1;

    /** Order id of the row whose cancel button was last tapped; showResult removes that row. */
    private String cancelOrderId;


    /**
     * Delegates to newPresenter, which passes this fragment as the view so the presenter can reply
     * through showOrders, showEmpty and showResult.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * First load of the list, with pageIndex still at its starting value of 1.
     */
    @Override
    protected void lazyLoad() {
        ((OrderListPresenter) presenter).loadPage(pageIndex);
        LogUtils.logInfo("onResume","第一次加载数据");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_rv;
    }

    protected OrderListPresenter newPresenter() {

        return new OrderListPresenter(this, context);
    }




    @Override
    protected void initViews() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

       adapter = new AllorderAdapter();

        rvOrdercenter.setLayoutManager(manager);
        // Sets this adapter on the RecyclerView, so both must be ready before the listeners below
        // have rows to act on.
        adapter.bindToRecyclerView(rvOrdercenter);
        rvOrdercenter.setNestedScrollingEnabled(true);

        // Handles taps on the buttons inside a row; position is the adapter index of the tapped
        // row, read straight from the adapter data.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_orderall_cancle:
                        // Remember the order before sending the request. A second cancel tap
                        // overwrites it.
                        cancelOrderId = AllorderFragment.this.adapter.getData().get(position).getOrderId();
                        ((OrderListPresenter) presenter).requestOrder(cancelOrderId);

                        break;
                    // Confirm opens the order detail screen with the row's order id, service
                    // status and pay rate, the same extras a tap on the row itself sends.
                    case R.id.tv_orderall_confirm:
                        Intent intent = new Intent(getActivity(), XMIndirectOrderActivity.class);
                        intent.putExtra("orderid", ((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getOrderId());
                        intent.putExtra("status",((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getServStatus());
                        intent.putExtra("payrate",((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getPayRate());
                        startActivity(intent);
                        break;
                }
            }
        });
        // A tap elsewhere on a row opens the same detail screen as the confirm button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), XMIndirectOrderActivity.class);
                intent.putExtra("orderid", ((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getOrderId());
                intent.putExtra("status",((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getServStatus());
                intent.putExtra("payrate",((OrderListBean.ResultBean)AllorderFragment.this.adapter.getData().get(position)).getPayRate());
                startActivity(intent);
            }
        });
        // Pull-to-refresh restarts paging at 1, so showOrders replaces the list instead of
        // appending.
        smlOrdercenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });

        smlOrdercenter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for the following page, for example 1, then 2, then 3;
                // showOrders appends those rows.
                pageIndex++;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });

        MobclickAgent.onEvent(context,"AllorderFragment");

    }

    /**
     * Page 1 replaces the list: an empty result clears it and shows the empty view with a no-data
     * text, else the rows become the adapter data; then the refresh spinner stops. Later pages
     * append their rows, or show a no-more-data toast when empty, and stop the load-more spinner.
     */
    @Override
    public void showOrders(OrderListBean bean) {

        if(pageIndex == 1){
            if ( bean.getResult().size()== 0) {

                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);

                setEmptyText("暂无数据");
            }else {
                adapter.setNewData(bean.getResult());
            }
            smlOrdercenter.finishRefresh(true);
        }else {
            if(bean.getResult().size() == 0){
                ToastHelper.showToast("暂无更多数据");
            }else {
                adapter.addData(bean.getResult());
            }
            smlOrdercenter.finishLoadMore(true);
        }
    }

    /**
     * Leaves the list untouched and only ends the gesture pageIndex says is running: above 1 it
     * was a load-more, otherwise a refresh.
     */
    @Override
    public void showEmpty() {
        if(pageIndex >1)
            smlOrdercenter.finishLoadMore(true);
        else
            smlOrdercenter.finishRefresh(true);

    }

    @Override
    public void showResult(StringBean stringBean) {
        ToastHelper.showToast("取消订单成功");
        // The reply does not say which order it is for, so the row is found by the stored order id,
        // wherever the list has moved it since the tap.
        cancelPosition = adapter.indexOfOrder(cancelOrderId);
        if (cancelPosition < 0) {
            return;
        }
        adapter.notifyItemRemoved(cancelPosition);
        adapter.getData().remove(cancelPosition);
        // Example: with five rows and the cancelled one at index 1, four remain, so rows 1 to 3
        // are redrawn with their new positions and later taps point at the right row.
        adapter.notifyItemRangeChanged(cancelPosition,adapter.getData().size() - cancelPosition);
    }

    /**
     * Inflates through the base class, then binds the annotated fields to the new view;
     * rvOrdercenter and smlOrdercenter are only usable after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the first resume. On later ones it reloads page 1 only while the page is visible
        // to the user, for example when coming back from the detail screen.
        if (resumed && getUserVisibleHint()) {
            pageIndex = 1;
            ((OrderListPresenter) presenter).loadPage(pageIndex);
            LogUtils.logInfo("onResume","调用了1");
        } else {
            resumed = true;
        }
        // Starts the analytics page timer that onPause ends under the same name.
        MobclickAgent.onPageStart("AllorderFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllorderFragment");
    }
}
