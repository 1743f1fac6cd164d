/*
 * Runs one conversation screen with a consultant: a message list, an emoji and tools panel, an
 * order-detail popup and a voice call carried over an RTC engine. Outgoing actions are maps of
 * string fields passed to ImEngine.sendMessage. Server replies arrive as RxBus chat events, which
 * forwardChatMsg hands to MessageDispatcher with this fragment as callback, and they come back
 * typed into onMessage on the UI thread. onMessage and the call helpers keep the shared string
 * states chatState and callState: callState is "2" after the user's own dial is echoed and "3"
 * once an RTC channel is joined. Both states are reported to the host through chatStatusListener
 * and voiceStatusListener. handleArguments feeds initViews, and the TeacherWorkEvent handler then
 * fixes the target uid, the p2p id and the send and call flags before it loads history from the
 * local store or from the server.
 */
package com.brarifen.user.fragment.audmesg;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarifen.user.BaseApplication;
import com.brarifen.user.R;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.activity.order.XMEvaluationActivity;
import com.brarifen.user.adapter.normal.PrivateChatAdapter;
import com.brarifen.user.adapter.util.EmojiTabAdapter;
import com.brarifen.user.adapter.util.HomeMineListAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.PresenterFragment;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.MsgImageBean;
import com.brarifen.user.bean.nomal.OrderDetailBean;
import com.brarifen.user.bean.util.ChatMsg;
import com.brarifen.user.bean.util.HomeMineListBean;
import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.contract.ChatMessageContract;
import com.brarifen.user.contract.callback.PairCallback;
import com.brarifen.user.contract.callback.StringCallback;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.XMChatptopDB;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.AudMsgDataUpdateEvent;
import com.brarifen.user.event.bean.EmojiBeanEvent;
import com.brarifen.user.event.bean.FullTeacherDialogEvent;
import com.brarifen.user.event.bean.OrderBuyEvent;
import com.brarifen.user.event.bean.TeacherWorkEvent;
import com.brarifen.user.fragment.main.message.EmojiFragment;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.im.MessageDispatcher;
import com.brarifen.user.presenter.ChatPresenter;
import com.brarifen.user.utils.DeviceUtils;
import com.brarifen.user.utils.DateUtils;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.DecimalUtils;
import com.brarifen.user.utils.FileUtils;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.RxTimer;
import com.brarifen.user.utils.TaskRunner;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.widget.CustomPopup;
import com.brarifen.user.widget.ImagePreviewDialog;
import com.brarifen.user.widget.ZClassicsHeader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The five View2 overrides (showEmoji, showEmptyView, showOrder, showImage, hideLoading) are the
 * contract callbacks for the ChatPresenter built in createPresenter. onMessage is the
 * MessageCallback that MessageDispatcher calls for events forwarded by forwardChatMsg.
 */
public class XMAudMsgMFragment extends PresenterFragment implements ChatMessageContract.View2, MessageDispatcher.MessageCallback {
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;
    @BindView(R.id.ll_panel_board)
    LinearLayout llPanelBoard;
    @BindView(R.id.rv_audmsgt_ac)
    RecyclerView rvAudmsgtAc;
    Unbinder unbinder;
    @BindView(R.id.iv_audmsg_toptext)
    TextView ivAudmsgToptext;
    @BindView(R.id.iv_audmsg_topphone)
    ImageView ivAudmsgTopphone;
    @BindView(R.id.ll_audmsg_topphone)
    LinearLayout llAudmsgTopphone;
    @BindView(R.id.iv_audmsg_goto)
    RoundedImageView ivAudmsgGoto;
    @BindView(R.id.iv_audmsgt_imoje)
    ImageView ivAudmsgtImoje;
    @BindView(R.id.et_audmsgt_input)
    EditText etAudmsgtInput;
    @BindView(R.id.iv_audmsgt_showboad)
    ImageView ivAudmsgtShowboad;
    @BindView(R.id.tv_audmsgt_send)
    TextView tvAudmsgtSend;
    @BindView(R.id.ll_panel_emoji)
    LinearLayout llPanelEmoji;
    @BindView(R.id.srl_audmsg)
    SmartRefreshLayout srlAudmsg;
    @BindView(R.id.rootView)
    KPSwitchRootLinearLayout rootView;
    @BindView(R.id.tv_audmsg_minprice)
    TextView tvAudmsgMinprice;
    @BindView(R.id.rl_topmoney)
    RelativeLayout rlTopmoney;
    @BindView(R.id.rv_panle_list)
    RecyclerView rvPanleList;
    @BindView(R.id.tab_consultl_sort)
    TabLayout tabConsultlSort;
    @BindView(R.id.vp_consultl)
    ViewPager vpConsultl;
    private PrivateChatAdapter chatAdapter;
    /**
     * The picture picked in the gallery. onActivityResult replaces it with the picker result,
     * openGallery4 passes it back as the preselection, and showImage and hideLoading clear it when
     * an upload ends either way.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Read from the isUseAss argument and defaults to true when the argument is absent.
     */
    private boolean useAssistant = true;
    /**
     * 1 means the conversation is with an assistant: the first history reply then sends userJoin,
     * and the send and call flags come straight from the event. 0 enables the avatar link to the
     * teacher page and the servicestatusnotify handling. Defaults to 1 when the argument is
     * missing.
     */
    private int isAssistant;
    /**
     * When non-empty, the first screen of history is read from the local store around this message
     * id, the server is not asked for a history list, and pull-down paging steps backwards from
     * it.
     */
    private String chatId;
    /**
     * Uid of the other party, sent as touid in almost every outgoing map. onTeacherWorkEvent may
     * replace it with the allotted assistant id, and it must hold a decimal integer there because
     * the p2p id is built by comparing it numerically.
     */
    private String targetUid;
    /**
     * This has room for one icon per emoji category. setupEmojiTabs writes one icon per category by
     * index.
     */
    private String[] catIcons = new String[2];
    /**
     * One EmojiFragment per category, appended by setupEmojiTabs and handed to the tab adapter in
     * the same order as catIcons.
     */
    private ArrayList<Fragment> emojiFragments = new ArrayList<>();
    /**
     * After setupEmojiTabs finishes it holds the emoticons of the last category in the loop.
     */
    private List<EmojiBean.ResultBean.CatsBean.EmoticonsBean> emoticons;
    /**
     * Call id sent with the reply, cancel, end, end-reply and token messages. Arguments,
     * onTelIdEvent, tel_dial and P2P_TELDIALPROCESSING set it.
     */
    private String telId;
    private String pendingTelId;
    /**
     * Rebuilt for each tel_endapply message, so every request gets a dialog whose buttons close
     * over the current telId.
     */
    private AlertDialog.Builder telEndDialogBuilder;
    /**
     * Rebuilt for each p2p_endapply message; the buttons answer the uid of the bean that asked.
     */
    private AlertDialog.Builder endApplyDialogBuilder;
    /**
     * Receives a status code and a text for the host; onMessage and updateCallState send the codes
     * "1" to "5". It may be null, so every call is guarded.
     */
    private PairCallback chatStatusListener;
    /**
     * Set by the mute commands "7" and "6" in onCallCommand and passed to the call dialog as a
     * string argument.
     */
    private boolean isMuted;
    /**
     * Chooses the speakerphone setting of each new RTC engine. tel_end resets it to false, so the
     * next call starts on the earpiece.
     */
    private boolean isSpeakerOn = false;
    /**
     * Voice-call stream volume saved by enableSpeaker just before it raises the volume to the
     * maximum; disableSpeaker writes it back.
     */
    private int previousVolume;
    private int pendingVoiceMode;
    /**
     * Value handed to setLocalVoiceChanger. onVoiceChangeSelected maps the picker position to it,
     * and initRtcEngine applies it to each new engine, so a choice made before a call still takes
     * effect.
     */
    private int voiceChangerMode = 0;
    /**
     * Call id sent with telJoinChannel when the remote user joins the channel; tel_dialreply,
     * dialing and the events that accept a call keep it in step with telId.
     */
    private String currentTelId;
    private boolean isAnswered;
    private String teacherName;
    /**
     * Teacher avatar, name and studio come from TeacherWorkEvent and are passed to the purchase
     * dialog; the avatar also fills addTeacherCard rows.
     */
    private String teacherAvatar;
    private String teacherStudio;
    /**
     * A positive value replaces targetUid with this id in onTeacherWorkEvent and makes
     * sendUserJoin send entertype "1".
     */
    private int allotAssistantId;
    private int hasInServiceOrder;
    /**
     * The targetUid in force before an assistant replaced it; sendUserJoin sends it as tuid when
     * it is non-empty.
     */
    private String previousUid;
    private ArrayList<HomeMineListBean> panelItems = new ArrayList<>();
    private List<XMChatptopDB> messages = new ArrayList<>();
    //是否有更多
    private boolean hasMoreHistory;
    /**
     * Local paging flag for pull-down refresh; once it is false, every further pull only shows the
     * no-more toast.
     */
    private boolean hasMore = true;
    private boolean canLoadMore = true;
    // 定义当前聊天状态
    private String chatState = "";
    /**
     * privacyUrl and serviceUrl come from showOrder; the two links in the order popup do nothing
     * while they are empty.
     */
    private String privacyUrl;
    private String serviceUrl;
    private String[] loadingDots = {" . ", " . . ", " . . ."};
    /**
     * While chatDisabled is true, sending drops nothing and sends nothing, and the typed text
     * stays in the input. While voiceDisabled is true, the call icon does nothing, and the top
     * call bar opens only a connected call.
     */
    private boolean chatDisabled;
    private boolean voiceDisabled;
    /**
     * Adapter row that waits for the server's delete confirmation. The refresh listener resets it
     * to -1 because prepending a page would shift the index.
     */
    private int deletePosition = -1;
    /**
     * orderId and payRecordId are filled from the last showOrder result as strings and sent to
     * XMDirectOrderActivity.
     */
    private String orderId;
    private String payRecordId;
    private String pendingOrderId = "0";
    /**
     * Only 0 and 3 let the buy button open the payment screen; other values show a toast instead.
     */
    private int payStatus;
    private String orderTitle;
    /**
     * The pay total of the shown order, sent as the unit price with an amount of 1.
     */
    private double unitPrice;
    /**
     * Conversation key built in onTeacherWorkEvent as the smaller uid, an underscore, then the
     * larger uid. Live p2p_msgchat messages for any other key are ignored, and it stays empty, so
     * nothing matches, until that event has run.
     */
    private String p2pChatId = "";
    /**
     * Starts at "1". The send paths, the call icon, the top call bar, tel_token and onDestroy
     * branch on it, and it is passed to the call dialog on every show.
     */
    private String callState = "1";
    private boolean isChatOpenFlag;
    /**
     * Created by initRtcEngine when a call connects and null until then. Commands "7" and "6" in
     * onCallCommand use it without a null check.
     */
    private RtcEngine rtcEngine;
    /**
     * Created with true in initViews and passed to MessageDispatcher.dispatch with every forwarded
     * chat event; it is null before initViews runs.
     */
    MessageDispatcher.BoolHolder chatPresenter;

