/*
 * Shows a vertical list of TestBean rows in a lazily loaded fragment. initViews sets up the
 * RecyclerView with a vertical LinearLayoutManager and creates the CollectAdapter. lazyLoad then
 * passes the adapter a list of five identical entries, so initViews must have run first or adapter
 * is still null. onCreateView binds the annotated view through ButterKnife, and onDestroyView
 * releases that binding. The presenter is a GenericPresenter built with this fragment as its view.
 */
package com.brarifen.user.fragment.collect;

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
import com.brarifen.user.adapter.normal.CollectAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.TestBean;
import com.brarifen.user.contract.PlainContract;
import com.brarifen.user.presenter.GenericPresenter;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleFragment extends LazyLoadFragment implements  PlainContract.View2 {

    @BindView(R.id.rv_ordercenter)
    RecyclerView rvOrdercenter;
    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView sets rvOrdercenter
     * back to null.
     */
    Unbinder unbinder;
    private CollectAdapter adapter;
    /**
     * Each lazyLoad call appends five more entries to this list before handing it to the adapter.
     */
    private List<TestBean> beans=new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override

    protected void lazyLoad() {
        beans.add(new TestBean("我的","你的"));
        beans.add(new TestBean("我的","你的"));
        beans.add(new TestBean("我的","你的"));
        beans.add(new TestBean("我的","你的"));
        beans.add(new TestBean("我的","你的"));
        // setNewData replaces whatever the adapter showed with the contents of beans.
        adapter.setNewData(beans);


    }


    protected GenericPresenter buildPresenter() {
        return new GenericPresenter(this, context);

    }



    @Override
    protected void initViews() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new CollectAdapter();
        rvOrdercenter.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvOrdercenter);
        rvOrdercenter.setNestedScrollingEnabled(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife fills rvOrdercenter from it
        // afterwards, so the field is only set once this call has returned.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_rv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this must run only
        // once per onCreateView.
        unbinder.unbind();
    }

}
