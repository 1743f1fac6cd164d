/*
 * Shows a pull-to-refresh, paged order list whose rows can only be cancelled. An
 * OrderListPresenter, with this fragment as its view, fetches pages by pageIndex. lazyLoad,
 * pull-to-refresh and visible resumes after the first ask for page 1, and load-more asks for the
 * next page. showOrders or showEmpty then replace or extend the adapter data and stop the matching
 * spinner. The cancel button stores the row's order id and sends the request, and showResult then
 * finds that id and removes its row.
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

public class CompleteOrderFragment extends LazyLoadFragment implements OrderListContract.View2{

    @BindView(R.id.rv_ordercenter)
    RecyclerView rvOrdercenter;
    @BindView(R.id.sml_ordercenter)
    SmartRefreshLayout smlOrdercenter;
    Unbinder viewUnbinder;
    /**
     * False until the first onResume, which only sets it; later visible resumes reload.
     */
    private boolean resumed;
    AllorderAdapter adapter;
    /**
     * Page last asked for; 1 marks a refresh and anything higher a load-more.
     */
    private int pageIndex = 1;

    /**
     * Adapter index of the cancelled row as found by showResult; -1 before that and when the order
     * is no longer listed.
     */
    private int cancelPosition = -1;

    /**
     * Order id of the row whose cancel button was last tapped; a later tap replaces it.
     */
    private String cancelOrderId;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void lazyLoad() {
        ((OrderListPresenter) presenter).loadPage(pageIndex);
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
        adapter.bindToRecyclerView(rvOrdercenter);
        rvOrdercenter.setNestedScrollingEnabled(true);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel button is handled; this fragment sets no listener for taps on
                // the row itself.
                if (view.getId() == R.id.tv_orderall_cancle) {
                    // showResult looks the row up by this order id once the cancel request returns.
                    cancelOrderId = CompleteOrderFragment.this.adapter.getData().get(position).getOrderId();
                    ((OrderListPresenter) presenter).requestOrder(cancelOrderId);
                }
            }
        });

        smlOrdercenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so showOrders replaces the list.
                pageIndex = 1;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });

        smlOrdercenter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page, for example from 2 to 3, and showOrders
                // appends it.
                pageIndex++;
                ((OrderListPresenter) presenter).loadPage(pageIndex);
            }
        });

        MobclickAgent.onEvent(context,"CompleteOrderFragment");

    }

    /**
     * On page 1, an empty result clears the list and shows the empty view, and other results
     * replace the list; the refresh then ends. Later pages append rows, or toast when empty, and
     * end load-more.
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
     * Stops only the spinner that pageIndex says is active, leaving the list as it is.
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

        // Finds the row by id because rows may have been reloaded or appended since the tap; if
        // the order is gone, the method ends after the toast.
        cancelPosition = adapter.indexOfOrder(cancelOrderId);
        if (cancelPosition < 0) {
            return;
        }
        adapter.notifyItemRemoved(cancelPosition);
        adapter.getData().remove(cancelPosition);
        // With six rows and the cancelled one at index 2, five remain and rows 2 to 4 are redrawn
        // with their new positions.
        adapter.notifyItemRangeChanged(cancelPosition,adapter.getData().size() - cancelPosition);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 only on resumes after the first, and only while visible to the user.
        if (resumed && getUserVisibleHint()) {
            pageIndex = 1;
            ((OrderListPresenter) presenter).loadPage(pageIndex);
            LogUtils.logInfo("onResume","调用了");
        } else {
            resumed = true;
        }
        MobclickAgent.onPageStart("CompleteOrderFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CompleteOrderFragment");
    }


}
