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
import com.brarifen.user.widget.BadgeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 心情吧：心情（postsType 1）/ 求助（postsType 2）帖子列表（v1/posts/list）、我的帖子（v1/posts/uplist）
 * 及其未读评论角标（v1/posts/unread），点赞、进入详情、发帖
 */
public class XMPostingMainFragment extends LazyLoadFragment implements PostingContract.View2 {

    RecyclerView rvPosting;
    SmartRefreshLayout srlPosting;
    TextView tvPostingAdd;
    TextView tvPostingMood;
    TextView tvPostingHelp;
    TextView tvPostingMine;
    BadgeTextView tvPostingUnread;
    private PostingComAdapter adapter;
    /** 当前帖子类型：1 心情，2 求助 */
    private String postsType = "1";
    /** true 时列出我的帖子 */
    private boolean mine;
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
    protected void lazyLoad() {
        load();
        ((PostingCommentPresenter) presenter).requestPostingDetail(postsType);
    }

    /** 按当前类型取第 page 页：全部帖子或我的帖子 */
    private void load() {
        if (mine) {
            ((PostingCommentPresenter) presenter).requestCancel(page, postsType);
        } else {
            ((PostingCommentPresenter) presenter).requestReply(page, postsType);
        }
    }

    /** 切换类型或"我的帖子"，从第一页重新取，并刷新未读角标 */
    private void select(String type, boolean onlyMine) {
        postsType = type;
        mine = onlyMine;
        tvPostingMood.setTextColor(getResources().getColor(!mine && "1".equals(type) ? R.color.colorPrimary : R.color.third_text));
        tvPostingHelp.setTextColor(getResources().getColor(!mine && "2".equals(type) ? R.color.colorPrimary : R.color.third_text));
        tvPostingMine.setTextColor(getResources().getColor(mine ? R.color.colorPrimary : R.color.third_text));
        page = 1;
        lazyLoad();
    }

    @Override
    protected void initViews() {
        rvPosting = (RecyclerView) rootView.findViewById(R.id.rv_posting);
        srlPosting = (SmartRefreshLayout) rootView.findViewById(R.id.srl_posting);
        tvPostingAdd = (TextView) rootView.findViewById(R.id.tv_posting_add);
        tvPostingMood = (TextView) rootView.findViewById(R.id.tv_posting_mood);
        tvPostingHelp = (TextView) rootView.findViewById(R.id.tv_posting_help);
        tvPostingMine = (TextView) rootView.findViewById(R.id.tv_posting_mine);
        tvPostingUnread = (BadgeTextView) rootView.findViewById(R.id.tv_posting_unread);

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
                intent.putExtra("type", postsType);
                startActivity(intent);
            }
        });
        tvPostingMood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select("1", false);
            }
        });
        tvPostingHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select("2", false);
            }
        });
        tvPostingMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(postsType, true);
            }
        });

        srlPosting.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                load();
            }
        });
        srlPosting.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                load();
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

    /** 我的帖子（v1/posts/uplist）与列表同样处理；看过之后未读数随之更新 */
    @Override
    public void showCommentAdded(PostingComBean bean) {
        showComment(bean);
        ((PostingCommentPresenter) presenter).requestPostingDetail(postsType);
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

    /** "我的帖子"上的未读评论角标，0 时隐藏 */
    @Override
    public void showUnread(PostUnreadBean bean) {
        int num = bean.getResult() == null ? 0 : bean.getResult().getUnreadNum();
        tvPostingUnread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvPostingUnread.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    public void showRefreshEnd() {
        if (page > 1) {
            page--;
            srlPosting.finishLoadMore(true);
        } else {
            srlPosting.finishRefresh(true);
        }
    }
}
