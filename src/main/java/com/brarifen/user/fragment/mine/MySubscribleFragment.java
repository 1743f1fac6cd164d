/*
 * Shows a vertical list in a RecyclerView. initViews creates the layout manager and binds a
 * MySubscribleAdapter to the list, and lazyLoad then fills the adapter with five fixed TestBean
 * items. lazyLoad therefore needs initViews to have run first, or adapter is still null. The
 * presenter comes from createOrderPresenter, and ButterKnife binding follows onCreateView and
 * onDestroyView.
 */
package com.brarifen.user.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.MySubscribleAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.TestBean;
import com.brarifen.user.contract.NoopContract;
import com.brarifen.user.presenter.OrderPresenter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MySubscribleFragment extends LazyLoadFragment implements NoopContract.View2 {

    @BindView(R.id.rv_coupon_fg)
    RecyclerView rvCouponFg;
    @BindView(R.id.srl_coupin)
    SmartRefreshLayout srlCoupin;

    /**
     * This list is never cleared, so each lazyLoad call adds five more items to it.
     */
    private List<TestBean> data = new ArrayList<>();

    Unbinder unbinder;
    private MySubscribleAdapter adapter;

    @Override
    protected void lazyLoad() {
        data.add(new TestBean("我的", "你的"));
        data.add(new TestBean("我的", "你的"));
        data.add(new TestBean("我的", "你的"));
        data.add(new TestBean("我的", "你的"));
        data.add(new TestBean("我的", "你的"));
        // Gives the adapter the whole list, replacing what it showed before.
        adapter.setNewData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mysub_freetime;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through a protected factory that returns OrderPresenter2, so its type is fixed at
        // creation.
        return createOrderPresenter();
    }

    protected OrderPresenter2 createOrderPresenter() {
        return new OrderPresenter2(this, context);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MySubscribleAdapter();
        rvCouponFg.setLayoutManager(linearLayoutManager);
        // The adapter attaches itself to this RecyclerView, so it must run after the layout
        // manager is set.
        adapter.bindToRecyclerView(rvCouponFg);
        // Nested scrolling stays on, so the list passes its scroll events to a nested-scrolling
        // parent.
        rvCouponFg.setNestedScrollingEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
