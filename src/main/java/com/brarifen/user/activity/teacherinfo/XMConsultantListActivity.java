/*
 * Shows a paged contact list loaded through UserLinkPresenter and opens an audio message page for
 * the contact that is tapped. initData sets up the list, wires pull-to-refresh and load-more, and
 * asks for page 1. showUserLink receives no page number, so it reads pageIndex, which is set
 * before each request, to decide between replacing the list and appending to it. hideLoading uses
 * the same field to close the matching spinner.
 */
package com.brarifen.user.activity.teacherinfo;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.ConsultanlistAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.UserLinkBean;
import com.brarifen.user.contract.UserLinkContract;
import com.brarifen.user.presenter.UserLinkPresenter;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 联系人列表
 */
public class XMConsultantListActivity extends BaseMvpActivity<UserLinkPresenter> implements UserLinkContract.View2{
    @BindView(R.id.srl_consult)
    SmartRefreshLayout srlConsult;
    @BindView(R.id.rv_consult_fg)
    RecyclerView rvConsultFg;
    /**
     * Page last requested, starting at 1. Refresh sets it back to 1 and each load-more adds one,
     * so two load-mores after opening request page 3.
     */
    private int pageIndex = 1;

    private ConsultanlistAdapter adapter;

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // The presenter receives this activity, which implements UserLinkContract.View2, so the
        // loaded contacts arrive in showUserLink.
        presenter = new UserLinkPresenter(this,this);
    }

    @Override
    protected void initData() {
        setMainTitle("联系人");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ConsultanlistAdapter();
        rvConsultFg.setLayoutManager(layoutManager);
        // bindToRecyclerView also installs the adapter on the RecyclerView, so no separate
        // setAdapter call follows.
        adapter.bindToRecyclerView(rvConsultFg);
        rvConsultFg.setNestedScrollingEnabled(true);

        srlConsult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showUserLink replace the rows instead of appending to them.
                pageIndex = 1;
                presenter.requestUserLink(pageIndex);
            }
        });
        srlConsult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increased before the request so that the reply is appended as a later page.
                pageIndex++;
                presenter.requestUserLink(pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is reached through XMConsultantListActivity.this because
                // the listener's parameter shadows it. The tapped row's tuid becomes a string by
                // concatenation with an empty string.
                PageRouter.openAudioMsg(context,""+XMConsultantListActivity.this.adapter.getData().get(position).getTuid(),"1","0",XMConsultantListActivity.this.adapter.getData().get(position).getIsAssistant());
            }
        });
        presenter.requestUserLink(1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_refresh;
    }

    @Override
    public void showUserLink(UserLinkBean dataBean) {
        // An empty first page still goes through setNewData, so rows from an earlier load are
        // cleared before the empty view and its text appear.
        if (pageIndex==1){
            if (dataBean.getResult().size()==0){
                adapter.setNewData(dataBean.getResult());
                adapter.setEmptyView(emptyView);
                setEmptyText("暂无联系人");
            }else {
                adapter.setNewData(dataBean.getResult());
            }
            srlConsult.finishRefresh(true);
            // After a first-page load the list jumps back to its top row.
            rvConsultFg.scrollToPosition(0);
        }else {
            if (dataBean.getResult().size()==0){
                ToastHelper.showToast("暂无更多数据");
            }else {
                adapter.addData(dataBean.getResult());
            }
            srlConsult.finishLoadMore(true);
        }
    }

    @Override
    public void hideLoading() {
        // Closes the load-more footer for pages above 1 and the refresh header otherwise, which
        // mirrors the split in showUserLink.
        if (pageIndex>1){
            srlConsult.finishLoadMore(true);
        }else {
            srlConsult.finishRefresh(true);
        }
    }
}
