/*
 * Shows a vertical list of TestBean rows through a CouponNotUsedAdapter in a lazily loaded
 * fragment. initViews creates the adapter and attaches it to the RecyclerView with a vertical
 * LinearLayoutManager. lazyLoad then fills the list with five identical entries, so it depends on
 * initViews having run first. The presenter is an EmptyPresenter built with this fragment as its
 * view.
 */
package com.brarifen.user.fragment.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.CouponNotUsedAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.TestBean;
import com.brarifen.user.contract.SimpleContract;
import com.brarifen.user.presenter.EmptyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponNotusedFragment extends LazyLoadFragment  implements SimpleContract.View2 {

    @BindView(R.id.rv_coupon_fg)
    RecyclerView rvCouponFg;
    @BindView(R.id.srl_coupin)
    SmartRefreshLayout srlCoupin;
    private CouponNotUsedAdapter adapter;
    Unbinder unbinder;
    /**
     * Each lazyLoad call appends five more entries to this list before it is given to the adapter.
     */
    private List<TestBean> items=new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void lazyLoad() {
        items.add(new TestBean("我的","你的"));
        items.add(new TestBean("我的","你的"));
        items.add(new TestBean("我的","你的"));
        items.add(new TestBean("我的","你的"));
        items.add(new TestBean("我的","你的"));
        // setNewData replaces the adapter's rows with the contents of items.
        adapter.setNewData(items);

    }



    protected EmptyPresenter buildPresenter() {
        return new EmptyPresenter(this, context);
    }


    @Override
    protected void initViews() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new CouponNotUsedAdapter();
        rvCouponFg.setLayoutManager(manager);
        // The adapter is attached to the RecyclerView only after the layout manager is set, so
        // rows are laid out vertically from the first bind.
        adapter.bindToRecyclerView(rvCouponFg);
        rvCouponFg.setNestedScrollingEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_rv;
    }

}
