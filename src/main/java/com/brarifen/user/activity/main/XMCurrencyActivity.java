/*
 * Shows one of three message lists in a RecyclerView wrapped in a pull-to-refresh and load-more
 * layout, chosen by the "type" intent extra: "1" for order notices, "2" for official messages, "3"
 * for system messages. initData creates only the adapter for that type and asks the presenter for
 * the first page. The presenter answers through showOrderMessages, showOfficeMessages or
 * showSysMessages. lastMsgTime is the shared paging cursor: 0 means the first page, and after each
 * non-empty page it holds the time of the last item. refreshing decides whether a page replaces
 * the list or is appended to it.
 */
package com.brarifen.user.activity.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.OfficeMsgAdapter;
import com.brarifen.user.adapter.normal.OrdeMsgAdapter;
import com.brarifen.user.adapter.normal.SysMsgAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.OfficeMsgBean;
import com.brarifen.user.bean.nomal.OrderMsgBean;
import com.brarifen.user.bean.nomal.SysMsgBean;
import com.brarifen.user.contract.MessageContract;
import com.brarifen.user.presenter.MessagePresenter2;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * description : 订单消息、官方消息、系统消息界面
 */
public class XMCurrencyActivity extends BaseMvpActivity<MessagePresenter2> implements MessageContract.View2 {