    /**
     * Registers the host's listener for chat and consultant status codes; a later call replaces
     * the earlier listener.
     */
    public void SetOnChatTextListener(PairCallback listener) {
        this.chatStatusListener = listener;
    }

    private boolean isPaused;
    int voiceChangerModeDefault;
    private StringCallback voiceStatusListener;
    /**
     * Row offset into stored history for the local paging calls. With a chatId it starts at the
     * count of earlier rows and shrinks; without one it starts at 0 and grows by 10 per pull.
     */
    private int pageOffset;
    /**
     * Non-null while call time is being counted. onUserJoined starts a timer only when this is
     * null, and stopCallTimer nulls it so the next call can start a fresh one.
     */
    RxTimer callTimer;
    /**
     * Seconds shown on the top bar and in the call dialog; startCallTimer and tel_end reset it to
     * 0.
     */
    int callSeconds;
    private int sentCount;
    /**
     * Toggled by the checkbox image in the order popup; the buy button proceeds only while it is
     * true, and it starts true.
     */
    private boolean privacyAgreed = true;
    /**
     * Gates forwardChatMsg and the TeacherWorkEvent, FullTeacherDialogEvent and delayed tel-id
     * handlers. onResume sets it, and onPause clears it under the condition described there.
     */
    private boolean isForeground;

    public void setOnVoiceStatusListener(StringCallback listener) {
        this.voiceStatusListener = listener;
    }

    /**
     * Delegates to createPresenter, which is protected and can be overridden to supply another
     * ChatPresenter.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this, context);
    }

    /**
     * Missing keys leave targetUid, chatId and telId null, isAssistant at 1 and useAssistant at
     * true; a null bundle changes nothing.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            targetUid = bundle.getString("tuid");
            chatId = bundle.getString("chat_id");
            isAssistant = bundle.getInt("isAssistant", 1);
            telId = bundle.getString("tel_id");
            useAssistant = bundle.getBoolean("isUseAss", true);

        }
    }

    /**
     * Retargets this screen to another consultant without recreating it. When the event carries a
     * call id, the call is accepted at once with a telDialReply that has reply "1".
     */
    @Subscribe(code = 112, threadMode = ThreadMode.MAIN)
    public void onAudMsgDataUpdate(AudMsgDataUpdateEvent event) {
        targetUid = event.getTuid();
        isAssistant = event.getIsAssistant();
        telId = event.getTel_id();
        if (!TextUtils.isEmpty(telId)) {
            currentTelId = telId;
            sendTelDialReply();
        }
    }

    // Process incoming chat messages
    @Subscribe(code = 1224, threadMode = ThreadMode.MAIN)
    public void onChatMsgEvent(ChatMsg msg) {
        // The foreground check and the dispatch happen in forwardChatMsg, so this subscriber only
        // hands the event on.
        forwardChatMsg(msg);
    }

    private void forwardChatMsg(ChatMsg msg) {
        // Skip if fragment not in foreground
        if (!isForeground) {
            return;
        }

        // Dispatch message to appropriate handler
        String senderId = DBManager.getPerson() == null ? "" : DBManager.getPerson().getUid();
        // When no person is stored an empty sender id is passed instead of reading a uid from
        // null; the dispatcher then calls onMessage on this fragment.
        MessageDispatcher.dispatch(msg.getMsg(), this,
                chatPresenter, senderId, "xmaudmsgmfragment");
    }

