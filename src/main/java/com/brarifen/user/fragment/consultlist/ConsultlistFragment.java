/*
 * Shows a paged, pull-to-refresh list of TchListBean page items for one category, whose catId and
 * isExpert flag come from the fragment arguments. Every fetch goes through
 * TchListPresenter.requestTchList with catId and the shared pageNum counter, whether it comes from
 * lazyLoad, pull-to-refresh, load-more or a matching sort or gender event. The presenter answers
 * through showTchList, which replaces the list when pageNum is 1 and appends otherwise. It can
 * also answer through showRefreshEnd, which stops the indicator and steps back a failed page.
 * Tapping a row or its image opens other pages for that row's tuid.
 */
package com.brarifen.user.fragment.consultlist;

import android.os.Bundle;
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
import com.brarifen.user.adapter.normal.ConsultlistAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.contract.TchListContract;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.SortEvent;
import com.brarifen.user.presenter.TchListPresenter;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class ConsultlistFragment extends LazyLoadFragment implements TchListContract.View2 {
    @BindView(R.id.rv_consult_fg)
    RecyclerView rvConsultFg;
    @BindView(R.id.srl_consult)
    SmartRefreshLayout srlConsult;

    Unbinder unbinder;
    /**
     * Chooses the last argument passed to openTeacherPage when the row image is tapped: "2" when
     * true, "1" when false.
     */
    private boolean isExpert;
    private int catId;
    /**
     * The page last requested, starting at 1; showTchList and showRefreshEnd read it to decide
     * between replacing and appending, and between finishing a refresh and finishing a load-more.
     */
    private int pageNum = 1;

    /**
     * Handles SortEvent posted under code 211 on the main thread, but only when the event's catId
     * equals this fragment's catId, so among several instances only the matching category reloads.
     * It stores the type in sortType and resets pageNum to 1 so the answer replaces the list;
     * requestTchList itself receives only catId and pageNum.
     */
    @Subscribe(code = 211, threadMode = ThreadMode.MAIN)
    public void onSortTypeChanged(SortEvent event) {
        if (catId == event.getCatId()) {
            pageNum = 1;
            sortType = event.getType();
            HashMap map = new HashMap();
            map.put("gender", gender);
            ((TchListPresenter) presenter).requestTchList(catId,pageNum);
        }
    }

    /**
     * Works like onSortTypeChanged for events under code 212, except that the event type is stored
     * in gender.
     */
    @Subscribe(code = 212, threadMode = ThreadMode.MAIN)
    public void onGenderChanged(SortEvent event) {
        if (catId == event.getCatId()) {
            pageNum = 1;
            gender = event.getType();
            HashMap map = new HashMap();
            map.put("gender", gender);
            ((TchListPresenter) presenter).requestTchList(catId,pageNum);
        }
    }

    /**
     * Initial values that stay in place until a sort or gender event replaces them.
     */
    private String sortType = "composite";
    private String gender = "-1";

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void lazyLoad() {
        Map map=new HashMap();
        map.put("gender",gender);
        // Any exception thrown by the request is caught and ignored here.
        try {
            ((TchListPresenter)presenter).requestTchList(catId,pageNum);
        }catch (Exception e){

        }
    }


    protected TchListPresenter buildPresenter() {
        return new TchListPresenter(this, context);
    }


    private ConsultlistAdapter adapter;

    @Override
    protected void handleArguments(Bundle arguments) {
        // Bundle getInt and getBoolean return 0 and false for missing keys, so a fragment created
        // without these arguments requests catId 0 as a non-expert list.
        catId = arguments.getInt("catId");
        isExpert = arguments.getBoolean("isExpert");
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new ConsultlistAdapter();
        rvConsultFg.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvConsultFg);
        rvConsultFg.setNestedScrollingEnabled(true);
        // Draws the divideritem4 drawable between vertically stacked rows.
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.divideritem4));
        rvConsultFg.addItemDecoration(dividerItemDecoration);
        srlConsult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showTchList replace the list instead of appending to
                // it.
                pageNum=1;
                Map map=new HashMap();
                map.put("gender",gender);


                    try {
                        ((TchListPresenter)presenter).requestTchList(catId,pageNum);
                    }catch (Exception e){
                        // When the request throws, the refresh indicator is finished here so it
                        // stops spinning.
                        LogUtils.logInfo("getTchList","有报错数据列表");
                        srlConsult.finishRefresh(true);


                    }



            }

        });
        srlConsult.setEnableAutoLoadMore(true);
        // Lets load-more fire even when the rows do not fill the screen, so a short first page can
        // still be followed by page 2.
        srlConsult.setEnableLoadMoreWhenContentNotFull(true);
        srlConsult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // pageNum is advanced before the request, for example from 1 to 2, so
                    // showTchList appends the result; showRefreshEnd moves it back if the page
                    // fails.
                    pageNum++;
                    Map map=new HashMap();
                    map.put("gender",gender);
                    ((TchListPresenter)presenter).requestTchList(catId,pageNum);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter data holding PageItemsBean rows; the row's tuid
                // is passed as a string to open the audio message page.
                PageRouter.openAudioMsg(getActivity(),((TchListBean.ResultBean.PageItemsBean) ConsultlistFragment.this.adapter.getData().get(position)).getTuid()+"","1","1",1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the image child is handled; clicks on any other child view are ignored.
                switch (view.getId()){
                    case R.id.iv_consultlist_image:
                        if (isExpert) {
                            PageRouter.openTeacherPage(getActivity(), ((TchListBean.ResultBean.PageItemsBean) ConsultlistFragment.this.adapter.getData().get(position)).getTuid() + "", "2");
                        }else {
                            PageRouter.openTeacherPage(getActivity(), ((TchListBean.ResultBean.PageItemsBean) ConsultlistFragment.this.adapter.getData().get(position)).getTuid() + "", "1");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultlist;
    }

    @Override
    public void showTchList(TchListBean bean) {

        // On page 1 an empty result clears the list with setNewData(null) and shows a toast,
        // otherwise the items replace the list; either way the refresh ends and the list scrolls
        // back to the top.
        if (pageNum == 1) {
            if (bean.getResult().getPageItems().size() == 0) {
                adapter.setNewData(null);
                ToastHelper.showToast("暂无数据");
            } else {
                adapter.setNewData(bean.getResult().getPageItems());
            }
            srlConsult.finishRefresh(true);
            rvConsultFg.scrollToPosition(0);
        } else {
            // On later pages an empty result only shows a toast and keeps the current rows;
            // otherwise the items are appended, and then load-more is finished.
            if (bean.getResult().getPageItems().size() == 0) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                adapter.addData(bean.getResult().getPageItems());
            }
            srlConsult.finishLoadMore(true);
        }

    }


    @Override
    public void showRefreshEnd() {
        // Steps back a failed load-more, for example from 3 to 2, so the next load-more asks for
        // page 3 again; on page 1 only the refresh indicator is stopped.
        if (pageNum>1){
            pageNum--;
            srlConsult.finishLoadMore(true);
        }else {
            srlConsult.finishRefresh(true);
        }

    }

}
