/*
 * Keeps a conversation list in step with the local XMMsgDB table and the server. lazyLoad,
 * swipe-down, onResume and pushes all go through loadChatList, and its successful reply arrives in
 * showChatList. That reply sets the four entry badges and the top advert, saves the returned rows,
 * then rebuilds the list from the first local page. Socket chat messages arrive on RxBus 1224 and
 * come back through onMessage, which edits single rows in place, removes deleted ones, or opens
 * and closes the incoming-call screen. isLoaded keeps onResume, push and unknown-conversation
 * refreshes off until the first lazyLoad, and openedChatUid links an item tap to the next
 * onResume.
 */
package com.brarifen.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.main.XMCurrencyActivity;
import com.brarifen.user.activity.main.XMServiceChatActivity;
import com.brarifen.user.activity.teacherinfo.XMTeacherCallDialogActivity;
import com.brarifen.user.adapter.normal.MsgListFgAdapter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ChatListBean;
import com.brarifen.user.bean.util.ChatMsg;
import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.contract.ChatContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.XMMsgDB;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.GeTuiEvent;
import com.brarifen.user.im.ChatEvents;
import com.brarifen.user.im.MessageDispatcher;
import com.brarifen.user.presenter.ChatPresenter2;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.BadgeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息 tab：订单通知 / 官方消息 / 客服消息 / 系统消息 入口和未读数，聊天列表（XMMsgDB）。
 * 列表先存本地库再从本地库分页显示：下拉刷新按本地最大时间向 v2/msg/chatlist 增量拉取，上拉从本地库翻页。
 * 新的聊天消息（RxBus 1224）经 MessageDispatcher 的 "wschat_type_xmmsgfg" 通道回到 onMessage。
 */
