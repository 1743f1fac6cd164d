/*
 * Shows the chat package offered for purchase, lets the user change how many units to buy, and
 * reports each change as an OrderPriceEvent on RxBus code 201. onServiceListReceived (code 200)
 * stores the package list and agreement URLs and resets the order to one unit of the first
 * package. The add and reduce buttons then edit unitCount, and postOrderPrice (code 202) re-sends
 * the current order on request. Views are bound in onCreateView and released in onDestroyView, and
 * code 223 updates the free-minutes label. Only the first entry of chatList is ever read.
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
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PageRouter;
import com.brarifen.user.utils.TextFormatter;

import java.util.List;

@SuppressLint("ValidFragment")
public class XMPurchaseConversationFragment extends BaseFragment {
    @BindView(R.id.tv_ordg_pricetext)
    TextView tvOrdgPricetext;
    @BindView(R.id.type_text_line)
    View typeTextLine;
    @BindView(R.id.tv_ordg_timetext)
    TextView tvOrdgTimetext;
    @BindView(R.id.tv_ordg_timetfext)
    TextView tvOrdgTimetfext;
    @BindView(R.id.iv_ordg_timetadd)
    ImageView ivOrdgTimetadd;
    @BindView(R.id.tv_ordg_timetshow)
    TextView tvOrdgTimetshow;
    @BindView(R.id.iv_ordg_timeitreduce)
    ImageView ivOrdgTimeitreduce;
    @BindView(R.id.type_text_line1)
    View typeTextLine1;
    @BindView(R.id.tv_ordg_platformtext)
    TextView tvOrdgPlatformtext;
    @BindView(R.id.rl_ordg_platform)
    RelativeLayout rlOrdgPlatform;
    @BindView(R.id.type_text_line3)
    View typeTextLine3;
    @BindView(R.id.tv_ordg_rl_ordg_secrecytext)
    TextView tvOrdgRlOrdgSecrecytext;
    @BindView(R.id.rl_ordg_secrecy)
    RelativeLayout rlOrdgSecrecy;
    @BindView(R.id.type_text_line4)
    View typeTextLine4;
    @BindView(R.id.tv_ordg_tip)
    TextView tvOrdgTip;
    @BindView(R.id.rl_ordg_tip)
    LinearLayout rlOrdgTip;
    @BindView(R.id.cl_setmeal_has)
    ConstraintLayout clSetmealHas;
    @BindView(R.id.tv_setmeal_no)
    TextView tvSetmealNo;
    @BindView(R.id.tv_ordg_price)
    TextView tvOrdgPrice;

    /**
     * Set in onCreateView and released in onDestroyView, once per created view.
     */
    Unbinder viewUnbinder;
    private int unitCount;//购买的份数
    private double unitPrice;//商品条目的单价
    private String chatId;//商品条目的id
    private String dealProUrl;//平台交易协议地址
    private String privateProUrl;//隐私协议地址

    private List<ServiceListBean.ResultBean.ChatBean> chatList;//聊天服务套餐列表
    @BindView(R.id.tv_ordergo_timetext)
    TextView tvOrdergoTimetext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super so the @BindView fields point into the view it returns.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordg_setmeal;
    }

    @Override
    protected void initViews() {
        // Reduce never takes unitCount below 1; at 1 the click does nothing. The shown minutes are
        // unitDuration × unitCount, so a 30-minute unit at count 3 drops to 2 and shows 60.
        ivOrdgTimeitreduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in this handler is caught and logged, so it does not reach the
                // click dispatcher.
                try {
                    if (null != chatList) {
                        if (ClickUtils.isClickAllowed()) {
                            if (unitCount > 1) {
                                unitCount--;
                                tvOrdgTimetshow.setText((chatList.get(0).getUnitDuration() * unitCount) + "");
                                unitPrice = chatList.get(0).getUnitPrice();
                                // The event carries the per-unit price and the count rather than a
                                // total, plus the unit duration as text. The two trailing doubles
                                // are 0.0 in every post from this class.
                                RxBus.getDefault().post(201, new OrderPriceEvent(chatId, unitPrice, unitCount, "2", String.valueOf(chatList.get(0).getUnitDuration()), 0.0, 0.0));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logInfo("E", e.toString());
                }
            }
        });

        // Add has no upper limit. With unitDuration 30, a count of 1 goes to 2 and the display
        // shows 60.
        ivOrdgTimetadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != chatList) {
                    if (ClickUtils.isClickAllowed()) {
                        unitCount++;
                        tvOrdgTimetshow.setText((chatList.get(0).getUnitDuration() * unitCount) + "");
                        unitPrice = chatList.get(0).getUnitPrice();
                        RxBus.getDefault().post(201, new OrderPriceEvent(chatId, unitPrice, unitCount, "2", String.valueOf(chatList.get(0).getUnitDuration()), 0.0, 0.0));
                    }
                }
            }
        });
        // The second argument is the part of the first string that highlightKeyword marks.
        tvOrdgPlatformtext.setText(TextFormatter.highlightKeyword("提供示例应用安全协议,保证本App账户安全", "示例应用安全协议", context));
        tvOrdgRlOrdgSecrecytext.setText(TextFormatter.highlightKeyword("提供示例应用隐私协议,保证您聊天记录安全", "示例应用隐私协议", context));
        rlOrdgPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The links do nothing until a service list has supplied a non-empty URL.
                if (!TextUtils.isEmpty(dealProUrl))
                    PageRouter.openWebWithToken(context, dealProUrl, "协议详情");
            }
        });
        rlOrdgSecrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(privateProUrl))
                    PageRouter.openWebWithToken(context, privateProUrl, "协议详情");
            }
        });
    }


    /**
     * Runs on the main thread when code 200 delivers the service list. It replaces the list and
     * both URLs, even when they are null.
     */
    @Subscribe(code = 200, threadMode = ThreadMode.MAIN)
    public void onServiceListReceived(ServiceListBean data) {
        chatList = data.getResult().getChat();
        dealProUrl = data.getResult().getDealproUrl();
        privateProUrl = data.getResult().getPrivateproUrl();
        // A null list leaves visibility and order state unchanged. An empty list shows the
        // no-package text, and a non-empty one shows the package and restarts the order at one
        // unit.
        if (chatList != null) {
            if (chatList.size() == 0 || chatList == null) {
                tvSetmealNo.setVisibility(View.VISIBLE);
                clSetmealHas.setVisibility(View.GONE);
            } else {
                tvSetmealNo.setVisibility(View.GONE);
                clSetmealHas.setVisibility(View.VISIBLE);
                chatId = chatList.get(0).getId();
                unitPrice = chatList.get(0).getUnitPrice();
                unitCount = 1;
                // The price label is the first package's unit price passed through
                // DecimalUtils.format with 2, then "/" and the unit duration with the minutes
                // suffix.
                tvOrdgPrice.setText("￥" + DecimalUtils.format(chatList.get(0).getUnitPrice(), 2) + "/" + chatList.get(0).getUnitDuration() + "分钟");
                tvOrdgTimetshow.setText(chatList.get(0).getUnitDuration() + "");
            }
        }

    }

    /**
     * Answers a code 202 request by re-posting the current order; the Boolean payload is ignored.
     * chatList must already hold an entry, because get(0) is read.
     */
    @Subscribe(code = 202, threadMode = ThreadMode.MAIN)
    public void postOrderPrice(Boolean data) {
        RxBus.getDefault().post(201, new OrderPriceEvent(chatId, unitPrice, unitCount, "2", String.valueOf(chatList.get(0).getUnitDuration()), 0.0, 0.0));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields; the binding throws if unbind is
        // called a second time.
        viewUnbinder.unbind();
    }

    @Subscribe(code = 223, threadMode = ThreadMode.MAIN)
    public void onFreeMinutesUpdated(Integer MINIUTES) {
        // Inserts the minute count from code 223 into the fixed first-order label text.
        tvOrdergoTimetext.setText("首单已免" + MINIUTES + "分钟");
    }

}
