/*
 * Runs a search screen whose mode comes from the "type" intent extra: "1" searches locally stored
 * chat messages through DBManager, while "2", "3" and "4" send keyword queries through
 * TeacherListPresenter, and results come back in showTeachers or showCategories. initData wires
 * everything: it loads the per-mode search history from the database, sets up the result adapter
 * and click routing for the mode, and installs the search-button and pull-up load-more handlers. A
 * new search, typed or picked from history, resets keyword, searchOffset, page and hasMore.
 * Load-more then advances searchOffset by 10 or page by 1, and the new rows are appended. The
 * hasMore flag, shared by the handlers and callbacks, stops further requests once an empty page is
 * seen.
 */
package com.brarifen.user.activity.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.activity.audmesg.XMAudioMsgActivity;
import com.brarifen.user.activity.web.XMWebDiscussActivity;
import com.brarifen.user.adapter.normal.ConsultlistAdapter;
import com.brarifen.user.adapter.normal.CouemoAdapter;
import com.brarifen.user.adapter.normal.MsgSearchHistoryAdapter;
import com.brarifen.user.adapter.normal.MsgSeekAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.contract.CategoryContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.dbmodel.SearchDB;
import com.brarifen.user.presenter.TeacherListPresenter;
import com.brarifen.user.utils.ToastHelper;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.KeyboardUtils;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.widget.ClearEditText;
import com.brarifen.user.widget.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CategoryContract.View2 so the presenter built in createPresenter can hand results
 * back through showTeachers and showCategories. initData creates only the adapter for the chosen
 * mode (msgAdapter for "1", consultAdapter for "2", articleAdapter for "3" and "4"), and the
 * others stay null.
 */