    /**
     * isForeground is cleared only while the screen is on. Switching the display off leaves this
     * fragment receiving chat and call messages, while another screen covering it stops them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (((PowerManager) (activity.getSystemService(Context.POWER_SERVICE))).isScreenOn()) {
            isForeground = false;
            LogUtils.logInfo("setChatWith", "onPause()1");
        } else {
            LogUtils.logInfo("setChatWith", "onPause()2" + isForeground);
        }
    }

    /**
     * Marks the fragment as foreground again after every pause, whichever branch onPause took.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        LogUtils.logInfo("setChatWith", "onResume()" + isForeground);
    }

    /**
     * Wires every view listener, the chat and panel adapters, the emoji request and the order
     * popup. chatAdapter and chatPresenter are created here, so onMessage and forwardChatMsg need
     * this method to have run first.
     */
    @Override
    protected void initViews() {
        // A call id in the arguments means an incoming call to accept, so the reply goes out
        // before any view is set up.
        if (!TextUtils.isEmpty(telId)) {
            currentTelId = telId;
            sendTelDialReply();
        }
        // Load-more at the bottom stays off; older history is loaded only by pulling down, through
        // the refresh listener below.
        srlAudmsg.setEnableLoadMore(false);
        chatPresenter = new MessageDispatcher.BoolHolder(true);
        // setDefaultRefreshHeaderCreator is static, so this header factory applies to any refresh
        // layout that uses the default header, not only srlAudmsg.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout j) {
                j.setPrimaryColorsId(R.color.background_main, android.R.color.black);
                return new ZClassicsHeader(context)
                        .setProgressDrawable(BaseApplication.INSTANCE.getResources().getDrawable(R.drawable.refresh_animation))
                        .setArrowResource(R.drawable.load1)
                        .setDrawableArrowSize(30)
                        .setDrawableProgressSize(30);
            }
        });
        // A tap on the input hides the emoji or tools panel if it is visible and then opens the
        // keyboard.
        etAudmsgtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPanelRoot.isVisible()){
                    mPanelRoot.setVisibility(View.GONE);
                }
                cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(etAudmsgtInput);
            }
        });
        // The touch listener does the same on touch and returns false, so the EditText still
        // handles the event for focus and cursor placement.
        etAudmsgtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mPanelRoot.isVisible()){
                    mPanelRoot.setVisibility(View.GONE);
                }
                cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(etAudmsgtInput);
                return false;
            }
        });

        // The tools button hides the keyboard, switches the panel to the tools page and shows the
        // panel 100 ms later through a Handler post. It then clears focus from the input.
        ivAudmsgtShowboad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logInfo("mPanelRoot","执行了吗"+mPanelRoot.isVisible());
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(etAudmsgtInput);
                if (mPanelRoot != null) {
                    llPanelBoard.setVisibility(View.VISIBLE);
                    llPanelEmoji.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //进行显示
                            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.showPanel(mPanelRoot);
                            mPanelRoot.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
                etAudmsgtInput.clearFocus();
            }
        });
        etAudmsgtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the send button in place of the tools button. Deleting the
                // last character brings the tools button back, so the two are never visible
                // together.
                if (editable.length() > 0) {
                    ivAudmsgtShowboad.setVisibility(View.GONE);
                    tvAudmsgtSend.setVisibility(View.VISIBLE);

                } else {
                    ivAudmsgtShowboad.setVisibility(View.VISIBLE);
                    tvAudmsgtSend.setVisibility(View.GONE);
                }
            }
        });
        //面板软键盘的切换
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(mPanelRoot, ivAudmsgtImoje, etAudmsgtInput, new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SwitchClickListener() {
            // When switchToPanel is true, the input loses focus and, after 100 ms, the panel
            // appears with its emoji page; if the keyboard was up, panel and keyboard are first
            // hidden together. When it is false and the tools page is showing, the press swaps to
            // the emoji page instead of returning to the keyboard. Otherwise focus goes back to
            // the input and the panel is hidden.
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                //如果显示了表情面板
                if (switchToPanel) {
                    etAudmsgtInput.clearFocus();
                    if (mPanelRoot.isKeyboardShowing()) {
                        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPanelRoot != null) {
                                    llPanelBoard.setVisibility(View.GONE);
                                    llPanelEmoji.setVisibility(View.VISIBLE);
                                    mPanelRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 100);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPanelRoot != null) {
                                    llPanelBoard.setVisibility(View.GONE);
                                    llPanelEmoji.setVisibility(View.VISIBLE);
                                    mPanelRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 100);
                    }
                }
                else {
                    // This branch keeps the panel open and only changes its page, and it hides the
                    // keyboard so it does not cover the emoji grid.
                    if (llPanelBoard.getVisibility() == View.VISIBLE) {
                        llPanelBoard.setVisibility(View.GONE);
                        llPanelEmoji.setVisibility(View.VISIBLE);
                        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(etAudmsgtInput);
                    } else {
                        etAudmsgtInput.requestFocus();
                        mPanelRoot.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The listener only logs keyboard changes; the panel switching is done by the conflict
        // handler attached above.
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(getActivity(), mPanelRoot, new cn.dreamtobe.kpswitch.util.KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d(logTag, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        // Lifting a finger on the message list closes both panel and keyboard; returning false
        // lets the list still scroll.
        rvAudmsgtAc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                }
                return false;
            }
        });
        //下拉加载更早的聊天记录
        srlAudmsg.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            // Loads an older page above the current rows and always calls finishRefresh, so the
            // header stops spinning whether or not a page was found.
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Any pending delete index is dropped, because rows prepended by this refresh
                // would make it point at a different message.
                deletePosition = -1;
                if (hasMore) {
                    if (!TextUtils.isEmpty(chatId)) {
                        // Steps of 10 stop while at least 10 older rows remain; an offset below 20
                        // goes to the final-load branch, which reads every row before it.
                        if (pageOffset - 10 >= 10) {
                            pageOffset = pageOffset - 10;
                            // With a chatId the offset moves backwards by 10 per pull. For
                            // example, an offset of 35 reads at 25, then at 15, and a null or
                            // empty page clears hasMore.
                            if (DBManager.CP_getChatNextPage(targetUid, 10, pageOffset) != null
                                    && DBManager.CP_getChatNextPage(targetUid, 10, pageOffset).size() > 0) {
                                // addData at index 0 prepends the page above the rows already
                                // shown, keeping the oldest rows at the top.
                                chatAdapter.addData(0, DBManager.CP_getChatNextPage(targetUid, 10, pageOffset));
                            } else {
                                hasMore = false;
                                ToastHelper.showToast("已加载全部");
                            }


                        } else if (hasMore) {
                            // A limit above skip makes CP_getChatNextPage read the first skip rows.
                            if (DBManager.CP_getChatNextPage(targetUid, pageOffset + 1, pageOffset) != null
                                    && DBManager.CP_getChatNextPage(targetUid, pageOffset + 1, pageOffset).size() > 0) {
                                chatAdapter.addData(0, DBManager.CP_getChatNextPage(targetUid, pageOffset + 1, pageOffset));
                                // Cleared after this single load, so the next pull only shows the
                                // no-more toast.
                                hasMore = false;
                            } else {
                                hasMore = false;
                                ToastHelper.showToast("已加载全部");
                            }
                        } else {
                            hasMore = false;
                            ToastHelper.showToast("已加载全部");
                        }
                    } else {
                        // Without a chatId the offset moves forward by 10 on each pull, so the
                        // first pull passes 10 and the next 20; a null or empty result clears
                        // hasMore.
                        pageOffset = pageOffset + 10;
                        if (DBManager.CP_getNextPage(targetUid, 10, pageOffset) != null
                                && DBManager.CP_getNextPage(targetUid, 10, pageOffset).size() > 0) {
                            chatAdapter.addData(0, DBManager.CP_getNextPage(targetUid, 10, pageOffset));
                        } else {
                            hasMore = false;
                            ToastHelper.showToast("已加载全部");
                        }

                    }
                } else {
                    ToastHelper.showToast("暂无更多数据");
                }
                srlAudmsg.finishRefresh(true);
            }
        });
        etAudmsgtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's send action is handled; any other action id falls through,
                // and false is returned in both cases so default handling still runs.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (!chatDisabled) {
                            // Both branches send the same p2pChat map with the raw input text and
                            // then clear the input. Only the branch for a callState other than "2"
                            // counts the message in sentCount.
                            if (callState.equals("2")) {
                                ArrayMap<String, String> params = new ArrayMap<>();
                                params.put("type", "p2pChat");
                                params.put("touid", targetUid);
                                params.put("content", etAudmsgtInput.getText().toString());
                                ImEngine.sendMessage(params);
                                etAudmsgtInput.setText("");
                            } else {
                                sentCount++;
                                ArrayMap<String, String> params1 = new ArrayMap<>();
                                params1.put("type", "p2pChat");
                                params1.put("touid", targetUid);
                                params1.put("content", etAudmsgtInput.getText().toString());
                                ImEngine.sendMessage(params1);
                                etAudmsgtInput.setText("");
                            }
                        }

                        //点击发送虚拟键盘关闭
                        if (getActivity() != null) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //发送消息
        tvAudmsgtSend.setOnClickListener(view -> {
            // Same sending rule as the keyboard send action. While chatDisabled is set nothing is
            // sent and the text stays in the input, but the keyboard is still hidden.
            if (!chatDisabled) {
                if (callState.equals("2")) {
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("type", "p2pChat");
                    params.put("touid", targetUid);
                    params.put("content", etAudmsgtInput.getText().toString());
                    ImEngine.sendMessage(params);
                    etAudmsgtInput.setText("");
                } else {
                    sentCount++;
                    ArrayMap<String, String> params1 = new ArrayMap<>();
                    params1.put("type", "p2pChat");
                    params1.put("touid", targetUid);
                    params1.put("content", etAudmsgtInput.getText().toString());
                    ImEngine.sendMessage(params1);
                    etAudmsgtInput.setText("");
                }
            }

            //点击发送虚拟键盘关闭
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        // When voice is disabled, the call dialog opens only for a call already connected
        // (callState "3"). Otherwise a tap opens it in any state.
        llAudmsgTopphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceDisabled) {
                    if (!TextUtils.isEmpty(callState) && callState.equals("3")) {
                        showCallDialog2();
                    }
                } else {
                    showCallDialog2();
                }

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvAudmsgtAc.setLayoutManager(linearLayoutManager);
        rvAudmsgtAc.setNestedScrollingEnabled(false);
        // Up to 200 offscreen message rows are kept bound, so scrolling back over recent messages
        // does not rebind them.
        rvAudmsgtAc.setItemViewCacheSize(200);
        rvAudmsgtAc.setHasFixedSize(true);

        chatAdapter = new PrivateChatAdapter(getActivity());
        // bindToRecyclerView sets the adapter on the list and lets the adapter look up child views
        // for the child-click listeners below.
        chatAdapter.bindToRecyclerView(rvAudmsgtAc);

        // Four-column grid for the tools panel; it holds a single picture item, added just below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvPanleList.setLayoutManager(gridLayoutManager);
        HomeMineListAdapter panelListAdapter = new HomeMineListAdapter(panelItems);
        rvPanleList.setAdapter(panelListAdapter);
        panelItems.add(new HomeMineListBean(R.mipmap.picture_send_icon, "图片", null));

        panelListAdapter.notifyDataSetChanged();
        panelListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's title picks the action; only the picture item maps to 0, and
                // any other title does nothing.
                String titles = panelItems.get(position).getTitle();
                int i;
                switch (titles) {
                    case "图片":
                        i = 0;
                        break;
                    default:
                        i = -1;
                }
                if (i == 0) {
                    // Storage permission is requested before the gallery opens. The returned
                    // disposable is kept in permissionRequest so onDestroy can dispose it.
                    permissionRequest = PermissionHelper.getInstance().fromActivity(activity)
                            .withPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).requestPermissions(false, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // position is the tapped panel index, 0 for the picture item.
                                    // While a picked picture is still held, for example one item
                                    // before the upload has finished, it is previewed instead of
                                    // reopening the gallery.
                                    if (selectedMedia.size() > 0 && selectedMedia.size() > position) {
                                        PictureSelector.create(activity)
                                                .themeStyle(R.style.picture_default_style)
                                                .openExternalPreview(position, selectedMedia);
                                    } else {
                                        openGallery4();
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    PermissionHelper.getInstance().showDialog(false);
                                }
                            });
                }
            }
        });
        // Child views inside a message row trigger different actions, chosen by view id; the row's
        // p2p_type field tells apart the kinds of notice rows that addChatNotice,
        // addEvaluateMessage and addTeacherNotice build.
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_p2pu_image:
                        // The avatar opens the teacher page only when the conversation is not with
                        // an assistant.
                        if (isAssistant == 0) {
                            PageRouter.openTeacherPage(context, targetUid, "1");
                        }
                        break;
                    case R.id.tv_audmsgt_eval:
                        // Type "2" rows from addChatNotice keep a link in the avatar field and its
                        // title in nickname, so the web page opens with those. Type "3" opens the
                        // evaluation screen, and type "4" asks the server for a teacher notice.
                        if (chatAdapter.getData().get(position).getP2p_type().equals("2")) {
                            PageRouter.openWebWithToken(context,
                                    chatAdapter.getData().get(position).getAvatar(),
                                    chatAdapter.getData().get(position).getNickname());
                        } else if (chatAdapter.getData().get(position).getP2p_type().equals("3")) {
                            Intent intent = new Intent(getActivity(), XMEvaluationActivity.class);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else if (chatAdapter.getData().get(position).getP2p_type().equals("4")) {
                            ArrayMap<String, String> noticeParams = new ArrayMap<>();
                            noticeParams.put("touid", targetUid);
                            noticeParams.put("type", "p2pTeacherNotice");
                            ImEngine.sendMessage(noticeParams);
                        }
                        break;
                    case R.id.tv_audmsgt_eval1:
                        ArrayMap<String, String> params1 = new ArrayMap<>();
                        params1.put("touid", targetUid);
                        params1.put("type", "p2pTeacherNotice");
                        ImEngine.sendMessage(params1);
                        break;
                    case R.id.iv_p2pu_descimage:
                        // Image messages carry the picture URL base64-encoded in their content,
                        // matching how showImage sends it; it is decoded and turned into a full
                        // image URL for the preview dialog.
                        String bitmapString = DeviceUtils.base64Decode(chatAdapter.getData().get(position).getContent());
                        String fullPngUrl = ImageUrlUtils.toImageUrl(bitmapString, 0);
                        ImagePreviewDialog dialog = new ImagePreviewDialog();
                        dialog.setImageUrl(fullPngUrl)
                                .show(getActivity().getSupportFragmentManager(), "img_dialog");
                        break;
                    case R.id.iv_p2pu_qa:
                        // Questionnaire rows hold the page URL directly in their content field.
                        PageRouter.openWebWithToken(context,
                                chatAdapter.getData().get(position).getContent(), "问卷调查");
                        break;
                    case R.id.tv_audmsgt_goorder:
                        showPurchaseDialog("1");
                        break;
                }
            }
        });
        // A long press on a message bubble offers to delete it.
        chatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            showDeletePopup(view, position);
            return true;
        });
        // ClickUtils throttles repeated taps. With voice enabled, callState "1" asks for
        // microphone permission and then dials, while "2" or "3" reopens the call dialog.
        ivAudmsgGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isClickAllowed()) return;
                if (!voiceDisabled) {
                    if (callState.equals("1")) {
                        requestRecordPermission();
                    } else if (callState.equals("2")) {
                        showCallDialog2();
                    } else if (callState.equals("3")) {
                        showCallDialog2();
                    }
                }
            }
        });
        //有本地表情缓存时带上其更新时间请求
        if (FileUtils.loadEmoji() == null) {
            ((ChatPresenter) presenter).requestEmojiList("0");
        } else {
            // The cached JSON is parsed back into a ResultBean, and its lastUpdateTime is sent as
            // the request argument; "0" is sent when nothing is cached.
            EmojiBean.ResultBean date = JsonUtils.fromJson2(FileUtils.loadEmoji(), EmojiBean.ResultBean.class);
            ((ChatPresenter) presenter).requestEmojiList(String.valueOf(date.getLastUpdateTime()));
        }
        //设置订单的Dialog
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_order_buy, null);
        // The order popup's views are looked up once here. showOrder later only sets their text,
        // and showOrderDialog wraps popupView in the dialog.
        popupImg = popupView.findViewById(R.id.iv_orderimage);
        statementText = popupView.findViewById(R.id.tv_indirp_sm);
        privacyText = popupView.findViewById(R.id.tv_indirp_ys);
        popupBuy = popupView.findViewById(R.id.tv_ordergo_topay);
        popupMoney = popupView.findViewById(R.id.tv_ordergo_money);
        orderTypetext = popupView.findViewById(R.id.tv_indirp_typetext);
        orderInnumber = popupView.findViewById(R.id.tv_indirp_name);
        orderIntName = popupView.findViewById(R.id.tv_indirp_no);
        orderInTime = popupView.findViewById(R.id.tv_indirp_time);
        orderInupon = popupView.findViewById(R.id.tv_indirp_coupon);
        orderIntotal = popupView.findViewById(R.id.tv_indirp_totle);
        orderInDetotal = popupView.findViewById(R.id.tv_indirp_detotle);
        orderIntimeleft = popupView.findViewById(R.id.tv_indirp_timeleft);
        orderIntdesc = popupView.findViewById(R.id.tv_indirp_desc);
        rlMain = popupView.findViewById(R.id.rl_main);
        // Tapping the popup's root area closes the order dialog if it is showing.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDialog != null && orderDialog.isShowing()) {
                    orderDialog.dismiss();
                }
            }
        });
        popupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment opens only when the checkbox is ticked and payStatus is 0 or 3. The
                // intent carries the loaded order with an amount of 1, the pay total as unit
                // price, and zero discount and time.
                if (privacyAgreed) {
                    if (payStatus == 0 || payStatus == 3) {
                        Intent intent = new Intent(getActivity(), XMDirectOrderActivity.class);
                        intent.putExtra("serviceid", orderId);
                        intent.putExtra("payid", payRecordId);
                        intent.putExtra("amount", 1);
                        intent.putExtra("unitprice", unitPrice);
                        intent.putExtra("ordertitle", orderTitle);
                        intent.putExtra("type", "type");
                        intent.putExtra("time", 0);
                        intent.putExtra("discount", 0.0);
                        intent.putExtra("currentPrice", 0.0);
                        intent.putExtra("isFirstOrder", false);
                        intent.putExtra("firstunitprice", 0.0);
                        intent.putExtra("serviceSubid", "");

                        startActivity(intent);
                        //如果是显示状态就先隐藏
                        if (orderDialog != null && orderDialog.isShowing()) {
                            orderDialog.dismiss();
                        }
                    } else {
                        ToastHelper.showToast("订单已付款或已关闭");
                    }

                } else {
                    ToastHelper.showToast("请先同意隐私协议");
                }
            }
        });
        popupImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips privacyAgreed and swaps the checkbox icon and the buy button's
                // background to match the new value.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    popupImg.setImageResource(R.mipmap.click_mark_icon);
                    popupBuy.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                } else {
                    privacyAgreed = true;
                    popupImg.setImageResource(R.mipmap.default_mark_icon);
                    popupBuy.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                }
            }
        });
        statementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service statement and privacy links open only after showOrder has supplied a
                // non-empty URL.
                if (!TextUtils.isEmpty(serviceUrl)) {
                    PageRouter.openWebWithToken(activity, serviceUrl, "服务声明");
                }
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(privacyUrl)) {
                    PageRouter.openWebWithToken(activity, privacyUrl, "隐私政策");
                }
            }
        });
    }

    private void openGallery4() {
        // Opens a single-choice picker for still images without a camera entry. Pictures are
        // compressed, the current selection is passed as preselection, and request code 188 is the
        // one onActivityResult checks.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .selectionMedia(selectedMedia)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(188);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 is handled. The first picture's compressed
        // path, width and height are turned into an image URL by ImageUrlUtils and passed to the
        // presenter's requestOrderDetail.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                LogUtils.logInfo("onActivityResult", "压缩---->" + media.getCompressPath());
                LogUtils.logInfo("onActivityResult", "原图---->" + media.getPath());
                LogUtils.logInfo("onActivityResult", "裁剪---->" + media.getCutPath());
            }
            ((ChatPresenter) presenter).requestOrderDetail(ImageUrlUtils.toImageUrl(selectedMedia.get(0).getCompressPath(),
                    selectedMedia.get(0).getWidth(), selectedMedia.get(0).getHeight()));
        }
    }

    /**
     * Created on the first showOrderDialog call and reused afterwards; onMessage does not touch
     * it.
     */
    AlertDialog orderDialog;
    private View popupView;
    private ImageView popupImg;
    private TextView statementText;
    private TextView privacyText;
    private TextView popupBuy;
    private TextView popupMoney;
    private TextView orderTypetext;
    private TextView orderInnumber;
    private TextView orderIntName;
    private TextView orderInTime;
    private TextView orderInupon;
    private TextView orderIntotal;
    private TextView orderInDetotal;
    private TextView orderIntimeleft;
    private TextView orderIntdesc;
    private RelativeLayout rlMain;

    /**
     * 弹出订单Dialog
     */
    public void showOrderDialog() {
        // The dialog is built around popupView the first time, and its window attributes (full
        // width, wrapped height, centred) are applied after that first show. Later calls only show
        // it again if it is hidden.
        if (orderDialog == null) {
            orderDialog = new AlertDialog.Builder(activity, R.style.CustomDialogStyle).create();
            orderDialog.setView(popupView);
            orderDialog.setCanceledOnTouchOutside(true);
            orderDialog.setCancelable(true);
            orderDialog.show();
            Window window = orderDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        } else if (!orderDialog.isShowing()) {
            orderDialog.show();
        }

    }

    /**
     * Kept between calls so the same dialog instance gets fresh arguments; onPurchaseDismiss drops
     * it.
     */
    private XMPurchaseOptionDialogFragment purchaseDialog;

    private void showPurchaseDialog(String isShowT) {
        // Both branches put the same five arguments from the teacher fields and targetUid, so the
        // dialog always shows the consultant currently set.
        if (purchaseDialog == null) {
            purchaseDialog = new XMPurchaseOptionDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_image", teacherAvatar);
            bundle.putString("msgaud_main_name", teacherName);
            bundle.putString("msgaud_main_isstudio", teacherStudio);
            bundle.putString("msgaud_main_tuid", targetUid);
            bundle.putString("msgaud_main_isshowt", isShowT);
            purchaseDialog.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_image", teacherAvatar);
            bundle.putString("msgaud_main_name", teacherName);
            bundle.putString("msgaud_main_isstudio", teacherStudio);
            bundle.putString("msgaud_main_tuid", targetUid);
            bundle.putString("msgaud_main_isshowt", isShowT);
            purchaseDialog.setArguments(bundle);
        }
        // A dialog still attached from an earlier show is removed first, so showDialog can add it
        // again.
        if (purchaseDialog.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(purchaseDialog).commit();
        }
        purchaseDialog.showDialog();
    }

    /**
     * Rows built here and in the next four helpers exist only in the adapter; chat_id -1 marks
     * them as local rather than read from the store.
     */
    private void addTipMessage() {
        XMChatptopDB date = new XMChatptopDB();
        date.setType(3);
        date.setChat_id(-1);
        chatAdapter.addData(date);
    }

    /**
     * Field mapping for evaluation rows: msg goes to content, title to nickname, expend_id to
     * avatar and telText to source_device. p2p_type "3" makes the row's button open the evaluation
     * screen.
     */
    private void addEvaluateMessage(WSChatBean bean) {
        XMChatptopDB evaluateDate = new XMChatptopDB();
        evaluateDate.setType(4);
        evaluateDate.setContent(bean.getMsg());
        evaluateDate.setP2p_type("3");
        evaluateDate.setNickname(bean.getTitle());
        evaluateDate.setAvatar(bean.getExpend_id());
        evaluateDate.setSource_device(bean.getTelText());
        evaluateDate.setChat_id(-1);
        chatAdapter.addData(evaluateDate);
    }

    private void addChatNotice(WSChatBean bean) {
        XMChatptopDB chatNoticeDate = new XMChatptopDB();
        chatNoticeDate.setType(4);
        chatNoticeDate.setContent(bean.getMsg());

        // A notice without a title becomes a plain type "1" row. With a title it becomes type "2",
        // whose button opens the URL kept in the avatar field.
        if (bean.getTitle() == null) {
            chatNoticeDate.setP2p_type("1");
        } else {
            chatNoticeDate.setP2p_type("2");
            chatNoticeDate.setNickname(bean.getTitle());
            chatNoticeDate.setAvatar(bean.getUrl());
        }
        chatNoticeDate.setChat_id(-1);
        chatAdapter.addData(chatNoticeDate);
        // The list scrolls to the new last row so the notice is visible.
        rvAudmsgtAc.scrollToPosition(chatAdapter.getData().size() - 1);
    }

    private void addTeacherNotice(String message) {
        XMChatptopDB noticeData = new XMChatptopDB();
        noticeData.setType(4);
        noticeData.setContent(message);
        // p2p_type "4" makes the row's button send a p2pTeacherNotice request for targetUid.
        noticeData.setP2p_type("4");
        noticeData.setChat_id(-1);
        chatAdapter.addData(noticeData);
        rvAudmsgtAc.scrollToPosition(chatAdapter.getData().size() - 1);
    }

    private void addTeacherCard() {
        XMChatptopDB teacherCardData = new XMChatptopDB();
        teacherCardData.setType(6);
        teacherCardData.setAvatar(teacherAvatar);
        // The creation time is stored in whole seconds, as an int cast of the current milliseconds
        // divided by 1000.
        teacherCardData.setCreate_time((int) (System.currentTimeMillis() / 1000));
        teacherCardData.setP2p_type("5");
        teacherCardData.setChat_id(-1);
        chatAdapter.addData(teacherCardData);
    }

    private CustomPopup popupWindow;

    /**
     * Remembers the row and shows a delete popup above the pressed view. The row is removed only
     * when the server's p2p_chat_del reply arrives in onMessage.
     */
    private void showDeletePopup(View anchor, int position) {
        deletePosition = position;
        // 获取到View在屏幕上的位置
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // 初始化View
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_msgaudm_delete, null);
        // 初始化PopupWindow
       popupWindow = new CustomPopup.Builder(getActivity())
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
               .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .create();
        // 显示弹窗
        int xOffSet = anchor.getWidth() / 2;
        // The popup is shifted right by half the anchor width and lifted by twice the sum of
        // anchor and popup heights. For example, an anchor 100 px high with a popup 40 px high
        // gives a 280 px upward offset.
        int yOffSet = (anchor.getHeight() + popupWindow.getHeight()) * 2;
        popupWindow.showAsDropDown(anchor, xOffSet, -yOffSet);
        TextView tv = contentView.findViewById(R.id.tv_pop_msgdelete);
        // 设置点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayMap<String, String> params = new ArrayMap<>();
                // The request sends the row's stored chat_id; the visible row stays until the
                // server confirms.
                params.put("chat_id", String.valueOf(chatAdapter.getData().get(position).getChat_id()));
                params.put("type", "p2pDel");
                ImEngine.sendMessage(params);
                popupWindow.dismiss();
            }
        });


    }

    private void loadMessageHistory() {
        // getState returning 1 selects a server request. With stored history the request carries
        // the chat id from the store; without it only touid is sent.
        if (ImEngine.getClient().getState() == 1) {
            LogUtils.logInfo("getMsgHistory", "是否有历史聊天数据" + DBManager.CP_HaveHisChat(targetUid));
            if (DBManager.CP_HaveHisChat(targetUid)) {
                //有历史数据就传入ChatId刷新
                ArrayMap<String, String> params1 = new ArrayMap<>();
                params1.put("touid", targetUid);
                params1.put("type", "p2pChatList");
                params1.put("chat_id", DBManager.CP_GetChatId(targetUid));
                ImEngine.sendMessage(params1);
            } else {
                //没有历史数据，只传入用户id刷新
                ArrayMap<String, String> params1 = new ArrayMap<>();
                params1.put("touid", targetUid);
                params1.put("type", "p2pChatList");
                ImEngine.sendMessage(params1);
            }
        } else {
            // Otherwise a reconnect is started and the first local page is shown from the store,
            // so the list is not empty while the socket is down.
            ImEngine.reconnect();
            if (DBManager.CP_HaveHisChat(targetUid)) {
                if (DBManager.CP_getNextPage(targetUid, 10, pageOffset) != null
                        && DBManager.CP_getNextPage(targetUid, 10, pageOffset).size() > 0) {
                    chatAdapter.setNewData(DBManager.CP_getNextPage(targetUid, 10, pageOffset));
                }
            }
        }
    }

    // Handle messages forwarded from MessageDispatcher
    @Override
    public void onMessage(final String type, final Object data) {
        // Every type is cast to WSChatBean before the switch, and all the handling runs through
        // TaskRunner.postToUi because views and the adapter are changed.
        final WSChatBean bean = (WSChatBean) data;
        TaskRunner.postToUi(new TaskRunner.UiTask() {
            @Override
            public void execute() {
                switch (type) {
                    case "p2p_msglist":
                        // Only the first reply of a history sequence resets the list to the first
                        // local page and, for assistants, sends userJoin. When has_more is "1" the
                        // next batch is requested, and the final reply with any other value clears
                        // the flag. So a two-batch sync fills the list once and leaves
                        // hasMoreHistory false.
                        if (!hasMoreHistory) {
                            if (DBManager.CP_getNextPage(targetUid, 10, pageOffset) != null
                                    && DBManager.CP_getNextPage(targetUid, 10, pageOffset).size() > 0) {
                                chatAdapter.setNewData(DBManager.CP_getNextPage(targetUid, 10, pageOffset));
                            }
                            if (isAssistant == 1) {
                                sendUserJoin();
                            }
                        }
                        if (bean.getHas_more().equals("1")) {
                            hasMoreHistory = true;
                            loadMessageHistory();
                        } else {
                            hasMoreHistory = false;
                        }
                        if (rvAudmsgtAc != null) {
                            // Scrolls to the item count, one past the last index, to bring the
                            // newest row into view.
                            rvAudmsgtAc.smoothScrollToPosition(chatAdapter.getItemCount());
                        }
                        break;

                    case "p2p_msgchat":
                        // Check if this message is for the current P2P conversation
                        if (p2pChatId.equals(bean.getP2p_id())) {
                            // The new row is read back from the store by p2p id rather than built
                            // from the bean.
                            chatAdapter.addData(DBManager.CP_getLastChat(bean.getP2p_id()));
                            try {
                                if (chatAdapter != null) {
                                    if (chatAdapter.getItemCount() >= 0) {
                                        rvAudmsgtAc.smoothScrollToPosition(chatAdapter.getItemCount());
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                            // Messages whose uid differs from the signed-in user's get a p2pRead
                            // receipt with their chat id, so the other side can mark them read.
                            if (!bean.getUid().equals(DBManager.getPerson().getUid())) {
                                ArrayMap<String, String> params2 = new ArrayMap<>();
                                params2.put("chat_id", String.valueOf(bean.getChat_id()));
                                params2.put("type", "p2pRead");
                                ImEngine.sendMessage(params2);
                            }
                        }
                        break;
                    case "p2p_msgfreenum":
                        break;
                    case "p2p_teachernotice_status":
                        if (bean.getCode().equals("0")) {
                            ToastHelper.showToast(bean.getMsg());
                        }
                        break;
                    case "p2p_chat_isread":
                        // Mark message as read
                        try {
                            // Every row whose chat_id is not above touid_read_chat_id is marked
                            // read. For example, with a read id of 57, rows 55 and 57 are marked
                            // and row 60 is not; local rows with chat_id -1 also pass the test.
                            LogUtils.logInfo("P2P_CHAT_ISREAD", "更新条数" + chatAdapter.getData().size());
                            if (chatAdapter.getData().size() > 0) {
                                for (int i = chatAdapter.getData().size() - 1; i >= 0; i--) {
                                    if (bean.getTouid_read_chat_id() >= chatAdapter.getData().get(i).getChat_id()) {
                                        chatAdapter.getData().get(i).setRead(true);
                                    }
                                }
                            }
                            chatAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            chatAdapter.notifyDataSetChanged();
                            LogUtils.logInfo("P2P_CHAT_ISREAD", "没更新" + e.toString());
                        }
                        break;
                    case "p2p_start":
                        chatState = "6";
                        break;
                    case "p2p_endapplyreply":
                        break;
                    // A start request that got no answer stops the waiting animation and returns
                    // both states to "1"; the host gets code "1".
                    case "p2p_startnoreply":
                        if (timerAnimator != null) {
                            timerAnimator.cancel();
                            timerAnimator = null;
                        }
                        ToastHelper.showToast(bean.getMsg());
                        chatState = "1";
                        callState = "1";
                        if (chatStatusListener != null) {
                            chatStatusListener.onResult("1", "");
                        }
                        break;
                    // The server is processing a start request: chat state "4" and host code "2",
                    // the same as an accepted start.
                    case "P2P_STARTPROCESSING":
                        chatState = "4";
                        if (timerAnimator != null) {
                            timerAnimator.cancel();
                            timerAnimator = null;
                        }
                        if (chatStatusListener != null) {
                            chatStatusListener.onResult("2", "");
                        }
                        break;
                    case "p2p_startreply":
                        // The animator stops whatever the reply is. Replies other than "1" and "2"
                        // change no state.
                        if (timerAnimator != null) {
                            timerAnimator.cancel();
                            timerAnimator = null;
                        }
                        // Teacher accepted
                        if (bean.getReply().equals("1")) {
                            chatState = "4";
                            if (chatStatusListener != null) {
                                chatStatusListener.onResult("2", "");
                            }
                        } else if (bean.getReply().equals("2")) {
                            // Teacher rejected
                            chatState = "1";
                            callState = "1";
                            if (chatStatusListener != null) {
                                chatStatusListener.onResult("1", "可接单");
                            }
                        }
                        break;
                    case "p2p_chatend":
                        // Ends only the chat with the consultant shown here; the call timer is
                        // stopped, but the RTC channel is left alone.
                        if (bean.getTuid() != null && bean.getTuid().equals(targetUid)) {
                            if (timerAnimator != null) {
                                timerAnimator.cancel();
                                timerAnimator = null;
                            }
                            stopCallTimer();
                            chatState = "1";
                            if (chatStatusListener != null) {
                                chatStatusListener.onResult("1", "可接单");
                            }
                        }
                        break;
                    case "p2p_chat_del":
                        // deletePosition starts at -1 and is set by showDeletePopup. The toast is
                        // shown whether or not a row was removed.
                        if (deletePosition >= 0) {
                            // notifyItemRemoved goes out before the row is removed, then the rows
                            // after it are rebound. For example, deleting position 3 of 10 rows
                            // rebinds 6 rows, since 9 remain after the removal.
                            chatAdapter.notifyItemRemoved(deletePosition);
                            chatAdapter.getData().remove(deletePosition);
                            chatAdapter.notifyItemRangeChanged(deletePosition,
                                    chatAdapter.getData().size() - deletePosition);
                            deletePosition = -1;
                        }
                        ToastHelper.showToast(bean.getMsg());
                        break;
                    case "p2p_endapply":
                        // Show confirmation dialog for chat end
                        endApplyDialogBuilder = new AlertDialog.Builder(getActivity())
                                .setTitle("消息提示").setMessage(bean.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ArrayMap<String, String> params2 = new ArrayMap<>();
                                        params2.put("touid", bean.getUid());
                                        params2.put("reply", "1");
                                        params2.put("type", "p2pEndApplyReply");
                                        ImEngine.sendMessage(params2);

                                    }
                                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ArrayMap<String, String> params2 = new ArrayMap<>();
                                        params2.put("touid", bean.getUid());
                                        params2.put("reply", "2");
                                        params2.put("type", "p2pEndApplyReply");
                                        ImEngine.sendMessage(params2);

                                    }
                                });
                        endApplyDialogBuilder.create().show();
                        break;
                    case "p2p_chatnotice":
                        addChatNotice(bean);
                        break;
                    case "P2P_CHATRENEW":
                        // Handle chat renewal only for the consultant shown here
                        if (bean.getTuid().equals(targetUid)) {
                            addTipMessage();
                        }
                        break;
                    case "p2p_teacherstatus":
                        // Handle teacher availability status
                        if (bean.getTuid() != null) {
                            if (bean.getTuid().equals(targetUid)) {
                                if (bean.getIs_work().equals("1")) {
                                    if (bean.getIs_busy().equals("1")) {
                                        if (chatStatusListener != null) {
                                            chatStatusListener.onResult("3", bean.getMsg());
                                        }
                                        // 聊天忙碌
                                        chatState = "2";
                                    } else {
                                        if (chatStatusListener != null) {
                                            chatStatusListener.onResult("5", bean.getMsg());
                                        }
                                        // 聊天空闲
                                        chatState = "1";
                                    }
                                } else {
                                    chatState = "3";
                                    if (bean.getIs_busy().equals("0")) {
                                        if (chatStatusListener != null) {
                                            chatStatusListener.onResult("1", bean.getMsg());
                                        }
                                    } else if (chatStatusListener != null) {
                                        chatStatusListener.onResult("4", bean.getMsg());
                                    }
                                }
                            }
                        }
                        break;
                    case "ws_rrrorcode":
                        // Handle error codes from WebSocket
                        if (bean.getMsg() != null) {
                            ToastHelper.showToast(bean.getMsg());
                        }
                        break;
                    case "tel_dial":
                        LogUtils.logInfo("HYImEngine_Receiver", "收到了");
                        // Only the echo of the user's own dial is handled: the call id is stored,
                        // callState becomes "2", the call dialog is updated or opened, and the top
                        // bar shows the requesting state.
                        if (bean.getUid().equals(DBManager.getPerson().getUid())) {
                            telId = bean.getTel_id();
                            currentTelId = bean.getTel_id();
                            callState = "2";
                            if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                                callDialog2.updateStatus(callState, "");
                            }
                            //给全局语音状态赋值
                            if (voiceStatusListener != null) {
                                voiceStatusListener.onStringResult(callState);
                            }
                            // The dialog is opened only when it is not already attached, so an
                            // open dialog is updated in place instead of being rebuilt.
                            if (callDialog2 == null || !callDialog2.isAdded()) {
                                showCallDialog2();
                            }

                            showRequestingState();
                        }
                        break;
                    case "tel_dialreply":
                        // chatState is set to "5" before the reply is checked. On a refusal,
                        // updateCallState(false) sets it back to "1" a few lines later.
                        chatState = "5";
                        currentTelId = bean.getTel_id();
                        if (timerAnimator != null) {
                            timerAnimator.cancel();
                            timerAnimator = null;
                        }
                        // Teacher accepted call
                        if (bean.getReply().equals("1")) {
                            // Initialize audio channel
                            initRtcEngine(bean.getAgora_appid());
                            joinRtcChannel(bean.getAgora_token(), bean.getAgora_channel(), bean.getAgora_uid());
                            callState = "3";
                            if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                                callDialog2.updateStatus(callState, "");
                            }
                            //给全局语音状态赋值
                            if (voiceStatusListener != null) {
                                voiceStatusListener.onStringResult(callState);
                            }
                            if (callDialog2 == null || !callDialog2.isAdded()) {
                                showCallDialog2();
                            }
                            updateCallState(true);
                            //展示通话中
                            showConnectedState();
                        } else {
                            // A refused call shows the server message, returns callState to "1"
                            // and hides the top call bar.
                            ToastHelper.showToast(bean.getMsg());
                            callState = "1";
                            if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                                callDialog2.updateStatus(callState, "");
                            }
                            //给全局语音状态赋值
                            if (voiceStatusListener != null) {
                                voiceStatusListener.onStringResult(callState);
                            }
                            updateCallState(false);
                            llAudmsgTopphone.setVisibility(View.GONE);
                        }
                        break;
                    case "tel_end":
                        // The call ends locally whoever ended it: the timer stops, the channel is
                        // left, the speaker flag resets and the dialog gets status updates "9",
                        // then the idle state, then "10".
                        callState = "1";
                        ToastHelper.showToast(bean.getMsg());
                        stopCallTimer();
                        leaveRtcChannel();
                        isSpeakerOn = false;
                        if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                            callDialog2.updateStatus("9", "false");
                            callDialog2.updateStatus(callState, "");
                            callDialog2.updateStatus("10", "");
                        }
                        //重置时间
                        callSeconds = 0;
                        ivAudmsgToptext.setText("00:00:00");
                        //给全局语音状态赋值
                        if (voiceStatusListener != null) {
                            voiceStatusListener.onStringResult(callState);
                        }
                        updateCallState(false);
                        llAudmsgTopphone.setVisibility(View.GONE);

                        break;
                    case "tel_endapply":
                        // The dialog answers with the telId held now, not one captured when the
                        // request arrived.
                        telEndDialogBuilder = new AlertDialog.Builder(getActivity())
                                .setTitle("消息提示").setMessage(bean.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ArrayMap<String, String> params = new ArrayMap<>();
                                        params.put("touid", targetUid);
                                        params.put("reply", "1");
                                        params.put("tel_id", telId);
                                        params.put("type", "telEndApplyReply");
                                        ImEngine.sendMessage(params);
                                    }
                                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ArrayMap<String, String> params = new ArrayMap<>();
                                        params.put("touid", targetUid);
                                        params.put("reply", "2");
                                        params.put("tel_id", telId);
                                        params.put("type", "telEndApplyReply");
                                        ImEngine.sendMessage(params);
                                    }
                                });
                        telEndDialogBuilder.create().show();
                        break;

                    case "tel_token":
                        LogUtils.logInfo("TEL_TOKEN", "状态" + callState);
                        // The callState check keeps a second engine and join from starting when
                        // tel_dialreply has already connected this call.
                        if (!TextUtils.isEmpty(bean.getAgora_appid()) && !callState.equals("3")) {
                            initRtcEngine(bean.getAgora_appid());
                            joinRtcChannel(bean.getAgora_token(), bean.getAgora_channel(), bean.getAgora_uid());
                            callState = "3";
                            if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                                callDialog2.updateStatus(callState, "");
                            }
                            //给全局语音状态赋值
                            if (voiceStatusListener != null) {
                                voiceStatusListener.onStringResult(callState);
                            }
                            updateCallState(true);
                            //展示通话中
                            showConnectedState();
                        }
                        break;
                    case "tel_dialcancel":
                        // A cancel is applied only when it names the consultant shown here; it
                        // also stops the timer and the waiting animation.
                        if (bean.getTuid().equals(targetUid)) {
                            callState = "1";
                            stopCallTimer();
                            if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                                callDialog2.updateStatus(callState, "");
                            }
                            if (timerAnimator != null) {
                                timerAnimator.cancel();
                                timerAnimator = null;
                            }
                            //给全局语音状态赋值
                            if (voiceStatusListener != null) {
                                voiceStatusListener.onStringResult(callState);
                            }
                            updateCallState(false);
                            llAudmsgTopphone.setVisibility(View.GONE);
                        }
                        break;
                    case "P2P_TELDIALPROCESSING":

                        // Stores the call id and asks the server for a call token; the tel_token
                        // reply then creates the engine and joins the channel.
                        telId = bean.getTel_id();
                        currentTelId = bean.getTel_id();
                        // Request the call token
                        ArrayMap<String, String> params1 = new ArrayMap<>();
                        params1.put("touid", targetUid);
                        params1.put("tel_id", telId);
                        params1.put("type", "telToken");
                        ImEngine.sendMessage(params1);
                        break;
                    case "tel_dialnoreply":
                        // An unanswered dial returns to "1", updates the dialog and the host,
                        // hides the top call bar and shows the server message.
                        callState = "1";
                        if (timerAnimator != null) {
                            timerAnimator.cancel();
                            timerAnimator = null;
                        }
                        if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                            callDialog2.updateStatus(callState, "");
                        }
                        //给全局语音状态赋值
                        if (voiceStatusListener != null) {
                            voiceStatusListener.onStringResult(callState);
                        }
                        updateCallState(false);
                        llAudmsgTopphone.setVisibility(View.GONE);
                        ToastHelper.showToast(bean.getMsg());
                        break;
                    case "p2p_needevaluate":

                        // The evaluation row is added only for the consultant shown here.
                        if (bean.getTuid() != null && bean.getTuid().equals(targetUid)) {
                            addEvaluateMessage(bean);
                        }
                        break;
                    case "servicestatusnotify":
                        // Applies only to conversations that are not with an assistant. Status "1"
                        // enables both chat and voice, and any other status disables both.
                        if (isAssistant == 0) {
                            if (bean.getTuid().equals(targetUid)) {
                                if (bean.getStatus().equals("1")) {
                                    chatDisabled = false;
                                    voiceDisabled = false;
                                    ivAudmsgGoto.setImageResource(R.mipmap.chat_call_icon);
                                    tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                                } else {
                                    chatDisabled = true;
                                    voiceDisabled = true;
                                    ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
                                    tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                                }
                            }
                        }
                        break;
                    case "userdisablechatnotify":
                        // Handle disable chat and voice notifications
                        if (bean.getDisableChat().equals("1")) {
                            chatDisabled = true;
                            tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                        } else if (bean.getDisableChat().equals("0")) {
                            chatDisabled = false;
                            tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                        }
                        if (bean.getDisableVoice().equals("1")) {
                            voiceDisabled = true;
                            ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
                        } else if (bean.getDisableVoice().equals("0")) {
                            voiceDisabled = false;
                            ivAudmsgGoto.setImageResource(R.mipmap.chat_call_icon);
                        }
                        break;

                }

            }

        });

    }

    /**
     * Cancelled and set to null by every handler that resolves a start or dial request, and again
     * in onDestroy.
     */
    ValueAnimator timerAnimator;

    private void showRequestingState() {
        // Shows the top call bar with the red phone icon and the requesting text while a dial is
        // pending.
        llAudmsgTopphone.setVisibility(View.VISIBLE);
        ivAudmsgTopphone.setImageResource(R.mipmap.phone_red_icon);
        ivAudmsgToptext.setText("请求中");
        ivAudmsgToptext.setTextColor(getResources().getColor(R.color.msgaud_order_working));
    }

    private void showConnectedState() {
        // Shows the bar in its connected look but leaves the text as it is; the call timer writes
        // the duration there each second.
        llAudmsgTopphone.setVisibility(View.VISIBLE);
        ivAudmsgTopphone.setImageResource(R.mipmap.fk_phone_icon);
        ivAudmsgToptext.setTextColor(getResources().getColor(R.color.phone_color));
    }

    /**
     * 停止通话时间计时器
     */
    private void stopCallTimer() {
        // callSeconds is not reset here; tel_end and startCallTimer reset it.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }
    @Subscribe(code = 206,threadMode = ThreadMode.MAIN)
    public void onTeacherWorkEvent(TeacherWorkEvent event) {
        if (!isForeground) {
            return;
        }
        teacherName = event.getNickname();
        teacherAvatar = event.getT_image();
        teacherStudio = event.getT_studio();
        allotAssistantId = event.getAllotAssistantId();
        hasInServiceOrder = event.getHasInServiceOrder();

        // A positive assistant id redirects the conversation to that assistant, and the original
        // uid is kept for sendUserJoin.
        if (allotAssistantId > 0) {
            previousUid = targetUid;
            targetUid = String.valueOf(allotAssistantId);
        }

        // Both uids must be decimal integers, since Integer.valueOf throws NumberFormatException
        // otherwise. For example, user 20 and target 105 give 20_105, and target 7 gives 7_20.
        if (Integer.valueOf(targetUid) > Integer.valueOf(DBManager.getPerson().getUid())) {
            p2pChatId = DBManager.getPerson().getUid() + "_" + targetUid;
        } else {
            p2pChatId = targetUid + "_" + DBManager.getPerson().getUid();
        }

        /**
         *  根据是否分配助理和是否有订单关系决定发送聊天和语音是否禁用
         */
        if (isAssistant == 1) {
            // For an assistant conversation the event's disable flags are applied directly, one to
            // the send button and one to the call icon.
            if (event.getDisableChat() == 1) {
                chatDisabled = true;
                tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
            } else {
                chatDisabled = false;
                tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
            }
            if (event.getDisableVoice() == 1) {
                voiceDisabled = true;
                ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
            } else {
                voiceDisabled = false;
                ivAudmsgGoto.setImageResource(R.mipmap.chat_call_icon);
            }
        } else {
            // A teacher conversation with no assistant and no in-service order disables both chat
            // and voice whatever the event flags say. With an order, or with an assistant, the
            // flags are applied as given.
            if (allotAssistantId == 0) {
                if (hasInServiceOrder == 0) {
                    chatDisabled = true;
                    voiceDisabled = true;
                    ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
                    tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                } else {
                    if (event.getDisableChat() == 1) {
                        chatDisabled = true;
                        tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                    } else {
                        chatDisabled = false;
                        tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                    }
                    if (event.getDisableVoice() == 1) {
                        voiceDisabled = true;
                        ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
                    } else {
                        voiceDisabled = false;
                        ivAudmsgGoto.setImageResource(R.mipmap.chat_call_icon);
                    }
                }
            } else {
                if (event.getDisableChat() == 1) {
                    chatDisabled = true;
                    tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_bkg_ff5657_un));
                } else {
                    chatDisabled = false;
                    tvAudmsgtSend.setBackground(getResources().getDrawable(R.drawable.shape_main_button));
                }
                if (event.getDisableVoice() == 1) {
                    voiceDisabled = true;
                    ivAudmsgGoto.setImageResource(R.mipmap.off_call_icon);
                } else {
                    voiceDisabled = false;
                    ivAudmsgGoto.setImageResource(R.mipmap.chat_call_icon);
                }
            }

        }

        //从本地或者网络获取聊天数据
        if (!TextUtils.isEmpty(chatId)) {
            // Built the same way as p2pChatId above, so the count below covers rows of this same
            // conversation.
            String p2pId = "";
            if (Integer.valueOf(targetUid) > Integer.valueOf(DBManager.getPerson().getUid())) {
                p2pId = DBManager.getPerson().getUid() + "_" + targetUid;
            } else {
                p2pId = targetUid + "_" + DBManager.getPerson().getUid();
            }
            // pageOffset becomes the number of stored rows in this thread with chat_id below
            // chatId. Pull-down paging then steps back from that point 10 rows at a time. For
            // example, 35 earlier rows give offset 35, then pulls load at 25 and 15. Once offset
            // minus 10 is below 10, the other branch loads every earlier row and clears hasMore.
            pageOffset = LitePal.where(" chat_id < ? and  p2p_id = ?",
                    chatId, p2pId).count(XMChatptopDB.class);
            // The first screen comes from CP_ChatIdList for chatId with a count of 10; no history
            // list is requested from the server on this path.
            chatAdapter.setNewData(DBManager.CP_ChatIdList(chatId, targetUid, 10));

        } else {
            loadMessageHistory();
        }
    }

    //点了表情
    @Subscribe(code = 216, threadMode = ThreadMode.MAIN)
    public void onEmojiSelected(EmojiBeanEvent emoji) {
        // The current text is trimmed before the emoji name is appended, so trailing spaces typed
        // before choosing an emoji are dropped.
        String emText = etAudmsgtInput.getText().toString().trim();
        etAudmsgtInput.setText(emText + emoji.getEmojiName());

    }

    @Subscribe(code = 224, threadMode = ThreadMode.MAIN)
    public void onOrderBuyEvent(OrderBuyEvent orderBuyEvent) {
        ((ChatPresenter) presenter).requestChatImage(orderBuyEvent.getOrderid(), orderBuyEvent.getType());

    }

    /**
     * 更新全局语音状态
     */
    private void updateCallState(Boolean isSuccess) {
        // true marks a voice service in progress (chat state "5", host code "3" with the
        // in-service text); false returns to "1" with host code "1".
        if (isSuccess) {
            chatState = "5";
            if (chatStatusListener != null) {
                chatStatusListener.onResult("3", "正在为您语音服务中");
            }

        } else {
            if (chatStatusListener != null) {
                chatStatusListener.onResult("1", "");
            }
            chatState = "1";
        }
    }

    // Handle purchase dialog dismissal
    @Subscribe(code = 207, threadMode = ThreadMode.MAIN)
    public void onPurchaseDismiss(Boolean isDismiss) {
        // Dismisses the dialog and drops the reference, so the next showPurchaseDialog builds a
        // new one.
        if (purchaseDialog != null) {
            if (purchaseDialog != null) {
                purchaseDialog.getDialog().dismiss();
                purchaseDialog = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancel any ongoing animations and resources
        if (timerAnimator != null) {
            timerAnimator.cancel();
        }
        timerAnimator = null;

        // Stop call timer
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }

        if (ImEngine.getClient() != null) {
            if (ImEngine.getClient().isConnected()) {
                // Cancel the pending dial
                if (!TextUtils.isEmpty(callState)) {
                    if (callState.equals("2")) {
                        sendTelDialCancel();
                    }
                }
                // Send leave message
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("touid", targetUid);
                params.put("type", "p2pLeave");
                ImEngine.sendMessage(params);
            }
        }
        super.onDestroy();

        // Clean up audio engine
        RtcEngine.destroy();
        rtcEngine = null;

        // Dispose permission request
        if (permissionRequest != null && !permissionRequest.isDisposed()) {
            permissionRequest.dispose();
        }
        PermissionHelper.getInstance().release();
        // Disable message handling
        MessageDispatcher.setEnabled(false);

    }

    @Override
    public void showEmoji(EmojiBean emoji) {
        // A reply with at least one category is cached as JSON for the next update-time request
        // and shown at once; an empty reply leaves the tabs unbuilt.
        if (emoji.getResult().getCats().size() > 0) {
            Gson gson = new Gson();
            String emojiJson = gson.toJson(emoji.getResult());
            FileUtils.saveEmoji(emojiJson);
            setupEmojiTabs(emoji.getResult());
        }
    }

    @Override
    public void showEmptyView() {
        // Falls back to the cached JSON when the presenter reports no new emoji data.
        setupEmojiTabs(JsonUtils.fromJson2(FileUtils.loadEmoji(), EmojiBean.ResultBean.class));
    }

    @Override
    public void showOrder(OrderDetailBean order) {
        // Stores the fields the buy button needs, fills the popup text with amounts to 2 decimals
        // and dates as yyyy-MM-dd, then shows the dialog.
        payStatus = order.getResult().getPayStatus();
        privacyUrl = order.getResult().getPrivacyAgreementUrl();
        serviceUrl = order.getResult().getServiceAgreementUrl();
        popupMoney.setText("￥" + DecimalUtils.format(order.getResult().getPayTotalMoney(), 2));
        payRecordId = order.getResult().getRecordId() + "";
        orderId = order.getResult().getOrderId() + "";
        orderTitle = order.getResult().getTitle();
        unitPrice = order.getResult().getPayTotalMoney();
        orderTypetext.setText(order.getResult().getTitle());
        orderInnumber.setText(order.getResult().getOrderNo() + "");
        orderIntName.setText(order.getResult().getTeacherName() + "");
        orderInTime.setText(order.getResult().getAssistantName() + "");
        orderInupon.setText("￥" + DecimalUtils.format(order.getResult().getTotalMoney(), 2));
        orderIntotal.setText(order.getResult().getPayRate() + "%");
        orderInDetotal.setText(DateUtils.formatTimestamp(order.getResult().getCreateTime() + "", "yyyy-MM-dd"));
        orderIntimeleft.setText(DateUtils.formatTimestamp(order.getResult().getStartTime() + "", "yyyy-MM-dd") + "--"
                + DateUtils.formatTimestamp(order.getResult().getEndTime() + "", "yyyy-MM-dd"));
        orderIntdesc.setText(order.getResult().getIntro());
        showOrderDialog();
    }

    @Override
    public void showImage(MsgImageBean image) {
        // The successful upload is sent as a p2p_type "9" chat message whose content is the base64
        // of the picture URL; the row click decodes the same field for preview.
        selectedMedia.clear();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "p2pChat");
        params.put("touid", targetUid);
        params.put("p2p_type", "9");
        params.put("content", DeviceUtils.base64Encode(image.getResult().getPicUrl()));
        ImEngine.sendMessage(params);
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        ToastHelper.showToast("图片发送成功");
    }

    @Override
    public void hideLoading() {
        // Treated as a failed upload: the selection is cleared so the tools item opens the gallery
        // again, and the panel and keyboard are closed.
        selectedMedia.clear();
        ToastHelper.showToast("图片发送失败");
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);

    }

    private void setupEmojiTabs(EmojiBean.ResultBean results) {
        // catIcons is resized to the category count so every category gets one icon. Fragments are
        // appended to emojiFragments, which is not cleared here.
        catIcons = new String[results.getCats().size()];
        for (int i = 0; i < results.getCats().size(); i++) {
            catIcons[i] = results.getCats().get(i).getCatIcon();
            emoticons = results.getCats().get(i).getEmoticons();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("emojlist", new ArrayList<>(emoticons));
            EmojiFragment emojiFragment = new EmojiFragment();
            emojiFragment.setArguments(bundle);
            emojiFragments.add(emojiFragment);
        }

        setupViewPager();

    }

    private void setupViewPager() {
        // The tab adapter gets the fragments and icons in the same index order.
        EmojiTabAdapter emojiTabAdapter = new EmojiTabAdapter
                (getActivity().getSupportFragmentManager(), emojiFragments, catIcons, getActivity());
        vpConsultl.setAdapter(emojiTabAdapter);
        // The offscreen limit equals the page count, so every emoji page stays alive while the
        // user switches tabs.
        vpConsultl.setOffscreenPageLimit(emojiFragments.size());
        /**
         * 绑定结合TabLayout 获取ViewPager关联
         */
        tabConsultlSort.setupWithViewPager(vpConsultl);
        // Each tab gets a custom view from the adapter for the same index, replacing the default
        // text tab that setupWithViewPager created.
        for (int i = 0; i < tabConsultlSort.getTabCount(); i++) {
            TabLayout.Tab tab = tabConsultlSort.getTabAt(i);
            tab.setCustomView(emojiTabAdapter.createEmojiView(i));
        }
    }


    /**
     * The RTC callbacks do not arrive on the main thread, so the two that log through the UI post
     * their work with runOnUiThread.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, int reason) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logUserOffline(uid, reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logUserMute(uid, muted);
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            LogUtils.logInfo(logTag, "uid:" + uid + "重新加入成功" + channel);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtils.logInfo(logTag, "uid:" + uid + "加入成功" + channel);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtils.logInfo(logTag, "远端用户uid:" + uid + "进来了");
            // Only the first remote join of a call starts the timer and reports telJoinChannel
            // with currentTelId. A rejoin while the timer runs sends nothing, because
            // stopCallTimer is the only place that nulls the timer.
            if (callTimer == null) {
                startCallTimer();
                ArrayMap<String, String> params1 = new ArrayMap<>();
                params1.put("tel_id", currentTelId);
                params1.put("touid", String.valueOf(uid));
                params1.put("type", "telJoinChannel");
                ImEngine.sendMessage(params1);
            }
        }
    };
    private void logUserMute(final int uid, final boolean muted) {
        LogUtils.logInfo(logTag, "uid:" + uid + "进来了" + muted);
    }

    private void logUserOffline(final int uid, final int reason) {
        LogUtils.logInfo(logTag, "uid:" + uid + "出去了" + reason);
    }


    /**
     * 开始通话时间计时器
     */
    private void startCallTimer() {
        // 重置计数器
        callSeconds = 0;
        // 创建一个计时器
        if (callTimer == null) {
            callTimer = new RxTimer();
        }

        // 配置定时器，每隔1000毫秒（1秒）更新一次
        callTimer.startInterval(1000, new RxTimer.TickListener() {
            @Override
            public void onTick(long elapsedTime) {
                // 每次更新秒数
                callSeconds++;
                // 更新UI
                if (ivAudmsgToptext != null) {
                    ivAudmsgToptext.setText(DateUtils.formatDuration(callSeconds));
                    ivAudmsgToptext.setTextColor(getResources().getColor(R.color.phone_color));
                }

                if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
                    callDialog2.updateStatus("5", "通话时长：" + DateUtils.formatDuration(callSeconds));
                }
            }
        });
    }


    @Subscribe(code = 109, threadMode = ThreadMode.MAIN)
    public void onFullTeacherDialog(FullTeacherDialogEvent event) {
        if (!isForeground) {
            return;
        }
        if (event.getTuid().equals(targetUid)) {
            RxBus.getDefault().post(108, new FullTeacherDialogEvent("2", event.getTuid(), event.getTel_id(), event.getNickname(), event.getAvatar(), event.getIs_assistant()));
        } else {
            RxBus.getDefault().post(108, new FullTeacherDialogEvent("1", event.getTuid(), event.getTel_id(), event.getNickname(), event.getAvatar(), event.getIs_assistant()));
        }
    }

    /**
     * 传入telId
     */
    @Subscribe(code = 110, threadMode = ThreadMode.MAIN)
    public void onTelIdEvent(String tel_id) {
        // The reply is sent 500 ms later, and only if the fragment is still in the foreground
        // then.
        if (!TextUtils.isEmpty(tel_id)) {
            telId = tel_id;
            currentTelId = tel_id;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //已不在前台
                    if (!isForeground) {
                        return;
                    }
                    sendTelDialReply();
                }
            }, 500);
        }
    }

    @Subscribe(code = 209, threadMode = ThreadMode.MAIN)
    public void onVoiceChangeSelected(Integer position) {
        ToastHelper.showToast("选择成功");
        // Picker positions 0 to 5 map to voice changer values 0, 3, 2, 1, 5 and 6; any other
        // position keeps the previous value. A running engine gets the value at once, and new
        // engines get it in initRtcEngine.
        if (position == 0) {
            voiceChangerMode = 0;
        } else if (position == 1) {
            voiceChangerMode = 3;
        } else if (position == 2) {
            voiceChangerMode = 2;
        } else if (position == 3) {
            voiceChangerMode = 1;
        } else if (position == 4) {
            voiceChangerMode = 5;
        } else if (position == 5) {
            voiceChangerMode = 6;
        }

        if (rtcEngine != null) {
            rtcEngine.setLocalVoiceChanger(voiceChangerMode);
        }

        if (teacherDialog != null && teacherDialog.getDialog() != null && teacherDialog.getDialog().isShowing()) {
            teacherDialog.getDialog().dismiss();
        }
    }

    @Subscribe(code = 210, threadMode = ThreadMode.MAIN)
    public void onCallCommand(String type) {
        // Command strings from the call dialog: "0" voice changer, "2" dial, "4" cancel dial, "3"
        // hang up, "7" and "6" mute and unmute by setting recording volume to 0 or 200, "8" and
        // "9" speaker on and off.
        if (type.equals("0")) {
            // Show voice changer dialog
            showTeacherDialog();
        } else if (type.equals("2")) {
            // Initiate call
            sendTelDial();
        } else if (type.equals("4")) {
            // Cancel call request
            sendTelDialCancel();
        } else if (type.equals("3")) {
            // End call
            sendTelEnd();
        } else if (type.equals("7")) {
            // mute local audio
            isMuted = true;
            rtcEngine.adjustRecordingSignalVolume(0);
        } else if (type.equals("6")) {
            // unmute local audio
            isMuted = false;
            rtcEngine.adjustRecordingSignalVolume(200);
        } else if (type.equals("8")) {
            //开启扬声器
            isSpeakerOn = true;
            enableSpeaker();
        } else if (type.equals("9")) {
            //关闭扬声器
            isSpeakerOn = false;
            disableSpeaker();
        }
    }

    private void sendTelEnd() {
        // sendTelEnd and sendTelDialCancel send the telId field held at the moment of the call
        // along with targetUid.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("tel_id", telId);
        params.put("touid", targetUid);
        params.put("type", "telEnd");
        ImEngine.sendMessage(params);
    }

    private void sendTelDialCancel() {
        ArrayMap<String, String> params2 = new ArrayMap<>();
        params2.put("tel_id", telId);
        params2.put("touid", targetUid);
        params2.put("type", "telDialCancel");
        ImEngine.sendMessage(params2);
    }

    private void sendTelDial() {
        // A dial carries only targetUid; the server's tel_dial echo supplies the call id.
        ArrayMap<String, String> params2 = new ArrayMap<>();
        params2.put("touid", targetUid);
        params2.put("type", "telDial");
        ImEngine.sendMessage(params2);
    }

    private void sendTelDialReply() {
        // Accepts a call with reply "1"; it is sent from initViews, the data-update event and the
        // delayed tel-id event.
        ArrayMap<String, String> params2 = new ArrayMap<>();
        params2.put("touid", targetUid);
        params2.put("type", "telDialReply");
        params2.put("tel_id", telId);
        params2.put("reply", "1");
        ImEngine.sendMessage(params2);
    }

    private void sendUserJoin() {
        ArrayMap<String, String> params1 = new ArrayMap<>();
        // entertype "1" with the replaced uid when an assistant was allotted, otherwise entertype
        // "2".
        if (allotAssistantId > 0) {
            params1.put("entertype", "1");
            if (!TextUtils.isEmpty(previousUid)) {
                params1.put("tuid", previousUid);
            }
        } else {
            params1.put("entertype", "2");
        }
        params1.put("touid", targetUid);
        params1.put("type", "userJoin");
        ImEngine.sendMessage(params1);
    }

    private VoiceFullScreenDialogFragment callDialog2;

    private void showCallDialog2() {
        // The host activity must be XMAudioMsgActivity, since its nickname and avatarUrl fields
        // are read through a cast. The arguments carry uid, elapsed time, state, mute and speaker
        // flags.
        if (callDialog2 == null) {
            callDialog2 = new VoiceFullScreenDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", targetUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(callSeconds));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callState);
            bundle.putString("msgaud_main_ismute", String.valueOf(isMuted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(isSpeakerOn));
            callDialog2.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", targetUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(callSeconds));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callState);
            bundle.putString("msgaud_main_ismute", String.valueOf(isMuted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(isSpeakerOn));
            callDialog2.setArguments(bundle);
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A dialog still attached is removed and replaced with a new instance, so the one shown
        // starts from the current state instead of reusing the attached one.
        if (callDialog2.isAdded()) {
            transaction.remove(callDialog2).commit();
            callDialog2 = new VoiceFullScreenDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", targetUid);
            bundle.putString("msgaud_main_timeleft", DateUtils.formatDuration(callSeconds));
            bundle.putString("msgaud_main_teachername", ((XMAudioMsgActivity) getActivity()).nickname);
            bundle.putString("msgaud_main_teacherimage", ((XMAudioMsgActivity) getActivity()).avatarUrl);
            bundle.putString("msgaud_main_status", callState);
            bundle.putString("msgaud_main_ismute", String.valueOf(isMuted));
            bundle.putString("msgaud_main_isspeak", String.valueOf(isSpeakerOn));
            callDialog2.setArguments(bundle);
        }
        // The state is pushed again after showing, in case the dialog is already visible when
        // showWithStatus returns.
        callDialog2.showWithStatus(getActivity(), callState);
        if (callDialog2 != null && callDialog2.getDialog() != null && callDialog2.getDialog().isShowing()) {
            callDialog2.updateStatus(callState, "");
        }
    }

    private ChangeVoiceDialogFragment teacherDialog;

    private void showTeacherDialog() {
        // Built once with the target uid and reused on later requests.
        if (teacherDialog == null) {
            teacherDialog = new ChangeVoiceDialogFragment(getActivity().getSupportFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("msgaud_main_tuid", targetUid);
            teacherDialog.setArguments(bundle);
        }
        teacherDialog.showDialog(getActivity());
    }

    private Disposable permissionRequest;

    private void requestRecordPermission() {
        // Asks for microphone permission from this fragment; once it is granted the dial is sent,
        // and a refusal only shows a toast.
        permissionRequest = PermissionHelper.getInstance().fromFragment(this)
                .withPermissions(new String[]{Manifest.permission.RECORD_AUDIO})
                .requestPermissions(true, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        sendTelDial();
                    }

                    @Override
                    public void onDenied() {
                        ToastHelper.showToast("申请权限被拒绝，无法通话");
                    }
                });
    }

    private void initRtcEngine(String appId) {
        try {
            // A new engine is created for each connected call in communication profile, using the
            // speaker flag, a playback volume of 200 and the chosen voice changer. Any failure is
            // logged and rethrown as a RuntimeException.
            rtcEngine = RtcEngine.create(getActivity(), appId, rtcEventHandler);
            rtcEngine.enableWebSdkInteroperability(true);
            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
            if (isSpeakerOn) {
                rtcEngine.setEnableSpeakerphone(true);
            } else {
                rtcEngine.setEnableSpeakerphone(false);
            }
            rtcEngine.adjustPlaybackSignalVolume(200);
            //音频变声效果
            rtcEngine.setLocalVoiceChanger(voiceChangerMode);
        } catch (Exception e) {
            LogUtils.logInfo(logTag, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinRtcChannel(String token, String channel, int uid) {
        // An empty token is passed as null; token must not be null, since isEmpty is called on it.
        String accessToken = token.isEmpty() ? null : token;
        rtcEngine.joinChannel(accessToken, channel, "Extra Optional Data", uid);
    }

    /**
     * Shared by all instances and used as the tag for the keyboard and RTC logs.
     */
    private static String logTag = "XMAudMsgAFragment";

    private void leaveRtcChannel() {
        // Leaves the RTC channel.
        if (rtcEngine != null) rtcEngine.leaveChannel();
    }

    /**
     * Enable speaker.
     */
    public void enableSpeaker() {
        try {
            // Switches audio to in-call mode, and only when the speaker is off saves the current
            // voice-call volume and raises it to the stream maximum. So previousVolume keeps the
            // level from before the speaker was turned on.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                //获取播放声音有多大
                previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setSpeakerphoneOn(true);
                //声音调节到最大值
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
            ToastHelper.showToast("开启成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableSpeaker() {
        try {
            // Restores the saved voice-call volume only when the speakerphone was on. Errors are
            // printed and the success toast is skipped.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                //还原音频播放大小
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, previousVolume, 0);
            }
            ToastHelper.showToast("关闭成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Unbinder unbinder1, unbinder2, unbinder3, unbinder4, unbinder5;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and ButterKnife binds the @BindView fields to it
        // before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds after the base teardown; listeners set in initViews must not touch bound views
        // once this has run.
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    protected int getLayoutId() {
        // The layout inflated by the base class; it must contain every id bound by the @BindView
        // fields.
        return R.layout.fragment_audmsg_msg;
    }
}
