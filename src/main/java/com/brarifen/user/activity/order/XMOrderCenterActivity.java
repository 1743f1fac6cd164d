/*
 * Shows the order center as a tabbed pager. initData sets the title and calls initViewPager, which
 * builds the page fragments, hands them with tabTitles to an adapter on the ViewPager and links
 * the SlidingTabLayout to that pager. Views are injected by ButterKnife in onCreate.
 * currentTabIndex holds tab-styling state, read and updated by setSelectedTab.
 */
package com.brarifen.user.activity.order;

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
import com.brarifen.user.fragment.order.AllorderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class XMOrderCenterActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;

    @BindView(R.id.stb_ordercenter)
    SlidingTabLayout stbOrdercenter;
    @BindView(R.id.vp_ordercenter)
    ViewPager vpOrdercenter;

    /**
     * One title per page: initViewPager adds one fragment, so a new tab needs both a title here
     * and a fragment there, in the same position.
     */
    private String[] tabTitles = {"全部"};
    // 当前选择的选项卡索引
    private int currentTabIndex = 0;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tvMaintitleName.setText("我的订单");
        setTitleLineVisible(true);
        initViewPager();
    }

    private void initViewPager(){

        List<Fragment> listFragment = new ArrayList<>();

        listFragment.add(new AllorderFragment());

        // The adapter gets the fragment list and the titles together, and the tab layout takes its
        // tab labels from the pager once setViewPager links them.
        FragmentArrayTitleAdapter adapter = new FragmentArrayTitleAdapter(getSupportFragmentManager(), listFragment, tabTitles);
        vpOrdercenter.setAdapter(adapter);
        // SlidingTabLayout绑定ViewPager
        stbOrdercenter.setViewPager(vpOrdercenter);
        // ViewPager设置预加载页面数量
        vpOrdercenter.setOffscreenPageLimit(1);

        // 添加ViewPager监听
        vpOrdercenter.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int v1) {
            }

            @Override
            public void onPageSelected(final int position) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    /**
     * Shrinks the title text of the tab recorded in currentTabIndex to size 10, then records
     * position as the current tab; the newly chosen tab's own text is left as it was.
     */
    private void setSelectedTab(int position) {
        stbOrdercenter.getTitleView(currentTabIndex).setTextSize(10);    // 取消之前的选中

        currentTabIndex = position;                                 // 当前位置
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordercenter;
    }
}