	@BindView(R.id.back_image)
	ImageView backImage;
	@BindView(R.id.back_ll)
	LinearLayout backLl;
	@BindView(R.id.tv_maintitle_name)
	TextView tvMaintitleName;
	@BindView(R.id.iv_right_image)
	ImageView ivRightImage;
	@BindView(R.id.tv_right_text)
	TextView tvRightText;
	@BindView(R.id.ll_main_right)
	LinearLayout llMainRight;
	@BindView(R.id.ve_maintitle_line)
	View veMaintitleLine;
	@BindView(R.id.rv_audmsgt_ac)
	RecyclerView rvAudmsgtAc;
	@BindView(R.id.srl_audmsg)
	SmartRefreshLayout srlAudmsg;
	/**
	 * Compared only against "1", "2" and "3"; each later branch, including the refresh and
	 * load-more listeners, keys off this same value.
	 */
	private String msgType = "";
	/**
	 * Only the adapter that matches msgType is created, and the other two stay null, so each show
	 * method may touch only its own adapter.
	 */
	private OrdeMsgAdapter orderMsgAdapter;
	private OfficeMsgAdapter officeMsgAdapter;
	private SysMsgAdapter sysMsgAdapter;
	//最后一条消息的时间
	private int lastMsgTime;
	//读取时间
	private int readTime;
	//刷新的标识
	private boolean refreshing = true;
	private boolean initialized = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_currency;
	}

	/**
	 * The base setup runs first, then presenter is set to a MessagePresenter2, which every request
	 * in this class goes through.
	 */
	@Override
	protected void createPresenter() {
		super.createPresenter();
		presenter = new MessagePresenter2(this, this);
	}

	/**
	 * Reads the type, sets a vertical list layout, then builds the title, adapter, first request
	 * and analytics event for that type. Last, it installs the refresh and load-more listeners,
	 * which repeat the same three-way choice.
	 */
	@Override
	protected void initData() {
		//获取要显示的消息类型
		msgType = getIntent().getStringExtra("type");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvAudmsgtAc.setLayoutManager(layoutManager);
		setTitleBold();
		if (msgType.equals("1")) {//订单消息
			setMainTitle("订单通知");
			orderMsgAdapter = new OrdeMsgAdapter();
			orderMsgAdapter.bindToRecyclerView(rvAudmsgtAc);
			// lastMsgTime is still 0 here, so this asks for the first page.
			presenter.requestMessages(lastMsgTime);
			MobclickAgent.onEvent(context, "XMCurrencyActivity2");
		} else if (msgType.equals("2")) {//官方消息
			setMainTitle("官方消息");
			officeMsgAdapter = new OfficeMsgAdapter();
			officeMsgAdapter.bindToRecyclerView(rvAudmsgtAc);
			presenter.deleteMessage(lastMsgTime);
			// Only items whose jumpType is 1 react to a tap, opening jumpUrl with the item's
			// subject as title; any other jumpType does nothing.
			officeMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					if (officeMsgAdapter.getData().get(position).getJumpType() == 1) {
						PageRouter.openWebWithToken(XMCurrencyActivity.this, officeMsgAdapter.getData().get(position).getJumpUrl(), officeMsgAdapter.getData().get(position).getSubject());
					}
				}
			});
			MobclickAgent.onEvent(context, "XMCurrencyActivity1");
		} else if (msgType.equals("3")) {//系统消息
			setMainTitle("系统消息");
			sysMsgAdapter = new SysMsgAdapter();
			sysMsgAdapter.bindToRecyclerView(rvAudmsgtAc);
			presenter.markAsRead(lastMsgTime);
			MobclickAgent.onEvent(context, "XMCurrencyActivity3");
		}
		// A pull-down resets the cursor to 0 and sets refreshing, so the next non-empty result
		// replaces the whole list instead of being appended.
		srlAudmsg.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				refreshing = true;
				lastMsgTime = 0;
				if (msgType.equals("1")) {//订单消息
					presenter.requestMessages(0);
				} else if (msgType.equals("2")) {//官方消息
					presenter.deleteMessage(0);
				} else if (msgType.equals("3")) {//系统消息
					presenter.markAsRead(0);
				}
			}
		});
		// Passes the current cursor, so the request continues after the last item shown;
		// refreshing is already false after the first page, so results are appended.
		srlAudmsg.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if (msgType.equals("1")) {//订单消息
					presenter.requestMessages(lastMsgTime);
				} else if (msgType.equals("2")) {//官方消息
					presenter.deleteMessage(lastMsgTime);
				} else if (msgType.equals("3")) {//系统消息
					presenter.markAsRead(lastMsgTime);
				}
			}
		});
	}

	/**
	 * An empty list with lastMsgTime above 0 means paging has run out: it closes load-more and
	 * shows a toast. With lastMsgTime at 0 the first page was empty: it closes the refresh and
	 * shows the empty view. Otherwise readTime is taken from the first non-empty response only,
	 * and the cursor moves to the last item's createTime. For example, if the last item's
	 * createTime is 300, the next load-more sends 300.
	 */
	@Override
	public void showOrderMessages(OrderMsgBean orderMsgBean) {
		if (orderMsgBean.getResult().getMsgList().size() == 0) {
			if (lastMsgTime > 0) {
				srlAudmsg.finishLoadMore();
				ToastHelper.showToast("暂无更多");
			} else {
				srlAudmsg.finishRefresh();
				orderMsgAdapter.setEmptyView(emptyView);
				setEmptyText("暂无订单消息");
			}
		} else {
			if (readTime == 0) {
				readTime = orderMsgBean.getResult().getReadTime();
			}
			int size = orderMsgBean.getResult().getMsgList().size();
			// Order messages page by createTime, while the official and system lists page by
			// updateTime.
			lastMsgTime = orderMsgBean.getResult().getMsgList().get(size - 1).getCreateTime();
			if (refreshing) {
				srlAudmsg.finishRefresh();
				orderMsgAdapter.setNewData(orderMsgBean.getResult().getMsgList());
				refreshing = false;
			} else {
				orderMsgAdapter.addData(orderMsgBean.getResult().getMsgList());
				srlAudmsg.finishLoadMore();
			}
		}
	}

	/**
	 * The cursor tells which gesture is pending: after a refresh it is 0 until data arrives, so
	 * the refresh indicator is closed; otherwise the load-more indicator is.
	 */
	@Override
	public void hideLoading() {
		if (lastMsgTime > 0) {
			srlAudmsg.finishLoadMore();
		} else {
			srlAudmsg.finishRefresh();
		}
	}

	/**
	 * Same flow as showOrderMessages, except the cursor comes from the last item's updateTime and
	 * the empty text names official messages.
	 */
	@Override
	public void showOfficeMessages(OfficeMsgBean officeMsgBean) {
		if (officeMsgBean.getResult().getMsgList().size() == 0) {
			if (lastMsgTime > 0) {
				srlAudmsg.finishLoadMore();
				ToastHelper.showToast("暂无更多");
			} else {
				srlAudmsg.finishRefresh();
				officeMsgAdapter.setEmptyView(emptyView);
				setEmptyText("暂无官方消息");
			}
		} else {
			if (readTime == 0) {
				readTime = officeMsgBean.getResult().getReadTime();
			}
			int size = officeMsgBean.getResult().getMsgList().size();
			lastMsgTime = officeMsgBean.getResult().getMsgList().get(size - 1).getUpdateTime();
			if (refreshing) {
				srlAudmsg.finishRefresh();
				officeMsgAdapter.setNewData(officeMsgBean.getResult().getMsgList());
				refreshing = false;
			} else {
				officeMsgAdapter.addData(officeMsgBean.getResult().getMsgList());
				srlAudmsg.finishLoadMore();
			}
		}
	}

	/**
	 * Same flow as showOfficeMessages, with the cursor from updateTime, for the system message
	 * list and its own empty text.
	 */
	@Override
	public void showSysMessages(SysMsgBean sysMsgBean) {
		if (sysMsgBean.getResult().getMsgList().size() == 0) {
			if (lastMsgTime > 0) {
				srlAudmsg.finishLoadMore();
				ToastHelper.showToast("暂无更多");
			} else {
				srlAudmsg.finishRefresh();
				sysMsgAdapter.setEmptyView(emptyView);
				setEmptyText("暂无系统消息");
			}
		} else {
			if (readTime == 0) {
				readTime = sysMsgBean.getResult().getReadTime();
			}
			int size = sysMsgBean.getResult().getMsgList().size();
			lastMsgTime = sysMsgBean.getResult().getMsgList().get(size - 1).getUpdateTime();
			if (refreshing) {
				srlAudmsg.finishRefresh();
				sysMsgAdapter.setNewData(sysMsgBean.getResult().getMsgList());
				refreshing = false;
			} else {
				sysMsgAdapter.addData(sysMsgBean.getResult().getMsgList());
				srlAudmsg.finishLoadMore();
			}
		}
	}
}
