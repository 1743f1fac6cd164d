/*
 * Lets the user order a number of units of the first item in the voice list, shown as total
 * minutes. The order is reported through RxBus code 201 with type "1". A code 200 event loads the
 * items and agreement links and resets quantity to 1. The minus and plus buttons change quantity
 * and re-post the order, and a code 204 event re-posts the current order. A code 223 event fills
 * in the first-order free minutes text, and two agreement rows open their links once those links
 * have arrived.
 */
package com.brarifen.user.fragment.audmesg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarifen.user.R;
import com.brarifen.user.base.BaseFragment;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.OrderPriceEvent;
import com.brarifen.user.utils.ClickUtils;
import com.brarifen.user.utils.DecimalUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.TextFormatter;

import java.util.List;

@SuppressLint("ValidFragment")
public class XMPurchaseWordFragment extends BaseFragment {
    @BindView(R.id.iv_ordg_timeitreduce)
    ImageView ivOrdgTimeitreduce;
    @BindView(R.id.tv_ordg_timetshow)
    TextView tvOrdgTimetshow;
    @BindView(R.id.iv_ordg_timetadd)
    ImageView ivOrdgTimetadd;
    @BindView(R.id.tv_ordergo_timetext)
    TextView tvOrdergoTimetext;
    @BindView(R.id.rl_ordg_tip)
    LinearLayout rlOrdgTip;
    @BindView(R.id.type_text_line3)
    View typeTextLine3;
    @BindView(R.id.tv_ordg_timetext)
    TextView tvOrdgTimetext;
    @BindView(R.id.tv_ordg_price)
    TextView tvOrdgPrice;
    @BindView(R.id.tv_ordg_pricetext)
    TextView tvOrdgPricetext;
    @BindView(R.id.tv_ordg_tip)
    TextView tvOrdgTip;
    @BindView(R.id.tv_setmeal_no)
    TextView tvSetmealNo;
    @BindView(R.id.cl_setmeal_has)
    ConstraintLayout clSetmealHas;
    @BindView(R.id.tv_ordg_timetfext)
    TextView tvOrdgTimetfext;
    @BindView(R.id.type_text_line4)
    View typeTextLine4;
    @BindView(R.id.tv_ordg_platformtext)
    TextView tvOrdgPlatformtext;
    @BindView(R.id.rl_ordg_platform)
    RelativeLayout rlOrdgPlatform;
    @BindView(R.id.type_text_line)
    View typeTextLine;
    @BindView(R.id.tv_ordg_rl_ordg_secrecytext)
    TextView tvOrdgRlOrdgSecrecytext;
    @BindView(R.id.rl_ordg_secrecy)
    RelativeLayout rlOrdgSecrecy;
    @BindView(R.id.type_text_line1)
    View typeTextLine1;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder viewUnbinder;
    private List<ServiceListBean.ResultBean.ChatBean> chatList;

    private double unitPrice;
    private String productId;
    /**
     * Number of units ordered. It is 0 until the first code 200 load sets it to 1.
     */
    private int quantity;
    private String dealUrl;
    private String privacyUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_audio;
    }

    @Override
    protected void initViews() {
        ivOrdgTimeitreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when ClickUtils.isFastClick returns true. The quantity > 1 check keeps
                // the count at 1 or more; for example, quantity 3 with a unit duration of 30
                // becomes 2 and shows "60".
                if (chatList != null && ClickUtils.isFastClick() && quantity > 1) {
                    quantity -= 1;
                    tvOrdgTimetshow.setText("" +  quantity * chatList.get(0).getUnitDuration());
                    unitPrice = chatList.get(0).getUnitPrice();
                    RxBus.getDefault().post(201,
                            new OrderPriceEvent(productId, unitPrice, quantity, "1",
                                    String.valueOf(chatList.get(0).getUnitDuration()),
                                    0.0, 0.0));
                }
            }
        });
        ivOrdgTimetadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound, so each accepted tap adds one unit and multiplies the
                // shown minutes accordingly.
                if (chatList != null && ClickUtils.isFastClick()) {
                    quantity += 1;
                    tvOrdgTimetshow.setText("" +  quantity * chatList.get(0).getUnitDuration());
                    unitPrice = chatList.get(0).getUnitPrice();
                    RxBus.getDefault().post(201,
                            new OrderPriceEvent(productId, unitPrice, quantity, "1",
                                    String.valueOf(chatList.get(0).getUnitDuration()),
                                    0.0, 0.0));
                }
            }
        });

        // highlightKeyword receives the whole sentence and the keyword inside it that is to be
        // highlighted.
        tvOrdgPlatformtext.setText(TextFormatter.highlightKeyword("提供安心聊安全协议,保证本App账户安全", "安心聊安全协议", context));
        tvOrdgRlOrdgSecrecytext.setText(TextFormatter.highlightKeyword("提供安心聊隐私协议,保证您聊天记录安全", "安心聊隐私协议", context));

        rlOrdgPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows do nothing until a code 200 event has supplied a non-empty link.
                if (!TextUtils.isEmpty(dealUrl))
                    PageRouter.openWebWithToken(context, dealUrl, "协议详情");
            }
        });
        rlOrdgSecrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(privacyUrl))
                    PageRouter.openWebWithToken(context, privacyUrl, "协议详情");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having set viewUnbinder.
        viewUnbinder.unbind();
    }

    @Subscribe(code = 200, threadMode = ThreadMode.MAIN)
    public void onServiceListLoaded(ServiceListBean bean) {
        chatList = bean.getResult().getVoice();
        dealUrl = bean.getResult().getDealproUrl();
        privacyUrl = bean.getResult().getPrivateproUrl();
        // A null or empty list shows the no-package text and hides the order block. It returns
        // early, leaving productId, unitPrice and quantity unchanged.
        if (chatList == null || chatList.size() == 0) {
            tvSetmealNo.setVisibility(View.VISIBLE);
            clSetmealHas.setVisibility(View.GONE);
            return;
        }
        tvSetmealNo.setVisibility(View.GONE);
        clSetmealHas.setVisibility(View.VISIBLE);
        productId = chatList.get(0).getId();
        unitPrice = chatList.get(0).getUnitPrice();
        // quantity is reset to 1 on every load, so the minutes display starts from one unit.
        quantity = 1;
        // The label joins the unit price, formatted by DecimalUtils with 2 as its second argument,
        // then "/", the unit duration and "分钟".
        tvOrdgPrice.setText("￥" + DecimalUtils.formatDecimal(chatList.get(0).getUnitPrice(),2) + "/" + chatList.get(0).getUnitDuration() + "分钟");
        tvOrdgTimetshow.setText("" + chatList.get(0).getUnitDuration());
    }

    @Subscribe(code = 204, threadMode = ThreadMode.MAIN)
    public void onPayRequested(Boolean isPay) {
        // Builds the event from the current fields. It reads the first list item's duration, so
        // chatList must already hold at least one item.
        RxBus.getDefault().post(201,
                new OrderPriceEvent(productId, unitPrice, quantity, "1",
                        String.valueOf(chatList.get(0).getUnitDuration()),
                        0.0, 0.0));
    }

    @Subscribe(code = 223, threadMode = ThreadMode.MAIN)
    public void showFirstOrderFreeMinutes(Integer minutes) {
        // Fills the first-order free minutes label with the posted count.
        tvOrdergoTimetext.setText("首单已免" + minutes + "分钟");
    }
}
