/*
 * Shows two lists of purchasable combos, voice and chat, and keeps at most one item selected
 * across both lists. Item data arrives through the RxBus code 200 event, which replaces each
 * adapter's contents. A tap, or a code 230/231 event carrying a combo id, marks the item and
 * clears any selection in the other list. It then copies the item's id, prices, duration and
 * discount into fields and posts an OrderPriceEvent under code 201. A code 203 event re-posts from
 * those fields, so they must stay in step with the marked item. The code 200, 230 and 231 handlers
 * use the adapters created in initViews, so initViews has to run first.
 */
package com.brarifen.user.fragment.audmesg;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.PurchasePkgAdapter;
import com.brarifen.user.base.BaseFragment;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.OrderPriceEvent;
import com.brarifen.user.widget.BigHeightViewpage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class XMPurchasePkgFragment extends BaseFragment {
    @BindView(R.id.rv_purpkg)
    RecyclerView rvPurpkg;
    @BindView(R.id.rv_chattext)
    RecyclerView rvChattext;

    private BigHeightViewpage heightViewPager;
    Unbinder unbinderAlt;
    Unbinder viewUnbinder;
    /**
     * "3" after a voice combo is chosen and "4" after a chat combo; it stays null until the first
     * choice. onOrderPriceRequested reads it to decide which duration field to send.
     */
    private String selectedType;
    private String comboId;
    private double unitPrice;
    private PurchasePkgAdapter voiceComboAdapter;
    private PurchasePkgAdapter chatComboAdapter;
    /**
     * Adapter position of the marked voice combo, or -1 when none is marked. It is kept so the
     * previous row can be unmarked and redrawn before the next one is marked.
     */
    private int voiceSelectedIndex = -1;
    /**
     * Voice and chat durations are stored separately, and the code 203 re-post picks one of them
     * by selectedType.
     */
    private int voiceDuration;
    private int chatDuration;
    private int chatSelectedIndex = -1;
    private List<ServiceListBean.ResultBean.ChatComboBean> voiceComboList = new ArrayList<>();
    private List<ServiceListBean.ResultBean.ChatComboBean> chatComboList = new ArrayList<>();

    // 套餐数量固定为1，折扣默认为0
    private int quantity = 1;
    private double discount = 0;
    /**
     * Overwritten from the chosen combo on each selection, together with unitPrice and discount.
     */
    private double currentPrice = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchasepkg;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // cannot serve two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPurpkg.setLayoutManager(layoutManager);
        LinearLayoutManager layoutmanagertex = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChattext.setLayoutManager(layoutmanagertex);
        voiceComboAdapter = new PurchasePkgAdapter();
        chatComboAdapter = new PurchasePkgAdapter();
        // Binding each adapter to its list means a later setNewData in onServiceListLoaded redraws
        // the rows shown.
        voiceComboAdapter.bindToRecyclerView(rvPurpkg);
        chatComboAdapter.bindToRecyclerView(rvChattext);
        rvPurpkg.setNestedScrollingEnabled(false);
        rvChattext.setNestedScrollingEnabled(false);
        voiceComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already marked row skips the redraw but still falls through and
                // re-sends the price event. For example, with voiceSelectedIndex 2, a tap at 2
                // leaves the flags as they are and posts again.
                if (voiceSelectedIndex != position) {
                    // The old row's flag must be cleared and that row redrawn; otherwise two rows
                    // would appear marked.
                    if (voiceSelectedIndex >= 0) {
                        ((ServiceListBean.ResultBean.ChatComboBean) adapter.getData().get(voiceSelectedIndex)).setSelect(false);
                        adapter.notifyItemChanged(voiceSelectedIndex);
                    }
                    ((ServiceListBean.ResultBean.ChatComboBean) adapter.getData().get(position)).setSelect(true);
                    adapter.notifyItemChanged(position);
                    voiceSelectedIndex = position;
                }
                // 选中语音套餐时，清除文字套餐的选中状态
                if (chatSelectedIndex >= 0) {
                    ((ServiceListBean.ResultBean.ChatComboBean) chatComboAdapter.getData().get(chatSelectedIndex)).setSelect(false);
                    chatComboAdapter.notifyItemChanged(chatSelectedIndex);
                    chatSelectedIndex = -1;
                }
                // Trace: tapping voice row 1 while chat row 0 is marked unmarks chat row 0 and
                // sets chatSelectedIndex to -1. It sets voiceSelectedIndex to 1 and selectedType
                // to "3", then builds the event from voice row 1 with quantity 1.
                selectedType = "3";
                comboId = voiceComboAdapter.getData().get(position).getId();
                unitPrice = voiceComboAdapter.getData().get(position).getUnitPrice();
                voiceDuration = voiceComboAdapter.getData().get(position).getUnitDuration();
                discount = voiceComboAdapter.getData().get(position).getDiscount();
                currentPrice = voiceComboAdapter.getData().get(position).getCurrentPrice();
                // The duration is sent as a string, and quantity is always 1 in this fragment.
                RxBus.getDefault().post(201,
                        new OrderPriceEvent(comboId, unitPrice, quantity, selectedType,
                                String.valueOf(voiceDuration),
                                discount, currentPrice));
            }
        });
        chatComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (chatSelectedIndex != position) {
                    if (chatSelectedIndex >= 0) {
                        ((ServiceListBean.ResultBean.ChatComboBean) adapter.getData().get(chatSelectedIndex)).setSelect(false);
                        adapter.notifyItemChanged(chatSelectedIndex);
                    }
                    ((ServiceListBean.ResultBean.ChatComboBean) adapter.getData().get(position)).setSelect(true);
                    adapter.notifyItemChanged(position);
                    chatSelectedIndex = position;
                }
                // 选中文字套餐时，清除语音套餐的选中状态
                if (voiceSelectedIndex >= 0) {
                    ((ServiceListBean.ResultBean.ChatComboBean) voiceComboAdapter.getData().get(voiceSelectedIndex)).setSelect(false);
                    voiceComboAdapter.notifyItemChanged(voiceSelectedIndex);
                    voiceSelectedIndex = -1;
                }
                selectedType = "4";
                comboId = chatComboAdapter.getData().get(position).getId();
                unitPrice = chatComboAdapter.getData().get(position).getUnitPrice();
                chatDuration = chatComboAdapter.getData().get(position).getUnitDuration();
                discount = chatComboAdapter.getData().get(position).getDiscount();
                currentPrice = chatComboAdapter.getData().get(position).getCurrentPrice();

                RxBus.getDefault().post(201,
                        new OrderPriceEvent(comboId, unitPrice, quantity, selectedType,
                                String.valueOf(chatDuration),
                                discount, currentPrice));
            }
        });
    }

    /**
     * Each list is replaced only when the response contains it, so a null list leaves the one
     * already displayed.
     */
    @Subscribe(code = 200, threadMode = ThreadMode.MAIN)
    public void onServiceListLoaded(ServiceListBean bean) {
        if (bean.getResult().getVoiceCombo() != null) {
            voiceComboList = bean.getResult().getVoiceCombo();
            voiceComboAdapter.setNewData(voiceComboList);
        }
        if (bean.getResult().getChatCombo() != null) {
            chatComboList = bean.getResult().getChatCombo();
            chatComboAdapter.setNewData(chatComboList);
        }
    }

    /**
     * 根据类型重新发送 OrderPriceEvent
     */
    @Subscribe(code = 203, threadMode = ThreadMode.MAIN)
    public void onOrderPriceRequested(Boolean isPay) {
        // Nothing is posted until a combo has been chosen, because selectedType is null before
        // that. Any value other than "3" is sent with chatDuration.
        if (!TextUtils.isEmpty(selectedType)) {
            if (selectedType.equals("3")) {
                RxBus.getDefault().post(201,
                        new OrderPriceEvent(comboId, unitPrice, quantity, selectedType,
                                String.valueOf(voiceDuration),
                                discount, currentPrice));
            } else {
                RxBus.getDefault().post(201,
                        new OrderPriceEvent(comboId, unitPrice, quantity, selectedType,
                                String.valueOf(chatDuration),
                                discount, currentPrice));
            }
        }
    }

    /**
     * Holds the index found by the last code 230 lookup. It starts at 0 and is not reset, so an id
     * with no match reuses the previous value.
     */
    int pendingVoiceIndex = 0;
    @Subscribe(code = 230, threadMode = ThreadMode.MAIN)
    public void scrollToVoiceCombo(String id) {
        // The linear search stops at the first matching id. Because it calls id.equals, the posted
        // id must not be null.
        for (int i = 0; i < voiceComboAdapter.getData().size(); i++) {
            if (id.equals(voiceComboAdapter.getData().get(i).getId() )) {
                pendingVoiceIndex = i;
                break;
            }
        }

        // The Handler is created on the main thread, where this subscriber runs, and performs the
        // selection 100 ms later. Any exception from selectVoiceCombo is swallowed, for example an
        // out-of-range index when the voice list is empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    selectVoiceCombo(pendingVoiceIndex);
                } catch (Exception e) {
                    // 忽略
                }
            }
        }, 100);
    }

    /**
     * Repeats the voice tap steps for a given index: it marks the row, clears the chat selection,
     * refreshes the price fields and posts code 201 with type "3".
     */
    private void selectVoiceCombo(int index) {
        if (voiceSelectedIndex != index) {
            if (voiceSelectedIndex >= 0) {
                voiceComboAdapter.getData().get(voiceSelectedIndex).setSelect(false);
                voiceComboAdapter.notifyItemChanged(voiceSelectedIndex);
            }
            voiceComboAdapter.getData().get(index).setSelect(true);
            voiceComboAdapter.notifyItemChanged(index);
            voiceSelectedIndex = index;
        }

        if (chatSelectedIndex >= 0) {
            chatComboAdapter.getData().get(chatSelectedIndex).setSelect(false);
            chatComboAdapter.notifyItemChanged(chatSelectedIndex);
            chatSelectedIndex = -1;
        }

        selectedType = "3";
        comboId = voiceComboAdapter.getData().get(index).getId();
        unitPrice = voiceComboAdapter.getData().get(index).getUnitPrice();
        voiceDuration = voiceComboAdapter.getData().get(index).getUnitDuration();
        discount = voiceComboAdapter.getData().get(index).getDiscount();
        currentPrice = voiceComboAdapter.getData().get(index).getCurrentPrice();

        RxBus.getDefault().post(201, new OrderPriceEvent(comboId, unitPrice, quantity, selectedType, String.valueOf(voiceDuration), discount, currentPrice));
    }

    /**
     * Same role as pendingVoiceIndex, but for code 231 lookups in the chat list.
     */
    int pendingChatIndex = 0;

    @Subscribe(code = 231, threadMode = ThreadMode.MAIN)
    public void scrollToChatCombo(String id) {
        for (int i = 0; i < chatComboAdapter.getData().size(); i++) {
            if (id.equals(chatComboAdapter.getData().get(i).getId() )) {
                pendingChatIndex = i;
                break;
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    selectChatCombo(pendingChatIndex);
                } catch (Exception e) {
                    // 忽略
                }
            }
        }, 100);
    }

    /**
     * Mirror of selectVoiceCombo for the chat list: it clears any voice selection and posts code
     * 201 with type "4" and chatDuration.
     */
    private void selectChatCombo(int index) {
        if (chatSelectedIndex != index) {
            if (chatSelectedIndex >= 0) {
                chatComboAdapter.getData().get(chatSelectedIndex).setSelect(false);
                chatComboAdapter.notifyItemChanged(chatSelectedIndex);
            }
            chatComboAdapter.getData().get(index).setSelect(true);
            chatComboAdapter.notifyItemChanged(index);
            chatSelectedIndex = index;
        }

        if (voiceSelectedIndex >= 0) {
            voiceComboAdapter.getData().get(voiceSelectedIndex).setSelect(false);
            voiceComboAdapter.notifyItemChanged(voiceSelectedIndex);
            voiceSelectedIndex = -1;
        }

        selectedType = "4";
        comboId = chatComboAdapter.getData().get(index).getId();
        unitPrice = chatComboAdapter.getData().get(index).getUnitPrice();
        chatDuration = chatComboAdapter.getData().get(index).getUnitDuration();
        discount = chatComboAdapter.getData().get(index).getDiscount();
        currentPrice = chatComboAdapter.getData().get(index).getCurrentPrice();
        RxBus.getDefault().post(201,
                new OrderPriceEvent(comboId, unitPrice, quantity, selectedType,
                        String.valueOf(chatDuration),
                        discount, currentPrice));
    }

}
