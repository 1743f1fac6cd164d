/*
 * Shows a vertical list in a RecyclerView backed by a MySubscribletAdapter. initViews sets up the
 * layout manager and binds the adapter, and lazyLoad fills it with five fixed TestBean items.
 * lazyLoad uses adapter directly, so it depends on initViews having created it. The presenter is a
 * CoursePresenter from createCoursePresenter, and ButterKnife binding follows onCreateView and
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
import com.brarifen.user.adapter.normal.MySubscribletAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.TestBean;
import com.brarifen.user.contract.StubContract;
import com.brarifen.user.presenter.CoursePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MySubscribletFragment extends LazyLoadFragment implements StubContract.View2{

    Unbinder unbinder;
    @BindView(R.id.rv_coupon_fg)
    RecyclerView rvCouponFg;
    @BindView(R.id.srl_coupin)
    SmartRefreshLayout srlCoupin;

    /**
     * This list is never cleared, so each lazyLoad call appends another five items.
     */
    private List<TestBean> data = new ArrayList<>();

    private MySubscribletAdapter adapter;

    @Override
    protected void lazyLoad() {
        data.add(new TestBean("我的","你的"));
        data.add(new TestBean("我的","你的"));
        data.add(new TestBean("我的","你的"));
        data.add(new TestBean("我的","你的"));
        data.add(new TestBean("我的","你的"));
        // The adapter receives the whole accumulated list, replacing its previous contents.
        adapter.setNewData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mysub_freetime;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through a protected factory whose return type is CoursePresenter.
        return createCoursePresenter();
    }

    protected CoursePresenter createCoursePresenter() {
        return new CoursePresenter(this, context);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MySubscribletAdapter();
        rvCouponFg.setLayoutManager(linearLayoutManager);
        // Attaching the adapter comes after setting the layout manager, so the list can lay out
        // its items.
        adapter.bindToRecyclerView(rvCouponFg);
        // Nested scrolling is on, so the list passes its scroll events to a nested-scrolling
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
