package com.brarifen.user.fragment.main.community;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.mine.XMPostingActivity;
import com.brarifen.user.activity.mine.XMPostingDetailActivity;
import com.brarifen.user.adapter.normal.PostingComAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.PostUnreadBean;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.bean.nomal.PostingDzBean;
import com.brarifen.user.contract.PostingContract;
import com.brarifen.user.presenter.PostingCommentPresenter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 心情吧：帖子列表（v1/posts/list，postsType 1），点赞、进入详情、发帖
 */
public class XMPostingMainFragment extends LazyLoadFragment implements PostingContract.View2 {

    /** 心情帖的 postsType */
    private static final String POSTS_TYPE = "1";

    RecyclerView rvPosting;
    SmartRefreshLayout srlPosting;
    TextView tvPostingAdd;
    private PostingComAdapter adapter;
    /** 当前页，从 1 开始；1 替换列表，大于 1 追加 */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return new PostingCommentPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_posting_main;
    }

    @Override
    protected void stopDotsAnimation() {
        ((PostingCommentPresenter) presenter).requestReply(page, POSTS_TYPE);
    }

    @Override
    protected void initViews() {
        rvPosting = (RecyclerView) rootView.findViewById(R.id.rv_posting);
        srlPosting = (SmartRefreshLayout) rootView.findViewById(R.id.srl_posting);
        tvPostingAdd = (TextView) rootView.findViewById(R.id.tv_posting_add);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PostingComAdapter();
        rvPosting.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvPosting);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                PostingComBean.ResultBean.ListBeanX item = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), XMPostingDetailActivity.class);
                intent.putExtra("postid", item.getPostsId());
                intent.putExtra("type", "" + item.getPostsType());
                intent.putExtra("uid", item.getUid());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.ll_posting_dz) {
                    ((PostingCommentPresenter) presenter).requestLike(adapter.getData().get(position).getPostsId(), position);
                }
            }
        });

        tvPostingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XMPostingActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        srlPosting.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                ((PostingCommentPresenter) presenter).requestReply(page, POSTS_TYPE);
            }
        });
        srlPosting.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                ((PostingCommentPresenter) presenter).requestReply(page, POSTS_TYPE);
            }
        });
    }

    @Override
    public void showComment(PostingComBean bean) {
        if (page == 1) {
            if (bean.getResult() == null || bean.getResult().getList() == null || bean.getResult().getList().size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
                setEmptyText("暂无数据");
            } else {
                adapter.setNewData(bean.getResult().getList());
            }
            srlPosting.finishRefresh(true);
        } else {
            if (bean.getResult() == null || bean.getResult().getList() == null || bean.getResult().getList().size() == 0) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                adapter.addData(bean.getResult().getList());
            }
            srlPosting.finishLoadMore(true);
        }
    }

    /** 我的帖子（v1/posts/uplist）与列表同样处理 */
    @Override
    public void showCommentAdded(PostingComBean bean) {
        showComment(bean);
    }

    @Override
    public void showLikeResult(PostingDzBean bean, int pos) {
        if (bean.getResult() == null || pos < 0 || pos >= adapter.getData().size()) {
            return;
        }
        PostingComBean.ResultBean.ListBeanX item = adapter.getData().get(pos);
        // action 1 = 已点赞，其他 = 已取消
        if (bean.getResult().getAction() == 1) {
            item.setIsLike("1");
            item.setPraiseCount(item.getPraiseCount() + 1);
        } else {
            item.setIsLike("0");
            item.setPraiseCount(Math.max(0, item.getPraiseCount() - 1));
        }
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void showUnread(PostUnreadBean bean) {
        //未读数只返回 code / msg，这里不需要实现
    }

    @Override
    public void showRefreshEnd() {
        if (page > 1) {
            srlPosting.finishLoadMore(true);
        } else {
            srlPosting.finishRefresh(true);
        }
    }
}