public class XMMessageFragment extends LazyLoadFragment<ChatPresenter2> implements ChatContract.View2,
        MessageDispatcher.MessageCallback {

    /**
     * 每次从服务端取、每页从本地库取的条数
     */
    private static final int PAGE_SIZE = 20;

    /**
     * ButterKnife injects these views from fragment_message. onResume, onPushEvent and the
     * chat-list callbacks check srlMessage for null before touching views.
     */
    @BindView(R.id.tv_maintitle_rightname)
    TextView tvMaintitleRightname;
    @BindView(R.id.ll_message_search)
    LinearLayout llMessageSearch;
    @BindView(R.id.rv_message_fg)
    RecyclerView rvMessageFg;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    @BindView(R.id.ll_maintitle_kefu)
    LinearLayout llMainkefu;
    @BindView(R.id.ic_main)
    ConstraintLayout icMain;
    @BindView(R.id.iv_message_order)
    ImageView ivMessageOrder;
    @BindView(R.id.tv_main_message)
    BadgeTextView tvMainMessage;
    @BindView(R.id.rl_message_order)
    RelativeLayout rlMessageOrder;
    @BindView(R.id.iv_message_service)
    ImageView ivMessageService;
    @BindView(R.id.tv_main_service)
    BadgeTextView tvMainService;
    @BindView(R.id.rl_message_service)
    RelativeLayout rlMessageService;
    @BindView(R.id.iv_message_office)
    ImageView ivMessageOffice;
    @BindView(R.id.tv_main_office)
    BadgeTextView tvMainOffice;
    @BindView(R.id.rl_message_office)
    RelativeLayout rlMessageOffice;
    @BindView(R.id.iv_message_system)
    ImageView ivMessageSystem;
    @BindView(R.id.tv_main_system)
    BadgeTextView tvMainSystem;
    @BindView(R.id.rl_message_system)
    RelativeLayout rlMessageSystem;
    @BindView(R.id.cv_message_bar)
    CardView cvMessageBar;
    @BindView(R.id.iv_topadv)
    ImageView ivTopadv;
    @BindView(R.id.v_top_adv)
    View vTopAdv;

    /**
     * Its data list holds XMMsgDB rows and is edited directly (remove, insert at 0, add pages),
     * each time followed by notifyDataSetChanged. The list order is therefore the display order,
     * and its size doubles as the local paging offset.
     */
    private MsgListFgAdapter msgAdapter;

    /**
     * 传给 MessageDispatcher 的标记；建在字段上，视图建好之前到达的消息也能分发
     */
    private final MessageDispatcher.BoolHolder chatHolder = new MessageDispatcher.BoolHolder(true);

    /**
     * lazyLoad 跑过一次之后为 true，此后 onResume 和推送才去刷新
     */
    private boolean isLoaded;

    /**
     * 从列表点进去聊天的对方 uid。回到本页时，聊天期间收到的消息都已看过，这一行的未读清零
     */
    private String openedChatUid;

    /**
     * First advert of the most recent showChatList reply, or null before any reply and after a
     * reply with no adverts; the banner click reads it.
     */
    private ChatListBean.ResultBean.AdverListBean topAdvert;

    @Override
    protected ChatPresenter2 createPresenter() {
        return new ChatPresenter2(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        tvMaintitleRightname.setText("客服");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageFg.setLayoutManager(layoutManager);
        msgAdapter = new MsgListFgAdapter();
        msgAdapter.bindToRecyclerView(rvMessageFg);

        // 点击会话：清掉这一行的未读，进入和对方的聊天页
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps and any position not backed by a row, so the get below
                // stays in range.
                if (!ClickUtils.isClickAllowed() || position >= msgAdapter.getData().size()) {
                    return;
                }
                XMMsgDB row = (XMMsgDB) msgAdapter.getData().get(position);
                // Remembered so onResume can zero the row again, because onNewChat raises its
                // unread count for any incoming message that reaches this fragment meanwhile.
                openedChatUid = row.getMsgObjId();
                clearUnread(row);
                PageRouter.openAudioMsg(getActivity(), row.getMsgObjId(), "1", "0", row.getIsAssistant());
            }
        });

        // 长按会话：确认后删除。每一行挂上时给它设长按
        rvMessageFg.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The listener is set on attach and removed on detach, so recycled views carry no
                // stale handler. The position is looked up at press time because the same view is
                // later bound to other rows.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = rvMessageFg.getChildAdapterPosition(v);
                        // NO_POSITION means the view no longer maps to adapter data; returning
                        // false leaves the long press unconsumed and shows no dialog.
                        if (position == RecyclerView.NO_POSITION || position >= msgAdapter.getData().size()) {
                            return false;
                        }
                        showDeleteDialog((XMMsgDB) msgAdapter.getData().get(position));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnLongClickListener(null);
            }
        });

        // 下拉：从服务端刷新未读数、广告和聊天列表
        srlMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadChatList();
            }
        });
        // 上拉：从本地库取下一页
        srlMessage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        llMessageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openMsgSeek(getActivity(), "1");
            }
        });

        llMainkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), XMServiceChatActivity.class));
            }
        });

        rlMessageOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden at once; the next showChatList sets it again from the
                // server's count.
                tvMainMessage.setVisibility(View.GONE);
                // The three entry rows open the same activity and differ only in the type extra
                // they pass.
                openCurrency("1");
            }
        });

        rlMessageOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMainOffice.setVisibility(View.GONE);
                openCurrency("2");
            }
        });

        rlMessageSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMainSystem.setVisibility(View.GONE);
                openCurrency("3");
            }
        });

        rlMessageService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMainService.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), XMServiceChatActivity.class));
            }
        });

        // 顶部广告：jumpType 为 0 的广告只展示不跳转
        ivTopadv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topAdvert == null || topAdvert.getJumpType() == 0) {
                    return;
                }
                PageRouter.dispatchRoute(getActivity(),
                        topAdvert.getJumpAppSource() == null ? "" : topAdvert.getJumpAppSource(),
                        topAdvert.getJumpAppSourceId(),
                        topAdvert.getJumpUrl(),
                        topAdvert.getTitle());
            }
        });
        MobclickAgent.onEvent(context, "XMMessageFragment");
    }

    /**
     * 第一次可见：先显示本地库里的会话，再向服务端要未读数、广告和新的会话
     */
    @Override
    protected void lazyLoad() {
        // Set before the loads below, so that from now on onResume, pushes and unknown
        // conversations may trigger server refreshes.
        isLoaded = true;
        setEmptyText("暂无消息");
        msgAdapter.setEmptyView(emptyView);
        // Local rows are shown first so the list fills without waiting for the network; the server
        // reply later rebuilds it through showChatList.
        showLocalFirstPage();
        loadChatList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // srlMessage is null when views are not bound, and isLoaded is false before the first
        // lazyLoad; either case skips the refresh.
        if (isLoaded && srlMessage != null) {
            // 从聊天页回来：那段时间收到的消息已经看过
            if (openedChatUid != null) {
                XMMsgDB row = findRowByUid(openedChatUid);
                if (row != null) {
                    clearUnread(row);
                }
                // Cleared so later resumes from other pages do not touch that row again.
                openedChatUid = null;
            }
            // Every resume after the first load asks the server for new rows and counts.
            loadChatList();
        }
        MobclickAgent.onPageStart("XMMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMMessageFragment");
    }

    /**
     * 推送来了系统/官方消息：重新取未读数
     */
    @Subscribe(code = 106, threadMode = ThreadMode.MAIN)
    public void onPushEvent(GeTuiEvent event) {
        // Same guard as onResume: pushes that come before the first load, or while no views are
        // bound, are ignored.
        if (isLoaded && srlMessage != null) {
            loadChatList();
        }
    }

    /**
     * 每条 socket 消息都交给 MessageDispatcher，本页关心的类型回到 onMessage
     */
    @Subscribe(code = 1224, threadMode = ThreadMode.MAIN)
    public void onChatMsgEvent(ChatMsg msg) {
        String myUid = DBManager.getPerson() == null ? "" : DBManager.getPerson().getUid();
        // chatHolder and the channel name go with every message; the dispatcher decides which
        // topics reach onMessage.
        MessageDispatcher.dispatch(msg.getMsg(), this, chatHolder, myUid, "wschat_type_xmmsgfg");
    }

    @Override
    public void onMessage(String topic, Object data) {
        // The cast relies on the dispatcher handing WSChatBean data on this channel; with no
        // logged-in person nothing is handled.
        WSChatBean bean = (WSChatBean) data;
        if (DBManager.getPerson() == null) {
            return;
        }
        String myUid = DBManager.getPerson().getUid();
        switch (topic) {
            case ChatEvents.P2P_MSG_CHAT:
                onNewChat(bean, myUid);
                break;
            case ChatEvents.P2P_MSG_DEL:
                onChatDeleted(bean);
                break;
            case ChatEvents.TEL_DIAL:
                // 自己拨出的 telDial 由聊天页处理；对方打来的在这里弹来电页
                if (isAdded() && bean.getUid() != null && !bean.getUid().equals(myUid)) {
                    Intent intent = new Intent(getActivity(), XMTeacherCallDialogActivity.class);
                    intent.putExtra("tuid", bean.getUid());
                    intent.putExtra("chatid", bean.getTel_id());
                    intent.putExtra("name", bean.getNickname());
                    intent.putExtra("image", bean.getAvatar());
                    intent.putExtra("type", "1");
                    // Prefers the string is_assistant; when it is null or empty the int field is
                    // used, e.g. is_assistant null and isAssistant 1 give "1".
                    intent.putExtra("is_assistant", TextUtils.isEmpty(bean.getIs_assistant())
                            ? String.valueOf(bean.getIsAssistant()) : bean.getIs_assistant());
                    startActivity(intent);
                }
                break;
            case ChatEvents.TEL_DIAL_CANCEL:
            case ChatEvents.TEL_DIAL_NO_REPLY:
            case ChatEvents.P2P_TEL_DIAL_PROCESSING_RESET:
                // 对方取消、无人接听或呼叫被重置：关掉来电页（XMTeacherCallDialogActivity 收 111）
                RxBus.getDefault().post(111, true);
                break;
            default:
                break;
        }
    }

    /**
     * p2pChat：更新这个会话的最后一条内容、时间和未读数，并把它移到最上面。
     * 列表里还没有这个会话时，从服务端拉新的会话。
     */
    private void onNewChat(WSChatBean bean, String myUid) {
        // The other party is the receiver when this user sent the message, otherwise the sender.
        // With my uid A, uid A and touid B give B; uid B and touid A also give B.
        boolean fromMe = myUid.equals(bean.getUid());
        String otherUid = fromMe ? bean.getTouid() : bean.getUid();
        if (otherUid == null) {
            return;
        }
        XMMsgDB row = findRowByUid(otherUid);
        // An unknown conversation is not built locally; a server refresh saves it to the database
        // and rebuilds the first page.
        if (row == null) {
            if (isLoaded && srlMessage != null) {
                loadChatList();
            }
            return;
        }
        row.setContent(bean.getContent());
        row.setChatTime(bean.getCreate_time());
        // Both branches write the new content and time to the database. Only a message from the
        // other side raises the unread count, e.g. from 2 to 3 in the row.
        if (fromMe) {
            // 自己发的不算未读
            DBManager.saveOrUpdateMsgDB(Collections.singletonList(row));
        } else {
            DBManager.M_updateMsgContent(String.valueOf(row.getMsgId()), otherUid, bean.getContent(),
                    bean.getCreate_time(), row.getUnreadNum());
            row.setUnreadNum(row.getUnreadNum() + 1);
        }
        // Removing and then inserting at 0 moves the row to the top, and this also works when the
        // row is already first.
        List data = msgAdapter.getData();
        data.remove(row);
        data.add(0, row);
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * msgDel：别处删掉了一个会话
     */
    private void onChatDeleted(WSChatBean bean) {
        // Guards messages that arrive before initViews has created the adapter.
        if (msgAdapter == null) {
            return;
        }
        // Matched by message id, unlike the uid lookups used elsewhere; an id not among the shown
        // pages is ignored.
        XMMsgDB row = findRowByMsgId(bean.getMsg_id());
        if (row == null) {
            return;
        }
        // Local rows and chat history are deleted first, then the list row, so a later local page
        // reload cannot bring it back.
        DBManager.M_DeleteMsgContent(String.valueOf(row.getMsgId()), row.getMsgObjId());
        msgAdapter.getData().remove(row);
        msgAdapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(final XMMsgDB row) {
        // The presenter call only sends the request; the local delete happens in showSendResult
        // once the server confirms.
        new AlertDialog.Builder(activity)
                .setMessage("确定删除与" + (row.getNickname() == null ? "" : row.getNickname()) + "的聊天记录吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // v1/msg/chat/delete；回到 showSendResult
                        presenter.sendVoice(String.valueOf(row.getMsgId()), row.getMsgObjId(), 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 向服务端要本地最大时间之后的会话和各项未读数
     */
    private void loadChatList() {
        // Without a logged-in person the spinner is stopped here, since no request is sent and no
        // reply will arrive to stop it.
        if (DBManager.getPerson() == null) {
            srlMessage.finishRefresh();
            return;
        }
        // The newest local time makes the fetch incremental, and PAGE_SIZE is sent as the size
        // limit.
        String limitTime = String.valueOf(DBManager.M_getMaxTime());
        // ChatPresenter2.sendMessage(limitTime, limitSize) → getChatList(limitSize, limitTime)
        presenter.sendMessage(limitTime, String.valueOf(PAGE_SIZE));
    }

    private void showLocalFirstPage() {
        // Offset 0 reloads from the top, and setNewData discards rows added by earlier load-more
        // pages.
        List<XMMsgDB> rows = DBManager.getPerson() == null ? null : DBManager.M_getNextPage(PAGE_SIZE, 0);
        msgAdapter.setNewData(rows == null ? new ArrayList<XMMsgDB>() : rows);
        // Load-more stays on only after a full page: 20 rows enable it, while 7 rows mean the
        // table has no more and disable it.
        srlMessage.setEnableLoadMore(rows != null && rows.size() >= PAGE_SIZE);
    }

    private void loadNextPage() {
        List<XMMsgDB> rows = DBManager.getPerson() == null ? null
                : DBManager.M_getNextPage(PAGE_SIZE, msgAdapter.getData().size());
        if (rows != null && rows.size() > 0) {
            msgAdapter.addData(rows);
        }
        // The footer is always finished, even when nothing came back, and load-more turns off on a
        // short or missing page.
        srlMessage.finishLoadMore();
        if (rows == null || rows.size() < PAGE_SIZE) {
            srlMessage.setEnableLoadMore(false);
        }
    }

    private void clearUnread(XMMsgDB row) {
        // Nothing needs saving when the count is already zero, which spares a database write and a
        // redraw.
        if (row.getUnreadNum() == 0) {
            return;
        }
        row.setUnreadNum(0);
        DBManager.saveOrUpdateMsgDB(Collections.singletonList(row));
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first row whose msgObjId equals uid, or null before the
     * adapter exists or when no shown row matches. uid must not be null.
     */
    private XMMsgDB findRowByUid(String uid) {
        if (msgAdapter == null) {
            return null;
        }
        for (Object o : msgAdapter.getData()) {
            XMMsgDB row = (XMMsgDB) o;
            if (uid.equals(row.getMsgObjId())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Same scan by message id. It has no adapter null check, so callers test msgAdapter first.
     */
    private XMMsgDB findRowByMsgId(long msgId) {
        for (Object o : msgAdapter.getData()) {
            XMMsgDB row = (XMMsgDB) o;
            if (row.getMsgId() == msgId) {
                return row;
            }
        }
        return null;
    }

    private void openCurrency(String type) {
        Intent intent = new Intent(getActivity(), XMCurrencyActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 0 隐藏，1~99 显示数字，100 及以上显示 "99+"
     */
    private void setBadge(BadgeTextView badge, int num) {
        if (num > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChatList(ChatListBean bean) {
        // Replies can land after the views are unbound, and then nothing is touched.
        if (srlMessage == null) {
            return;
        }
        // The spinner stops before the result check, so a reply with no result still ends the
        // refresh.
        srlMessage.finishRefresh();
        ChatListBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        // Each badge follows setBadge, so 150 unread orders show 99+.
        setBadge(tvMainMessage, result.getOrderMsgNum());
        setBadge(tvMainOffice, result.getOfficialMsgNum());
        setBadge(tvMainService, result.getKefuMsgNum());
        setBadge(tvMainSystem, result.getSysMsgNum());

        if (result.getAdvertList() != null && result.getAdvertList().size() > 0) {
            // Only the first advert is shown.
            topAdvert = result.getAdvertList().get(0);
            ivTopadv.setVisibility(View.VISIBLE);
            vTopAdv.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImageUrlUtils.buildImageUrl(topAdvert.getImageUrl(), 0))
                    .placeholder(R.mipmap.home_banner_placeholder_image)
                    .centerCrop()
                    .dontAnimate()
                    .into(ivTopadv);
        } else {
            topAdvert = null;
            ivTopadv.setVisibility(View.GONE);
            vTopAdv.setVisibility(View.GONE);
        }

        // Server rows are merged through the database, then the list is rebuilt from the first
        // local page, so pages opened by load-more collapse back to one page.
        if (result.getChatList() != null && result.getChatList().size() > 0) {
            DBManager.saveOrUpdateMsgDB(result.getChatList());
        }
        showLocalFirstPage();
    }

    /**
     * 401（登录失效）：只结束刷新，列表保留本地库的内容
     */
    @Override
    public void appendChatList(ChatListBean bean) {
        if (srlMessage == null) {
            return;
        }
        srlMessage.finishRefresh();
        // The response code goes to the log for diagnosis.
        LogUtils.logInfo("XMMessageFragment", "chatlist code " + bean.getCode());
    }

    /**
     * 删除会话成功：删本地库里的会话行和聊天记录，移出列表
     */
    @Override
    public void showSendResult(StringBean bean, String msgObjId, int unused) {
        // The toast shows even if the row is already gone from the list, e.g. removed meanwhile by
        // a msgDel message.
        ToastHelper.showToast("删除成功");
        // The row is found again by uid, since the list may have changed while the request was in
        // flight.
        XMMsgDB row = findRowByUid(msgObjId);
        if (row == null) {
            return;
        }
        // Same local removal as onChatDeleted.
        DBManager.M_DeleteMsgContent(String.valueOf(row.getMsgId()), row.getMsgObjId());
        msgAdapter.getData().remove(row);
        msgAdapter.notifyDataSetChanged();
    }
}
