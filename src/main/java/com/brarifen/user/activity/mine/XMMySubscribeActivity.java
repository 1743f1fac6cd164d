/*
 * Subscription screen with two tabs over a ViewPager. initViews sets the title and builds the
 * pager, pairing the MySubscribleFragment and MySubscribletFragment pages with the two labels in
 * tabTitles by index. onCreate binds the view fields, initData is empty, and the right-hand title
 * views are bound but not used in this class.
 */
package com.brarifen.user.activity.mine;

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
import com.brarifen.user.fragment.mine.MySubscribleFragment;
import com.brarifen.user.fragment.mine.MySubscribletFragment;

import java.util.ArrayList;
import java.util.List;

public class XMMySubscribeActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.stb_ordercenter)
    SlidingTabLayout stbOrdercenter;
    @BindView(R.id.vp_ordercenter)
    ViewPager vpOrdercenter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setMainTitle("我的预约");
        initViewPager();
    }

    /**
     * Order must match the fragments added in initViewPager: the first title labels
     * MySubscribleFragment and the second labels MySubscribletFragment.
     */
    private String[] tabTitles = {"空间提醒", "预约"};
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MySubscribleFragment());
        fragments.add(new MySubscribletFragment());

        // The pager adapter is built and set before the tab strip is linked, since the strip reads
        // its titles from that adapter.
        FragmentArrayTitleAdapter adapter = new FragmentArrayTitleAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpOrdercenter.setAdapter(adapter);
        stbOrdercenter.setViewPager(vpOrdercenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from the window's decor view; each lookup needs the
        // content view to be set already.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysubscrible;
    }
}