public class XMMsgSeekActivity extends BaseMvpActivity<TeacherListPresenter> implements CategoryContract.View2 {
    @BindView(R.id.et_msgseek_text)
    ClearEditText etMsgseekText;
    @BindView(R.id.tv_msgseek_cancle)
    TextView tvMsgseekCancle;
    @BindView(R.id.rl_msgseek_search)
    RelativeLayout rlMsgseekSearch;
    @BindView(R.id.rl_msgseek_history)
    RecyclerView rlMsgseekHistory;
    @BindView(R.id.rl_msgseek_teacher)
    RecyclerView rlMsgseekTeacher;
    @BindView(R.id.tv_msgseek_text)
    TextView tvMsgseekText;
    @BindView(R.id.back_msg_ll)
    LinearLayout backLl;
    @BindView(R.id.ll_msgseek)
    LinearLayout llMsgseek;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * Search mode. initData replaces the "1" default with the "type" extra, and every branch below
     * compares against "1" to "4".
     */
    private String seekType = "1";
    private ConsultlistAdapter consultAdapter;
    private CouemoAdapter articleAdapter;
    private MsgSeekAdapter msgAdapter;
    private MsgSearchHistoryAdapter historyAdapter;
    /**
     * History entries for the current mode, loaded once in initData. History clicks index into
     * this list by adapter position, so its order must match the displayed items.
     */
    List<SearchDB> historyList = new ArrayList<>();
    /**
     * Last submitted query. Load-more reuses it, so it changes only on a typed search or a history
     * click.
     */
    private String keyword;
    /**
     * Row offset for the local message search (mode 1). It is reset to 0 per search and raised by
     * 10 per load-more, matching the page size of 10 passed to CP_getKeyList, e.g. 0, 10, 20.
     */
    private int searchOffset;
    /**
     * 1-based page for presenter modes 2 to 4. The result callbacks replace the list when it is 1
     * and append when it is greater.
     */
    private int page = 1;
    /**
     * Cleared when a page comes back empty. While it is false, load-more only shows a toast and
     * sends nothing, until the next search sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msgseek;
    }

    @Override
    protected void createPresenter() {
        // Base setup runs first, then the field is replaced with a TeacherListPresenter that
        // receives this activity in both arguments.
        super.createPresenter();
        //设置获取网络数据的对象
        presenter = new TeacherListPresenter(this, this);
    }

    @Override
    protected void initData() {
        // Both branches finish the screen; the keyboard is hidden first only when it is showing.
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logInfo("KeyboardUtils", "值：" + KeyboardUtils.isKeyboardShowing(XMMsgSeekActivity.this));
                if (KeyboardUtils.isKeyboardShowing(XMMsgSeekActivity.this)) {
                    KeyboardUtils.hideKeyboard(XMMsgSeekActivity.this);
                    XMMsgSeekActivity.this.finish();
                } else {
                    XMMsgSeekActivity.this.finish();
                }
            }
        });
        // The mode must be read before anything below, because the history query and every adapter
        // branch depend on it.
        seekType = getIntent().getStringExtra("type");
        tvMsgseekText.setVisibility(View.GONE);
        // History is stored per mode, so only entries saved under this seekType appear; with none,
        // the history list stays hidden.
        historyList = DBManager.S_getAllHisSeatch(seekType);
        if (historyList.size() > 0) {
            rlMsgseekHistory.setVisibility(View.VISIBLE);
            FlowLayoutManager flm = new FlowLayoutManager();
            historyAdapter = new MsgSearchHistoryAdapter();
            rlMsgseekHistory.setLayoutManager(flm);
            historyAdapter.bindToRecyclerView(rlMsgseekHistory);
            historyAdapter.setNewData(historyList);
            historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A history click acts as a fresh search: it resets the paging state and fills
                    // the text box, but unlike the search button it does not change
                    // tvMsgseekText's visibility.
                    keyword = historyList.get(position).getSearch();
                    searchOffset = 0;
                    page = 1;
                    hasMore = true;
                    etMsgseekText.setText(keyword);
                    // msgAdapter is set up later in initData for mode "1", and that happens before
                    // any click can arrive.
                    if (seekType.equals("1")) {
                        // The local search asks for 10 rows from offset 0. If none match, the
                        // previous results stay on screen and only a toast is shown.
                        if (DBManager.CP_getKeyList(keyword, 10, searchOffset) != null && DBManager.CP_getKeyList(historyList.get(position).getSearch(), 10, searchOffset).size() > 0) {
                            msgAdapter.setKeyword(historyList.get(position).getSearch());
                            msgAdapter.setNewData(DBManager.CP_getKeyList(historyList.get(position).getSearch(), 10, searchOffset));
                        } else {
                            ToastHelper.showToast("暂无搜索内容");
                        }
                    } else if (seekType.equals("2")) {
                        presenter.loadCategories(historyList.get(position).getSearch(), page);
                    } else if (seekType.equals("3")) {
                        // The first argument to loadTeachers is "1" for mode 3 and "2" for mode 4;
                        // otherwise the two modes send the same request.
                        presenter.loadTeachers("1", historyList.get(position).getSearch(), page);
                    } else if (seekType.equals("4")) {
                        presenter.loadTeachers("2", historyList.get(position).getSearch(), page);
                    }
                    // Records the reuse of this entry in the stored history for the mode. The
                    // on-screen history list is not reloaded.
                    DBManager.S_UpdatehisSeatch(historyList.get(position).getSearch(), seekType);
                    if (KeyboardUtils.isKeyboardShowing(XMMsgSeekActivity.this)) {
                        KeyboardUtils.hideKeyboard(XMMsgSeekActivity.this);
                    }
                }
            });
        } else {
            rlMsgseekHistory.setVisibility(View.GONE);
        }
        // Mode 1 lists database rows through msgAdapter, with a drawable divider between rows.
        if (seekType.equals("1")) {//消息记录
            etMsgseekText.setHint("搜索历史消息");
            tvMsgseekText.setText("消息记录");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            msgAdapter = new MsgSeekAdapter();
            rlMsgseekTeacher.setLayoutManager(manager);
            msgAdapter.bindToRecyclerView(rlMsgseekTeacher);
            rlMsgseekTeacher.setNestedScrollingEnabled(true);
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divideritem));
            rlMsgseekTeacher.addItemDecoration(decoration);
            msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转到消息列表，并定位到具体的聊天项
                    Intent pintent = new Intent(XMMsgSeekActivity.this, XMAudioMsgActivity.class);
                    // The peer id is the part of p2p_id, split on underscores, that differs from
                    // our own uid, e.g. "100_200" with me_uid "100" gives "200".
                    pintent.putExtra("tuid", peerUid(msgAdapter.getData().get(position).getP2p_id(), msgAdapter.getData().get(position).getMe_uid()));
                    pintent.putExtra("type", "1");
                    pintent.putExtra("chat_id", msgAdapter.getData().get(position).getChat_id() + "");
                    XMMsgSeekActivity.this.startActivity(pintent);
                }
            });

        } else if (seekType.equals("2")) {//咨询师记录
            etMsgseekText.setHint("搜索");
            tvMsgseekText.setText("咨询师记录");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            consultAdapter = new ConsultlistAdapter();
            rlMsgseekTeacher.setLayoutManager(manager);
            consultAdapter.bindToRecyclerView(rlMsgseekTeacher);
            rlMsgseekTeacher.setNestedScrollingEnabled(true);
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divideritem));
            rlMsgseekTeacher.addItemDecoration(decoration);
            consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PageRouter.openAudioMsg(XMMsgSeekActivity.this, consultAdapter.getData().get(position).getTuid() + "", "1", "1", 1);
                }
            });
            // Child clicks act only on the avatar view iv_consultlist_image, which opens that
            // consultant's page. A tap elsewhere on the row goes to the item-click handler above.
            consultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_consultlist_image) {
                        PageRouter.openTeacherPage(XMMsgSeekActivity.this, consultAdapter.getData().get(position).getTuid() + "", "1");
                    }
                }
            });
        } else if (seekType.equals("3")) {
            // Modes 3 and 4 share the same CouemoAdapter setup without dividers. They differ only
            // in the label and in the web-open call.
            etMsgseekText.setHint("搜索感兴趣的话题");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            tvMsgseekText.setText("文章记录");
            articleAdapter = new CouemoAdapter();
            rlMsgseekTeacher.setLayoutManager(manager);
            articleAdapter.bindToRecyclerView(rlMsgseekTeacher);
            rlMsgseekTeacher.setNestedScrollingEnabled(true);
            rlMsgseekTeacher.setHasFixedSize(true);
            articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // positionId 1 opens the in-app discussion screen with the item's articleId;
                    // any other value opens the item's H5Url with its title through PageRouter.
                    if (articleAdapter.getData().get(position).getPositionId() == 1) {
                        Intent intent = new Intent(XMMsgSeekActivity.this, XMWebDiscussActivity.class);
                        intent.putExtra("articleId", articleAdapter.getData().get(position).getArticleId() + "");
                        startActivity(intent);
                    } else {
                        PageRouter.openWebWithToken(XMMsgSeekActivity.this, articleAdapter.getData().get(position).getH5Url(), articleAdapter.getData().get(position).getTitle());
                    }
                }
            });
        } else if (seekType.equals("4")) {
            etMsgseekText.setHint("搜索感兴趣的话题");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            tvMsgseekText.setText("测试记录");
            articleAdapter = new CouemoAdapter();
            rlMsgseekTeacher.setLayoutManager(manager);
            articleAdapter.bindToRecyclerView(rlMsgseekTeacher);
            rlMsgseekTeacher.setNestedScrollingEnabled(true);
            rlMsgseekTeacher.setHasFixedSize(true);
            articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (articleAdapter.getData().get(position).getPositionId() == 1) {
                        Intent intent = new Intent(XMMsgSeekActivity.this, XMWebDiscussActivity.class);
                        intent.putExtra("articleId", articleAdapter.getData().get(position).getArticleId() + "");
                        startActivity(intent);
                    } else {
                        // Same routing as mode 3, but the web page opens through
                        // openWebPageWithToken with an extra "1" argument.
                        PageRouter.openWebPageWithToken(XMMsgSeekActivity.this, articleAdapter.getData().get(position).getH5Url(), articleAdapter.getData().get(position).getTitle(), "1");
                    }
                }
            });
        }

        // The button doubles as the search trigger. Its body runs only when
        // ClickUtils.isFastClick() returns true, and input that is empty after trimming is
        // rejected with a toast.
        tvMsgseekCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    if (etMsgseekText.getText().toString().trim().length() > 0) {
                        tvMsgseekText.setVisibility(View.VISIBLE);
                        // The query keeps the untrimmed text, while the history entry below is
                        // saved trimmed, e.g. " abc " is searched as " abc " but stored as "abc".
                        keyword = etMsgseekText.getText().toString();
                        page = 1;
                        searchOffset = 0;
                        hasMore = true;
                        if (seekType.equals("1")) {
                            // Same local query as a history click: 10 rows from offset 0, and the
                            // old results stay if nothing matches.
                            if (DBManager.CP_getKeyList(keyword, 10, searchOffset) != null && DBManager.CP_getKeyList(keyword, 10, searchOffset).size() > 0) {
                                //有数据
                                msgAdapter.setKeyword(keyword);
                                msgAdapter.setNewData(DBManager.CP_getKeyList(keyword, 10, searchOffset));
                            } else {
                                ToastHelper.showToast("暂无搜索内容");
                            }

                        } else if (seekType.equals("2")) {
                            presenter.loadCategories(keyword, page);
                        } else if (seekType.equals("3")) {
                            presenter.loadTeachers("1", keyword, page);
                        } else if (seekType.equals("4")) {
                            presenter.loadTeachers("2", keyword, page);
                        }
                        // The keyboard is hidden and the query saved to history on every accepted
                        // search, whether or not results were found.
                        hideSoftInput();
                        DBManager.S_SavehisSeatch(etMsgseekText.getText().toString().trim(), seekType);
                    } else {
                        ToastHelper.showToast("请输入搜索内容");
                    }
                }
            }
        });
        // Only pull-up load-more is used. Pull-down refresh is off, so a new first page comes only
        // from the search button or a history click.
        srlMain.setEnableRefresh(false);
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Mode 1 reads the database synchronously, so finishLoadMore is called right away
                // at the end of this branch.
                if (seekType.equals("1")) {
                    if (hasMore) {
                        // The offset advances before the query, e.g. after a search at 0 this
                        // reads rows 10 to 19. Because the offset is then positive, those rows are
                        // appended rather than replacing the list.
                        searchOffset = searchOffset + 10;
                        if (DBManager.CP_getKeyList(keyword, 10, searchOffset) != null && DBManager.CP_getKeyList(keyword, 10, searchOffset).size() > 0) {
                            //有数据
                            msgAdapter.setKeyword(keyword);
                            if (searchOffset > 0) {
                                msgAdapter.addData(DBManager.CP_getKeyList(keyword, 10, searchOffset));
                            } else {
                                msgAdapter.setNewData(DBManager.CP_getKeyList(keyword, 10, searchOffset));
                            }
                        } else {
                            // An empty page stops further local loads until the next search resets
                            // hasMore.
                            hasMore = false;
                            if (searchOffset > 0) {
                                ToastHelper.showToast("暂无更多");
                            } else {
                                ToastHelper.showToast("暂无搜索内容");
                            }
                        }
                    } else {
                        ToastHelper.showToast("暂无更多");
                    }
                    srlMain.finishLoadMore();
                } else if (seekType.equals("2")) {
                    if (hasMore) {
                        // The page advances before the request so the callbacks see page > 1 and
                        // append. The load-more state is ended by the callback, or directly in the
                        // else branch when no request is sent.
                        page++;
                        presenter.loadCategories(keyword, page);
                    } else {
                        ToastHelper.showToast("暂无更多");
                        srlMain.finishLoadMore();
                    }
                } else if (seekType.equals("3")) {
                    if (hasMore) {
                        page++;
                        presenter.loadTeachers("1", keyword, page);
                    } else {
                        ToastHelper.showToast("暂无更多");
                        srlMain.finishLoadMore();
                    }
                } else if (seekType.equals("4")) {
                    if (hasMore) {
                        page++;
                        presenter.loadTeachers("2", keyword, page);
                    } else {
                        ToastHelper.showToast("暂无更多");
                        srlMain.finishLoadMore();
                    }
                }
            }
        });
        // Reports an Umeng analytics event named after this screen each time initData runs.
        MobclickAgent.onEvent(context, "XMMsgSeekActivity");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the activity's views after super.onCreate; the fields are
        // null before this call.
        ButterKnife.bind(this);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the root layout's window token; flag 0 adds no hide
        // conditions.
        imm.hideSoftInputFromWindow(llRoot.getWindowToken(), 0);
    }

    /**
     * Returns the first non-empty part of p2pId, split on "_", that differs from meUid, so leading
     * or doubled underscores are skipped. If every part equals meUid, e.g. "100_100", it returns
     * an empty string.
     */
    private String peerUid(String p2pId, CharSequence meUid) {
        for (String part : p2pId.split("_")) {
            if (!part.isEmpty() && !part.contentEquals(meUid)) {
                return part;
            }
        }
        return "";
    }

