/*
 * Collection screen with a sliding tab strip over a ViewPager. initViews sets the title, shows the
 * title underline and builds the pager with two CollectArticleFragment pages labelled from
 * tabTitles. onCreate binds the view fields, and initData does nothing.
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
import com.brarifen.user.fragment.collect.CollectArticleFragment;

import java.util.ArrayList;
import java.util.List;

public class XMCollectListActivity extends BaseActivity {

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

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setMainTitle("我的收藏");
        setTitleLineVisible(true);
        initViewPager();
    }

    /**
     * Labels paired by index with the fragments list in initViewPager; both hold two entries, so
     * adding a page means adding a title too.
     */
    private String[] tabTitles = {"文章", "测试"};


    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectArticleFragment());
        fragments.add(new CollectArticleFragment());

        // The adapter takes the fragments and titles together, with the support fragment manager
        // handling the page fragments.
        FragmentArrayTitleAdapter adapter = new FragmentArrayTitleAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpOrdercenter.setAdapter(adapter);
        // Linking the tab strip must come after the pager has its adapter, because the tab strip
        // builds its tabs from the adapter's titles.
        stbOrdercenter.setViewPager(vpOrdercenter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordercenter;
    }
}
