/*
 * Shows a vertical list of attention entries. initData sets the title, attaches an
 * AttentionAdapter to the RecyclerView with a vertical LinearLayoutManager, fills a local list
 * with five fixed TestBean entries and hands that list to the adapter. onCreate binds the
 * annotated view fields to the layout named by getLayoutId.
 */
package com.brarifen.user.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.AttentionAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.TestBean;
import com.brarifen.user.contract.ReplyContract;
import com.brarifen.user.presenter.LoginPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class XMAttentionActiviy extends BaseMvpActivity<LoginPresenter> implements ReplyContract.View2 {

    @BindView(R.id.rv_attention_ac)
    RecyclerView rvAttentionAc;
    @BindView(R.id.srl_attention)
    SmartRefreshLayout srlAttention;

    /**
     * Backing list handed to the adapter; initData appends to it rather than replacing it, so each
     * run of initData adds five more entries.
     */
    private List<TestBean> attentionBeans = new ArrayList<>();
    private AttentionAdapter attentionAdapter;

    @Override
    protected void initData() {
        setMainTitle("我的关注");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        attentionAdapter = new AttentionAdapter();
        rvAttentionAc.setLayoutManager(linearLayoutManager);
        // Attaches the adapter to the RecyclerView once the vertical layout manager is already in
        // place.
        attentionAdapter.bindToRecyclerView(rvAttentionAc);
        rvAttentionAc.setNestedScrollingEnabled(true);
        // Five rows in total: the second carries one status string and the other four carry the
        // other.
        attentionBeans.add(new TestBean("我的", "已关注"));
        attentionBeans.add(new TestBean("我的", "未关注"));
        attentionBeans.add(new TestBean("我的", "已关注"));
        attentionBeans.add(new TestBean("我的", "已关注"));
        attentionBeans.add(new TestBean("我的", "已关注"));
        // Gives the adapter the filled list as its data set, which refreshes the rows.
        attentionAdapter.setNewData(attentionBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_list;
    }
}
