/*
 * Shows a coupon screen with three tabs, titled from tabTitles, in a pager. initViews sets the
 * title and calls initViewPager, which gives each tab a fresh CouponNotusedFragment with no
 * arguments and links the tab strip to the pager.
 */
package com.brarifen.user.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.adapter.util.FragmentArrayTitleAdapter;
import com.brarifen.user.base.BaseActivity;
import com.brarifen.user.fragment.coupon.CouponNotusedFragment;

import java.util.ArrayList;
import java.util.List;

public class XMCouponActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.stb_ordercenter)
    SlidingTabLayout stbOrdercenter;
    @BindView(R.id.vp_ordercenter)
    ViewPager vpOrdercenter;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    /**
     * The titles are used in this order for the fragments added in initViewPager, so tab i shows
     * fragment i.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期"};

    @Override
    protected void initViews() {
        tvMaintitleName.setText("优惠券");
        setTitleLineVisible(true);
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // All three tabs get the same fragment class with no arguments, so they are built
        // identically here.
        fragmentList.add(new CouponNotusedFragment());
        fragmentList.add(new CouponNotusedFragment());
        fragmentList.add(new CouponNotusedFragment());
        FragmentArrayTitleAdapter myorder_fgta_adapter = new FragmentArrayTitleAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        vpOrdercenter.setAdapter(myorder_fgta_adapter);
        stbOrdercenter.setViewPager(vpOrdercenter);
        // A limit of 3 covers every page of this three-page pager, so no tab's fragment view is
        // recreated when switching tabs.
        vpOrdercenter.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    /**
     * This is left empty. All setup happens in initViews.
     */
    @Override
    protected void initData() {

    }
}
