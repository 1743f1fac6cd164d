package com.brarifen.user.fragment.main.community;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.CouemoAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.contract.CateListContract;
import com.brarifen.user.presenter.CateListPresenter;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 心理测试次级分类列表，点击打开测试的 h5 页面
 */
public class XMTestDetailListFragment extends LazyLoadFragment implements CateListContract.View2 {

    @BindView(R.id.rv_couemo_fg)
    RecyclerView rvCouemoFg;
    @BindView(R.id.srl_couemo)
    SmartRefreshLayout srlCouemo;
    private int categoryId;
    private CouemoAdapter adapter;
    /** 当前页，从 1 开始；1 替换列表，大于 1 追加 */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return new CateListPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // 与 XMTestMainFragment 放入的 key 一致
        categoryId = arguments.getInt("catId");
    }

    @Override
    protected void stopDotsAnimation() {
        ((CateListPresenter) presenter).requestCateList(categoryId, page);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CouemoAdapter();
        rvCouemoFg.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvCouemoFg);
        rvCouemoFg.setNestedScrollingEnabled(true);
        rvCouemoFg.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divideritem2));
        rvCouemoFg.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                CateListBean.ResultBean.PageItemsBean item = (CateListBean.ResultBean.PageItemsBean) adapter.getData().get(position);
                PageRouter.openWebWithToken(getActivity(), item.getH5Url(), item.getTitle());
            }
        });
        srlCouemo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                ((CateListPresenter) presenter).requestCateList(categoryId, page);
            }
        });
        srlCouemo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                ((CateListPresenter) presenter).requestCateList(categoryId, page);
            }
        });
    }

    @Override
    public void showCateList(CateListBean cateListBean) {
        if (page == 1) {
            if (cateListBean.getResult().getPageItems().size() == 0) {
                adapter.setEmptyView(emptyView);
                setEmptyText("暂无数据");
            } else {
                adapter.setNewData(cateListBean.getResult().getPageItems());
                rvCouemoFg.smoothScrollToPosition(0);
            }
            srlCouemo.finishRefresh(true);
        } else {
            if (cateListBean.getResult().getPageItems().size() == 0) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                adapter.addData(cateListBean.getResult().getPageItems());
            }
            srlCouemo.finishLoadMore(true);
        }
    }

    @Override
    public void showRefreshEnd() {
        if (page > 1) {
            srlCouemo.finishLoadMore(true);
        } else {
            srlCouemo.finishRefresh(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_couemolist;
    }
}