    /********************************
     * 网络请求回调接口
     *************************/
    @Override
    public void showTeachers(TchListBean consultListBean) {
        // finishLoadMore runs first, so the load-more indicator ends whatever the page contains.
        srlMain.finishLoadMore();
        // A non-empty page replaces the list on page 1 and is appended on later pages. An empty
        // page on page 1 clears the list, so a search with no matches removes the previous
        // results.
        if (consultListBean.getResult().getPageItems().size() > 0) {
            if (page > 1) {
                consultAdapter.addData(consultListBean.getResult().getPageItems());
            } else {
                consultAdapter.setNewData(consultListBean.getResult().getPageItems());
            }
        } else {
            // Example: page 3 comes back empty, so a toast shows, the list is kept, and later
            // pull-ups only show "暂无更多" without a request.
            hasMore = false;
            if (page > 1) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                consultAdapter.setNewData(consultListBean.getResult().getPageItems());
            }
        }
    }

    @Override
    public void showCategories(CateListBean cateListBean) {
        srlMain.finishLoadMore();
        // Same paging rules as showTeachers, applied to articleAdapter instead of consultAdapter.
        if (cateListBean.getResult().getPageItems().size() > 0) {
            if (page > 1) {
                articleAdapter.addData(cateListBean.getResult().getPageItems());
            } else {
                articleAdapter.setNewData(cateListBean.getResult().getPageItems());
            }
        } else {
            hasMore = false;
            if (page > 1) {
                ToastHelper.showToast("暂无更多数据");
            } else {
                articleAdapter.setNewData(cateListBean.getResult().getPageItems());
            }
        }
    }

    TextWatcher searchWatcher = new TextWatcher() {
        //监听变化
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                tvMsgseekCancle.setText("取消");
            } else {
                tvMsgseekCancle.setText("搜索");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
