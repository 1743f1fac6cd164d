/*
 * Shows one category's items as a paged list with pull-to-refresh and load-more, for the category
 * id passed in the arguments under "catId". The presenter is asked for a page in three cases: on
 * the first lazy load, on refresh (page reset to 1) and on load-more (page incremented). It
 * answers through showCateList with the items, or through showRefreshEnd, which only closes the
 * indicator. The shared page field decides whether a response replaces or extends the list, and
 * which indicator to finish. Tapping an item opens either a discussion screen or a web page,
 * depending on the item's positionId.
 */
package com.brarifen.user.fragment.main.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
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
 * 次级分类列表
 */
public class XMCouDetailListFragment extends LazyLoadFragment implements CateListContract.View2{

    @BindView(R.id.rv_couemo_fg)
    RecyclerView rvCouemoFg;
    @BindView(R.id.srl_couemo)
    SmartRefreshLayout srlCouemo;
    Unbinder viewUnbinder;
    private Handler handler = new Handler();
    /**
     * Read once from the arguments and sent unchanged with every page request.
     */
    private int categoryId;
    private CouemoAdapter adapter;
    /**
     * One-based number of the page most recently requested; for example, after the first load and
     * two load-mores it is 3.
     */
    private int page = 1;
    @Override
    protected BasePresenter createPresenter() {
        // Built through the protected factory below; lazyLoad and both listeners cast it back to
        // CateListPresenter, so an override must still return that type.
        return createCateListPresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The key matches the one the parent tab fragment writes; Bundle.getInt yields 0 when the
        // key is absent.
        categoryId = arguments.getInt("catId");
    }

    /**
     * page is still 1 here on the first visit, so the first response takes the replace branch of
     * showCateList.
     */
    @Override
    protected void lazyLoad() {
        ((CateListPresenter) presenter).requestCateList(categoryId,page);
    }

    protected CateListPresenter createCateListPresenter() {
        return new CateListPresenter(this, context);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CouemoAdapter();
        rvCouemoFg.setLayoutManager(manager);
        // bindToRecyclerView also installs this adapter on the RecyclerView, so no separate
        // setAdapter call is made.
        adapter.bindToRecyclerView(rvCouemoFg);
        rvCouemoFg.setNestedScrollingEnabled(true);
        rvCouemoFg.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divideritem2));
        rvCouemoFg.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly; positionId 1 opens the in-app
                // discussion screen, and every other value opens the item's H5 URL with its title.
                if(((CateListBean.ResultBean.PageItemsBean) XMCouDetailListFragment.this.adapter.getData().get(position)).getPositionId() == 1){
                    Intent intent = new Intent(getActivity(), XMWebDiscussActivity.class);
                    // The id is passed as a String, so an article id of 42 arrives as "42".
                    intent.putExtra("articleId", ""+((CateListBean.ResultBean.PageItemsBean) XMCouDetailListFragment.this.adapter.getData().get(position)).getArticleId());
                    startActivity(intent);
                }else {
                    PageRouter.openWebWithToken(getActivity(),((CateListBean.ResultBean.PageItemsBean) XMCouDetailListFragment.this.adapter.getData().get(position)).getH5Url(),((CateListBean.ResultBean.PageItemsBean) XMCouDetailListFragment.this.adapter.getData().get(position)).getTitle());
                }
            }
        });
        srlCouemo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the rows instead of appending them.
                page = 1;
                ((CateListPresenter) presenter).requestCateList(categoryId,page);
            }
        });

        srlCouemo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request; if the request ends through
                // showRefreshEnd, the page is rolled back there.
                page++;
                ((CateListPresenter) presenter).requestCateList(categoryId,page);
            }
        });

    }

    @Override
    public void showCateList(CateListBean cateListBean) {
        // Both the first load and every pull-to-refresh arrive here, because both request page 1.
        if(page == 1){
            // On an empty first page the old data is cleared, then the empty view and its text are
            // set.
            if(cateListBean.getResult().getPageItems().size() ==0){
                adapter.setNewData(cateListBean.getResult().getPageItems());
                adapter.setEmptyView(emptyView);
                setEmptyText("暂无数据");
            }else{
                adapter.setNewData(cateListBean.getResult().getPageItems());
                // Returns the view to the top so the refreshed list starts at its first item.
                rvCouemoFg.smoothScrollToPosition(0);
            }
            // Page 1 always ends with finishRefresh, and later pages with finishLoadMore, whether
            // or not items arrived.
            srlCouemo.finishRefresh(true);
        }else{
            if(cateListBean.getResult().getPageItems().size() ==0){
                // An empty later page leaves the existing rows untouched and only informs the
                // user.
                ToastHelper.showToast("暂无更多数据");
            }else {
                adapter.addData(cateListBean.getResult().getPageItems());
            }
            srlCouemo.finishLoadMore(true);
        }
    }

    @Override
    public void showRefreshEnd() {
        // page above 1 means a load-more was pending; stepping back lets the next load-more ask
        // for the same page again, so 3 becomes 2 and the retry requests 3.
        if (page > 1) {
            page--;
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
