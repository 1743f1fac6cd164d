/*
 * Shows the purchase choices for one service in three tabbed pages, with a bottom bar for the
 * current price and a confirm button. initViews builds the pager, reads keys from the bundle
 * passed down by the dialog, and asks ServiceListPresenter for the service list. The presenter
 * answers through showServiceList, which rebroadcasts the list on RxBus, preselects and prices the
 * first chat or voice item, and may switch tabs. OrderPriceEvent messages posted under code 201
 * later overwrite the held selection and price. The confirm button sends the currently held
 * selection to XMDirectOrderActivity.
 */
package com.brarifen.user.fragment.audmesg;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.activity.order.XMDirectOrderActivity;
import com.brarifen.user.adapter.util.FragmentArrayTitleAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.PresenterFragment;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.contract.ServiceListContract;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.event.bean.OrderPriceEvent;
import com.brarifen.user.presenter.ServiceListPresenter;
import com.brarifen.user.utils.DecimalUtils;
import com.brarifen.user.utils.ToastHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMPurchaseOptionFragment extends PresenterFragment implements ServiceListContract.View2 {
    @BindView(R.id.stb_ordergo)
    SlidingTabLayout stbOrdergo;
    @BindView(R.id.vp_ordergo)
    ViewPager vpOrdergo;
    @BindView(R.id.tv_ordergo_real)
    TextView tvOrdergoReal;
    @BindView(R.id.tv_ordergo_prime)
    TextView tvOrdergoPrime;
    @BindView(R.id.tv_ordergo_sureorder)
    TextView tvOrdergoSureorder;
    @BindView(R.id.ll_ordg_bottom)
    LinearLayout llOrdgBottom;
    @BindView(R.id.tv_ordergo_timetext)
    TextView tvOrdergoTimetext;
    /**
     * The adapter pairs titles with pages by index, so this order must match the order of
     * fragmentList in initViews.
     */
    private String[] tabTitles = {"文字", "套餐", "语音"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    /**
     * Selection state is shared by showServiceList, onOrderPriceEvent and the confirm click.
     * orderType stays null until one of them sets it, so pressing confirm earlier only shows the
     * prompt toast.
     */
    private String serviceId;
    private int amount;
    private String orderType;
    private int unitDuration;
    private double discount;
    private double unitPrice;
    private double originalUnitPrice;
    private double firstUnitPrice;
    private int isFirstOrder;
    private int firstOrderRewardMin;
    /**
     * This is set to true in showServiceList and is never reset in this class.
     */
    private boolean hasFirstOrderReward;
    private Bundle arguments;
    /**
     * Both values are replaced in initViews with the bundle values for the isshowt and isshowtid
     * keys.
     */
    private String showType = "";
    private String showTypeId = "";

    private String serviceSubId;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }


    public static XMPurchaseOptionFragment newInstance() {
        XMPurchaseOptionFragment xmPurchaseOptionFragment = new XMPurchaseOptionFragment();
        return xmPurchaseOptionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordergo;
    }

    protected ServiceListPresenter newPresenter() {
        return new ServiceListPresenter(this, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {

        arguments = getArguments();

        // Three pages are created. An offscreen limit of 3 keeps every page alive while the user
        // swipes between them.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new XMPurchaseConversationFragment());
        fragmentList.add(new XMPurchasePkgFragment());
        fragmentList.add(new XMPurchaseWordFragment());
        FragmentArrayTitleAdapter adapter = new FragmentArrayTitleAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        vpOrdergo.setAdapter(adapter);
        // The tab strip must be attached after the adapter is set, because it reads its tabs from
        // the pager.
        stbOrdergo.setViewPager(vpOrdergo);
        vpOrdergo.setOffscreenPageLimit(3);
        vpOrdergo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0, 1 and 2 post codes 202, 203 and 204 with false; any other index posts
                // nothing.
                if (i == 0) {
                    RxBus.getDefault().post(202, false);
                } else if (i == 1) {
                    RxBus.getDefault().post(203, false);
                } else if (i == 2) {
                    RxBus.getDefault().post(204, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvOrdergoSureorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty orderType shows the prompt toast. If a type is set but serviceId is
                // empty, the click does nothing. The "time" extra is the total duration, for
                // example 15 × 2 = 30. "currentPrice" carries originalUnitPrice, and
                // "isFirstOrder" carries the boolean hasFirstOrderReward.
                if (TextUtils.isEmpty(orderType)) {
                    ToastHelper.showToast("请选择一个套餐");
                } else if (!TextUtils.isEmpty(serviceId)) {

                    Intent intent = new Intent(getActivity(), XMDirectOrderActivity.class);
                    intent.putExtra("serviceid", serviceId);
                    intent.putExtra("amount", amount);
                    intent.putExtra("unitprice", unitPrice);
                    intent.putExtra("type", orderType);
                    intent.putExtra("time", unitDuration * amount);
                    intent.putExtra("discount", discount);
                    intent.putExtra("currentPrice", originalUnitPrice);
                    intent.putExtra("isFirstOrder", hasFirstOrderReward);
                    intent.putExtra("firstunitprice", firstUnitPrice);
                    intent.putExtra("serviceSubid", serviceSubId);
                    startActivity(intent);
                }
            }
        });

        // setFlags replaces all existing paint flags, so only strike-through and anti-aliasing
        // remain on the original-price text.
        tvOrdergoPrime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        showType = arguments.getString("msgaud_main_isshowt");
        serviceSubId = arguments.getString("msgaud_main_subid");
        showTypeId = arguments.getString("msgaud_main_isshowtid");
        // A missing sub id is stored as "" and the list is requested with "0"; otherwise it is
        // requested with "1". Both requests use the bundle's tuid.
        if (TextUtils.isEmpty(serviceSubId)) {
            serviceSubId = "";
            ((ServiceListPresenter) presenter).requestServiceList(arguments.getString("msgaud_main_tuid"), "0");
        } else {
            ((ServiceListPresenter) presenter).requestServiceList(arguments.getString("msgaud_main_tuid"), "1");
        }

    }


    /**
     * Reads TabLayout's private slidingTabIndicator through reflection and gives every tab equal
     * weight with the given margins. getDeclaredField searches only the runtime class itself, so
     * the argument must be a plain TabLayout. The margins are dp converted with the system display
     * metrics; for example, 10 dp at density 3 gives 30 px.
     */
    public void setIndicatorPadding(TabLayout tabLayout, int leftPadding, int rightPadding) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPadding, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void showServiceList(ServiceListBean serviceListBean) {
        // The whole list is posted under code 200 before any checks, so subscribers receive it
        // even when both lists are empty.
        RxBus.getDefault().post(200, serviceListBean);
        // Chat takes precedence. Voice is consulted only when chat is null, not when chat is
        // empty; an empty list only shows a zero price.
        if (serviceListBean.getResult().getChat() != null) {
            if (serviceListBean.getResult().getChat().size() == 0) {
                tvOrdergoReal.setText("￥0.00");
            } else {
                serviceId = serviceListBean.getResult().getChat().get(0).getId();
                // The default selection is the first item, amount 1, type "2".
                amount = 1;
                orderType = "2";
                unitDuration = serviceListBean.getResult().getChat().get(0).getUnitDuration();
                unitPrice = serviceListBean.getResult().getChat().get(0).getUnitPrice();

                isFirstOrder = serviceListBean.getResult().getIsFirstOrder();
                firstOrderRewardMin = serviceListBean.getResult().getFirstOrderRewardMin();
                // With unitPrice 30, unitDuration 15, reward 5 and amount 1, the price is 30 −
                // 30/15×5 = 20. When unitDuration is below the reward, for example 3 < 5, the
                // price is 0. That branch also covers unitDuration 0, so the division never sees
                // zero.
                if (isFirstOrder == 1 && firstOrderRewardMin > 0) {
                    hasFirstOrderReward = true;
                    if (unitDuration < firstOrderRewardMin) {
                        firstUnitPrice = 0;
                    } else {
                        firstUnitPrice = unitPrice * amount - unitPrice / unitDuration * firstOrderRewardMin;
                    }

                    tvOrdergoReal.setText("￥" + DecimalUtils.format(firstUnitPrice, 2));
                    // The struck-through text shows the undiscounted price of the first item, and
                    // the reward minutes are then posted under code 223.
                    tvOrdergoPrime.setText("￥" + DecimalUtils.format(serviceListBean.getResult().getChat().get(0).getUnitPrice(), 2));
                    RxBus.getDefault().post(223, serviceListBean.getResult().getFirstOrderRewardMin());
                } else {
                    tvOrdergoReal.setText("￥" + DecimalUtils.format(serviceListBean.getResult().getChat().get(0).getUnitPrice(), 2));
                }
            }
        } else if (serviceListBean.getResult().getVoice() != null) {
            if (serviceListBean.getResult().getVoice().size() == 0) {
                tvOrdergoReal.setText("￥0.00");
            } else {
                serviceId = serviceListBean.getResult().getVoice().get(0).getId();
                amount = 1;
                orderType = "2";
                unitDuration = serviceListBean.getResult().getVoice().get(0).getUnitDuration();
                unitPrice = serviceListBean.getResult().getVoice().get(0).getUnitPrice();

                isFirstOrder = serviceListBean.getResult().getIsFirstOrder();
                firstOrderRewardMin = serviceListBean.getResult().getFirstOrderRewardMin();
                if (isFirstOrder == 1 && firstOrderRewardMin > 0) {
                    hasFirstOrderReward = true;
                    if (unitDuration < firstOrderRewardMin) {
                        firstUnitPrice = 0;
                    } else {
                        firstUnitPrice = unitPrice * amount - unitPrice / unitDuration * firstOrderRewardMin;
                    }
                    tvOrdergoReal.setText("￥" + DecimalUtils.format(firstUnitPrice, 2));
                    tvOrdergoPrime.setText("￥" + DecimalUtils.format(serviceListBean.getResult().getVoice().get(0).getUnitPrice(), 2));
                    RxBus.getDefault().post(223, serviceListBean.getResult().getFirstOrderRewardMin());
                } else {
                    tvOrdergoReal.setText("￥" + DecimalUtils.format(serviceListBean.getResult().getVoice().get(0).getUnitPrice(), 2));
                }

            }
        }

        // Tab switching happens only after pricing. "2" posts 204 and opens the third page. "3"
        // and "4" post showTypeId under 230 or 231 and open the second page. Any other value
        // leaves the pager where it is.
        if (showType.equals("2")) {
            RxBus.getDefault().post(204, false);
            vpOrdergo.setCurrentItem(2);
        } else if (showType.equals("3")) {
            RxBus.getDefault().post(230, showTypeId);
            vpOrdergo.setCurrentItem(1);
        } else if (showType.equals("4")) {
            RxBus.getDefault().post(231, showTypeId);
            vpOrdergo.setCurrentItem(1);
        }

    }

    @Subscribe(
            code = 201,
            threadMode = ThreadMode.MAIN
    )
    public void onOrderPriceEvent(OrderPriceEvent orderPriceEvent) {
        serviceId = orderPriceEvent.getServiceid();
        amount = orderPriceEvent.getAmount();
        orderType = orderPriceEvent.getType();
        // The time value is parsed as an integer, so text that is not a number throws
        // NumberFormatException.
        unitDuration = Integer.valueOf(orderPriceEvent.getTime());
        discount = orderPriceEvent.getDiscount();
        // This uses the unitPrice held from the previous selection; every branch below sets
        // tvOrdergoReal again.
        tvOrdergoReal.setText("￥" + DecimalUtils.format(unitPrice * amount, 2));

        originalUnitPrice = orderPriceEvent.getUnitprice();
        // The discount is on a scale of 10: a discount of 8 on a unit price of 50 gives 8/10 × 50
        // = 40. Types "3" and "4" take the event's current price instead. In this branch the
        // reward fields are not recalculated.
        if (discount > 0) {
            if (orderType.equals("3") || orderType.equals("4")) {
                unitPrice = orderPriceEvent.getCurrentPrice();
            } else {
                unitPrice = discount / 10 * orderPriceEvent.getUnitprice();
            }
            tvOrdergoPrime.setVisibility(View.VISIBLE);
            tvOrdergoPrime.setText("￥" + DecimalUtils.format(orderPriceEvent.getUnitprice() * amount, 2));
            tvOrdergoReal.setText(DecimalUtils.format(unitPrice, 2));
            tvOrdergoTimetext.setVisibility(View.GONE);
        } else {
            // Without a discount, types "3" and "4" use the current price and hide the time text;
            // other types use the unit price and show it.
            if (orderType.equals("3") || orderType.equals("4")) {
                unitPrice = orderPriceEvent.getCurrentPrice();
                tvOrdergoTimetext.setVisibility(View.GONE);
            } else {
                unitPrice = orderPriceEvent.getUnitprice();
                tvOrdergoTimetext.setVisibility(View.VISIBLE);
            }

            // The reward is checked against the total minutes, unitDuration × amount. For example,
            // with unitPrice 30, unitDuration 15 and amount 2, a 5-minute reward gives 60 −
            // 30/15×5 = 50. When the total is below the reward, the price is 0. The full total is
            // always shown struck through.
            if (hasFirstOrderReward) {
                if (unitDuration * amount < firstOrderRewardMin) {
                    firstUnitPrice = 0;
                    tvOrdergoPrime.setText("￥" + DecimalUtils.format(unitPrice * amount, 2));
                    tvOrdergoReal.setText("￥" + DecimalUtils.format(0, 2));
                    tvOrdergoPrime.setVisibility(View.VISIBLE);
                } else {
                    firstUnitPrice = unitPrice * amount - unitPrice / unitDuration * firstOrderRewardMin;
                    tvOrdergoPrime.setText("￥" + DecimalUtils.format(unitPrice * amount, 2));
                    tvOrdergoReal.setText("￥" + DecimalUtils.format(unitPrice * amount - unitPrice / unitDuration * firstOrderRewardMin, 2));
                    tvOrdergoPrime.setVisibility(View.VISIBLE);
                }
            } else {
                // With no reward, only the total is shown, and the struck-through price is hidden.
                tvOrdergoReal.setText("￥" + DecimalUtils.format(unitPrice * amount, 2));
                tvOrdergoPrime.setVisibility(View.GONE);

            }
        }
    }
}
