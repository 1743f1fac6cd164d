/*
 * Runs the customer-service chat screen. It shows stored chat rows in a RecyclerView, sends typed
 * text through ImEngine, and reacts in onMessage to socket actions. initData wires the switching
 * between the keyboard and the emoji panel, asks the presenter for emoji data, and asks the IM
 * client for the chat list. A "p2p_kfmsglist" reply loads rows from DBManager and then asks the
 * presenter for init data, whose quick entries are appended as a type-5 row. Pull-to-refresh
 * prepends older pages of 10, tracked by messageOffset, and emoji categories become EmojiFragment
 * pages under a TabLayout.
 */
package com.brarifen.user.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.google.gson.Gson;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.PirvateKfChatAdapter;
import com.brarifen.user.adapter.util.EmojiTabAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.KefuInitBean;
import com.brarifen.user.bean.util.ChatMsg;
import com.brarifen.user.bean.util.WSChatBean;
import com.brarifen.user.contract.KefuContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.XMChatKefuDB;
import com.brarifen.user.presenter.KefuPresenter;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.EmojiBeanEvent;
import com.brarifen.user.im.ImEngine;
import com.brarifen.user.im.MessageDispatcher;
import com.brarifen.user.fragment.main.message.EmojiFragment;
import com.brarifen.user.utils.FileUtils;
import com.brarifen.user.utils.JsonUtils;
import com.brarifen.user.utils.SoftInputAdjuster;
import com.brarifen.user.utils.TaskRunner;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class XMServiceChatActivity extends BaseMvpActivity<KefuPresenter> implements KefuContract.View2, MessageDispatcher.MessageCallback {
    /**
     * Created with true in initData and passed to every MessageDispatcher.dispatch call that
     * sendMessage makes.
     */
    MessageDispatcher.BoolHolder chatSender;
    private PirvateKfChatAdapter chatAdapter;
    /**
     * Starts at 0, and each refresh adds 10 before reading. The "p2p_kfmsglist" reload reads
     * messageOffset + 10 rows from offset 0, so after two refreshes (offset 20) a reload takes 30
     * rows.
     */
    private int messageOffset;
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
    @BindView(R.id.et_audmsgt_input)
    EditText etAudmsgtInput;
    @BindView(R.id.iv_audmsgt_imoje)
    ImageView ivAudmsgtImoje;
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;
    @BindView(R.id.rootView)
    KPSwitchRootLinearLayout rootView;
    @BindView(R.id.vp_consultl)
    ViewPager vpConsultl;
    @BindView(R.id.tab_consultl_sort)
    TabLayout tabConsultlSort;
    /**
     * Has room for two category icons at first; buildEmojiFragments grows it with Arrays.copyOf,
     * so three categories make it length 3.
     */
    private String[] catIcons = new String[2];
    /**
     * buildEmojiFragments appends to this list in category order, and setupViewPager hands the
     * whole list to the tab adapter.
     */
    private ArrayList<Fragment> emojiFragments = new ArrayList<>();
    private int selectedCatId;
    /**
     * After buildEmojiFragments finishes, this holds the emoticons of the last category processed.
     */
    private List<EmojiBean.ResultBean.CatsBean.EmoticonsBean> emoticons;
    @BindView(R.id.tv_audmsgt_send)
    TextView tvAudmsgtSend;
    /**
     * Becomes false once a page read returns null or an empty list; from then on a refresh only
     * shows a toast.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicechat;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new KefuPresenter(this, this);
    }

    /**
     * Receives event code 1224 on the main thread and forwards the message text to
     * MessageDispatcher.
     */
    @Subscribe(code = 1224, threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMsg msg) {
        sendMessage(msg);
    }

    private void sendMessage(ChatMsg msg) {
        // The uid argument falls back to an empty string when DBManager.getPerson() returns null.
        MessageDispatcher.dispatch(msg.getMsg(), this, chatSender, DBManager.getPerson() == null ? "" : DBManager.getPerson().getUid(), "wschat_type_service");
    }

    @Override
    protected void initData() {
        SoftInputAdjuster.attach(this);
        setMainTitle("客服");
        setTitleBold();
        chatSender = new MessageDispatcher.BoolHolder(true);
        etAudmsgtInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click hides the emoji panel before showing the keyboard, so the two never
                // share the bottom area.
                if (mPanelRoot.isVisible()) {
                    mPanelRoot.setVisibility(View.GONE);
                }
                KeyboardUtil.showKeyboard(etAudmsgtInput);
            }
        });
        etAudmsgtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPanelRoot.isVisible()) {
                    mPanelRoot.setVisibility(View.GONE);
                }
                KeyboardUtil.showKeyboard(etAudmsgtInput);
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        rvAudmsgtAc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift over the list, both the panel and the keyboard close; returning
                // false keeps the list scrollable.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                }
                return false;
            }
        });

        // Ties ivAudmsgtImoje to toggling mPanelRoot against the keyboard of etAudmsgtInput;
        // isPopup is true when the panel is being opened.
        KPSwitchConflictUtil.attach(mPanelRoot, ivAudmsgtImoje, etAudmsgtInput, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean isPopup) {
                // In both branches the panel becomes visible 200 ms later, posted to a Handler
                // made on the main thread. Only the first branch calls hidePanelAndKeyboard before posting.
                if (isPopup) {
                    etAudmsgtInput.clearFocus();
                    if (mPanelRoot.isKeyboardShowing()) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPanelRoot.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPanelRoot.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    }
                } else {
                    // When switching back to typing, the input takes focus and the panel is hidden
                    // at once, without a delay.
                    etAudmsgtInput.requestFocus();
                    mPanelRoot.setVisibility(View.GONE);
                }

            }
        });

        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {

            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // This listener only logs the keyboard state under tag.
                Log.d(tag, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        // With no cached emoji the request passes "0". Otherwise it passes the lastUpdateTime
        // parsed from the cached JSON, which loadEmoji reads a second time.
        if (FileUtils.loadEmoji() == null) {
            presenter.requestEmoji("0");

        } else {
            EmojiBean.ResultBean dbResult = JsonUtils.fromJson2(FileUtils.loadEmoji(), EmojiBean.ResultBean.class);
            presenter.requestEmoji(String.valueOf(dbResult.getLastUpdateTime()));
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAudmsgtAc.setLayoutManager(manager);
        rvAudmsgtAc.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen rows bound, so scrolling back does not rebind them.
        rvAudmsgtAc.setItemViewCacheSize(200);
        rvAudmsgtAc.setHasFixedSize(true);
        chatAdapter = new PirvateKfChatAdapter(this);
        chatAdapter.bindToRecyclerView(rvAudmsgtAc);
        // An empty id lets loadChatList choose between the stored chat id and a request without
        // one.
        loadChatList("");
        // Only pull-down refresh is used, and it pages toward older messages.
        srlAudmsg.setEnableLoadMore(false);
        srlAudmsg.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    // The offset moves before the read. The first load shows rows 0–9, so the
                    // first refresh reads rows 10–19.
                    messageOffset = messageOffset + 10;
                    if (DBManager.CK_getNextPage(10, messageOffset) != null && DBManager.CK_getNextPage(10, messageOffset).size() > 0) {
                        // Inserting at index 0 puts the older page above the rows already shown.
                        chatAdapter.addData(0, DBManager.CK_getNextPage(10, messageOffset));
                    } else {
                        hasMore = false;
                        ToastHelper.showToast("已加载全部");
                    }

                } else {
                    ToastHelper.showToast("暂无更多数据");
                }
                // The refresh indicator is always finished as successful, even when no rows were
                // added.
                srlAudmsg.finishRefresh(true);
            }
        });


        etAudmsgtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND sends. Returning false leaves the editor's default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("type", "kefuChat");
                    map.put("content", etAudmsgtInput.getText().toString());
                    // No row is added to the list here; rows are only added by onMessage.
                    ImEngine.sendMessage(map);
                    etAudmsgtInput.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        tvAudmsgtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the editor-action send: a "kefuChat" map with the current text, then the
                // field is cleared and the keyboard hidden.
                Map<String, String> map = new ArrayMap<>();
                map.put("type", "kefuChat");
                map.put("content", etAudmsgtInput.getText().toString());
                ImEngine.sendMessage(map);
                etAudmsgtInput.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // Records an analytics event named after this screen.
        MobclickAgent.onEvent(context, "XMServiceChatActivity");

    }

    // Requests the service chat list, starting from the given chat id or the last stored one
    private void loadChatList(String chatId) {
        // Sends nothing unless the client state is 1, and there is no retry here.
        if (ImEngine.getClient().getState() == 1) {
            if (TextUtils.isEmpty(chatId)) {
                // With no id given, the stored chat id is sent when DBManager reports history;
                // otherwise the list request goes out without chat_id.
                if (DBManager.CK_HaveHisChat()) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("type", "kefuChatList");
                    map.put("chat_id", DBManager.CK_GetChatId());
                    ImEngine.sendMessage(map);
                } else {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("type", "kefuChatList");
                    ImEngine.sendMessage(map);
                }
            } else {
                Map<String, String> map = new ArrayMap<>();
                map.put("type", "kefuChatList");
                map.put("chat_id", chatId);
                ImEngine.sendMessage(map);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void showEmoji(EmojiBean bean) {
        // Only a result with at least one category is cached, selected and built; an empty result
        // leaves the cache unchanged.
        if (bean.getResult().getCats().size() > 0) {
            FileUtils.saveEmoji(new Gson().toJson(bean.getResult()));
            selectedCatId = bean.getResult().getCats().get(0).getCatId();
            buildEmojiFragments(bean.getResult());
        }

    }

    @Override
    public void hideLoading() {
        // Rebuilds the pager from the cached JSON and reads its first category, so the cache must
        // hold at least one category.
        EmojiBean.ResultBean dbResult = JsonUtils.fromJson2(FileUtils.loadEmoji(), EmojiBean.ResultBean.class);
        selectedCatId = dbResult.getCats().get(0).getCatId();
        buildEmojiFragments(dbResult);
    }

    @Override
    public void showKefuInit(KefuInitBean bean) {
      if(bean != null){
          XMChatKefuDB xmChatKefuDB = new XMChatKefuDB();
          // Appends a type-5 row that carries the quick-entry list, then scrolls to
          // getItemCount(), which is one past the last index.
          xmChatKefuDB.setType(5);
          xmChatKefuDB.setQuickEntryListBeanList(bean.getResult().getQuickEntryList());
          chatAdapter.addData(xmChatKefuDB);
          rvAudmsgtAc.smoothScrollToPosition(chatAdapter.getItemCount());
      }

    }


    /**
     * Code 216 appends the chosen emoji name to the trimmed input. For example, "hi " followed by
     * a name becomes "hi" plus the name.
     */
    @Subscribe(code = 216, threadMode = ThreadMode.MAIN)
    public void onEmojiSelected(EmojiBeanEvent event) {
        etAudmsgtInput.setText(etAudmsgtInput.getText().toString().trim() + event.getEmojiName());
    }

    private void buildEmojiFragments(EmojiBean.ResultBean result) {
        // The icon array only grows to fit the category count; it never shrinks.
        if (catIcons.length < result.getCats().size()) {
            catIcons = Arrays.copyOf(catIcons, result.getCats().size());
        }
        for (int i = 0; i < result.getCats().size(); i++) {
            catIcons[i] = result.getCats().get(i).getCatIcon();
            emoticons = result.getCats().get(i).getEmoticons();
            Bundle b2 = new Bundle();
            // putParcelableArrayList needs an ArrayList, so the emoticon list is copied into one.
            b2.putParcelableArrayList("emojlist", new ArrayList<>(emoticons));
            EmojiFragment emojiFragment = new EmojiFragment();
            emojiFragment.setArguments(b2);
            emojiFragments.add(emojiFragment);

        }
        setupViewPager();
    }

    private void setupViewPager() {
        EmojiTabAdapter emojiTabAdapter = new EmojiTabAdapter(getSupportFragmentManager(), emojiFragments, catIcons, this);
        vpConsultl.setAdapter(emojiTabAdapter);
        // Setting the off-screen limit to the fragment count keeps every emoji page alive once
        // created.
        vpConsultl.setOffscreenPageLimit(emojiFragments.size());
        tabConsultlSort.setupWithViewPager(vpConsultl);
        // Custom tab views must be set after setupWithViewPager, because that call creates the
        // tabs.
        for (int i = 0; i < tabConsultlSort.getTabCount(); i++) {
            tabConsultlSort.getTabAt(i).setCustomView(emojiTabAdapter.createEmojiView(i));
        }
    }

    @Override
    public void onMessage(final String action, final Object o) {
        // The payload is cast before posting, so every action must carry a WSChatBean or a
        // ClassCastException is thrown.
        final WSChatBean chatBean = (WSChatBean) o;
        TaskRunner.postToUi(new TaskRunner.UiTask() {
            @Override
            public void execute() {
                switch (action) {
                    case "p2p_kfmsglist":
                        // When has_more is "1", the next list is requested from
                        // touid_read_chat_id. The adapter is then refilled from DBManager, and
                        // init data is requested.
                        if (chatBean.getHas_more().equals("1")) {
                            loadChatList(String.valueOf(chatBean.getTouid_read_chat_id()));
                        }
                        chatAdapter.setNewData(DBManager.CK_getNextPage(messageOffset + 10, 0));
                        presenter.requestKefuInit();
                        break;
                    case "p2p_msgkfchat":
                        // Appends the newest stored chat. Any exception from scrolling is
                        // swallowed.
                        chatAdapter.addData(DBManager.CK_getLastChat());
                        try {
                            rvAudmsgtAc.smoothScrollToPosition(chatAdapter.getItemCount());
                        } catch (Exception e) {

                        }
                        // For a message from another uid, a "kefuRead" with its chat_id is sent
                        // back.
                        if (!chatBean.getUid().equals(DBManager.getPerson().getUid())) {
                            Map<String, String> map = new ArrayMap<>();
                            map.put("chat_id", String.valueOf(chatBean.getChat_id()));
                            map.put("type", "kefuRead");
                            ImEngine.sendMessage(map);
                        }
                        break;
                    case "p2p_chat_isread":
                        try {
                            if (chatAdapter.getData().size() > 0) {
                                // Marks every row whose chat_id is at most touid_read_chat_id.
                                // With a read id of 42, rows 40 and 42 are marked but 43 is not;
                                // both paths notify the adapter.
                                for (int i = chatAdapter.getData().size() - 1; i >= 0; i--) {
                                    if (chatBean.getTouid_read_chat_id() >= chatAdapter.getData().get(i).getChat_id()) {
                                        chatAdapter.getData().get(i).setRead(true);
                                    }
                                }
                            }
                            chatAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            chatAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Shows the server's msg as a toast when one is present.
                    case "ws_rrrorcode":
                        if (chatBean.getMsg() != null) {
                            ToastHelper.showToast(chatBean.getMsg());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void handleWsChatBean(WSChatBean wsChatBean) {
    }
}
