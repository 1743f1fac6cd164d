/*
 * Lists the coupons usable for a service and an amount, keeps at most one of them selected, and
 * returns the choice on RxBus code 205 when the user leaves. initData reads the extras, sets up
 * the list and requests the coupons. showCoupon fills the adapter and preselects the coupon named
 * by the extra. Taps move the single selection, whose index is kept in selectedPosition. Both the
 * back button and system back post either the selected coupon's fields or a bean of zeros, which
 * means no coupon.
 */
package com.brarifen.user.activity.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.BuyCouponListAdapter;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.nomal.UseCouponBean;
import com.brarifen.user.contract.CouponContract;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.presenter.CouponPresenter;
import com.brarifen.user.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券，并通过 RxBus 回传所选优惠券
 */
public class XMBuyCouponActivity extends BaseMvpActivity<CouponPresenter> implements CouponContract.View2 {
    @BindView(R.id.rv_coupon_fg)
    RecyclerView rvCouponFg;
    @BindView(R.id.srl_coupin)
    SmartRefreshLayout srlCoupin;
    @BindView(R.id.tv_coupon_nouse)
    TextView tvCouponNouse;
    private String money;
    @BindView(R.id.iv_coupon_backimage)
    ImageView ivCouponBackimage;
    @BindView(R.id.ll_coupon_back)
    LinearLayout llCouponBack;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    private BuyCouponListAdapter adapter;
    private String serviceType;
    private String couponId;
    /**
     * -1 means nothing is selected. Otherwise this indexes both couponList and the adapter data,
     * which showCoupon fills from the same list.
     */
    private int selectedPosition = -1;
    private List<UseCouponBean.ResultBean> couponList = new ArrayList<>();

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new CouponPresenter(this, this);
    }
    @Override
    protected void initData() {
        tvCouponName.setText("优惠券");
        serviceType = getIntent().getStringExtra("serviceType");
        money = getIntent().getStringExtra("money");
        couponId = getIntent().getStringExtra("couponId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponFg.setLayoutManager(linearLayoutManager);
        adapter = new BuyCouponListAdapter();
        adapter.bindToRecyclerView(rvCouponFg);
        // Refresh and load more are both off, so the list is requested only once, in the next
        // call.
        srlCoupin.setEnableLoadMore(false);
        srlCoupin.setEnableRefresh(false);
        presenter.requestCoupon(serviceType, money);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is unmarked before the new one is marked, so only one row is
                // selected at a time. Tapping the selected row leaves it selected.
                if (selectedPosition >= 0) {
                    XMBuyCouponActivity.this.adapter.getData().get(selectedPosition).setSelect(false);
                }
                XMBuyCouponActivity.this.adapter.getData().get(position).setSelect(true);
                selectedPosition = position;
                XMBuyCouponActivity.this.adapter.notifyDataSetChanged();
            }
        });

        tvCouponNouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears the selection but stays on the page. Leaving afterwards posts the
                // bean of zeros.
                if (selectedPosition >= 0) {
                    adapter.getData().get(selectedPosition).setSelect(false);
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = -1;
                }
                ToastHelper.showToast("不使用优惠券成功");
            }
        });
        llCouponBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition >= 0) {
                    // Only four fields of the chosen coupon are copied into a new ResultBean for
                    // the listener.
                    RxBus.getDefault().post(205, new UseCouponBean.ResultBean(couponList.get(selectedPosition).getReceiveId(), couponList.get(selectedPosition).getType(), couponList.get(selectedPosition).getDiscountMoney(), couponList.get(selectedPosition).getDiscount()));
                } else {
                    // The values 0, 0, 0, 0 tell the receiver that no coupon was chosen.
                    RxBus.getDefault().post(205, new UseCouponBean.ResultBean(0, 0, 0, 0));
                }
                finish();
            }
        });
        MobclickAgent.onEvent(context, "XMBuyCouponActivity");
    }


    @Override
    public void onBackPressed() {
        // The post still runs after super finishes the activity, so system back reports the choice
        // the same way the back button does.
        super.onBackPressed();
        if (selectedPosition >= 0) {
            RxBus.getDefault().post(205, new UseCouponBean.ResultBean(couponList.get(selectedPosition).getReceiveId(), couponList.get(selectedPosition).getType(), couponList.get(selectedPosition).getDiscountMoney(), couponList.get(selectedPosition).getDiscount()));
        } else {
            RxBus.getDefault().post(205, new UseCouponBean.ResultBean(0, 0, 0, 0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showCoupon(UseCouponBean bean) {
        // A null or empty result shows the empty view. The preselect loop below is skipped for
        // null and finds nothing for an empty list.
        couponList = bean.getResult();
        if (couponList != null && couponList.size() > 0) {
            adapter.setNewData(couponList);
        } else {
            adapter.setEmptyView(emptyView);
            setEmptyText("暂无可用优惠券");
        }
        // Marks the first coupon whose receiveId equals the extra (the checkout hands back the
        // receiveId it got on code 205) and remembers its index, so leaving without a tap still
        // returns that coupon.
        if (!couponId.equals("0") && couponList != null) {
            // The couponId extra must be present. "0" skips the preselect. Example: couponId "15"
            // with receiveIds [12, 15] selects index 1.
            for (int i = 0; i < couponList.size(); i++) {
                if (couponId.equals(String.valueOf(couponList.get(i).getReceiveId()))) {
                    adapter.getData().get(i).setSelect(true);
                    selectedPosition = i;
                    // Only the matched row is redrawn. Nothing was selected before this point.
                    adapter.notifyItemChanged(selectedPosition);
                    return;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_rv;
    }
}
