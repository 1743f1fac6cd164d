/*
 * Builds a three-page community screen: a ViewPager holding three child fragments, linked to a
 * SlidingTabLayout, with a search icon shown only on pages after the first. Two page-change
 * listeners share one job split: the first records the selected page in currentPosition and
 * toggles the search icon, and the second restyles the tab strip. The search click handler reads
 * currentPosition to choose the search type passed to PageRouter. Event-bus subscribers for codes
 * 213 and 217 move the pager from outside. The presenter comes from newPresenter delegating to
 * createPresenter.
 */
package com.brarifen.user.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.adapter.util.FragmentArrayTitleAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.PresenterFragment;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleContract;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.fragment.main.community.XMCoummuityMainFragment;
import com.brarifen.user.fragment.main.community.XMPostingMainFragment;
import com.brarifen.user.fragment.main.community.XMTestMainFragment;
import com.brarifen.user.presenter.CategoryPresenter;
import com.brarifen.user.utils.PageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 社区页，包含心情吧、情感文章、心理测试三个标签
 * </pre>
 */
public class XMCommunityFragment extends PresenterFragment implements CateTitleContract.View2 {

    @BindView(R.id.tab_community_sort)
    SlidingTabLayout tabCommunitySort;
    @BindView(R.id.vp_community)
    ViewPager vpCommunity;

    @BindView(R.id.iv_community_serch)
    ImageView ivCommunitySerch;

    Unbinder unbinder;
    Unbinder viewUnbinder;

    //静态工厂，新建一个实例
    public static XMCommunityFragment newInstance() {
        XMCommunityFragment fragment = new XMCommunityFragment();
        return fragment;
    }

    /**
     * Tab titles, handed to the adapter together with the three fragments built in initViews in
     * the same order.
     */
    private String[] titles = {"心情吧", "情感文章", "心理测试"};

    /**
     * Index of the last page selected. The page listener writes it and the search click handler
     * reads it. It starts at 0, the first page.
     */
    private int currentPosition = 0;
    private String sortType = "3";

    @Override
    protected BasePresenter newPresenter() {
        // createPresenter is protected and returns CategoryPresenter, so overriding it changes the
        // presenter used here.
        return createPresenter();
    }

    protected CategoryPresenter createPresenter() {
        // Passes this fragment as the View2 callback, so the presenter reports back through
        // showCateTitle and hideRefresh.
        return new CategoryPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initViews() {

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new XMPostingMainFragment());
        mFragments.add(new XMCoummuityMainFragment());
        mFragments.add(new XMTestMainFragment());
        FragmentArrayTitleAdapter mAdapter = new FragmentArrayTitleAdapter(getActivity().getSupportFragmentManager(), mFragments, titles);
        vpCommunity.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive once created, instead of
        // rebuilding the farthest one on each swipe.
        vpCommunity.setOffscreenPageLimit(3);//设置预加载次数
        tabCommunitySort.setViewPager(vpCommunity);//设置联动

        vpCommunity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Page 0 hides the search icon, and pages 1 and 2 show it.
                if (position > 0) {
                    ivCommunitySerch.setVisibility(View.VISIBLE);
                } else {
                    ivCommunitySerch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivCommunitySerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 1 opens search with type "3" and page 2 with "4". On page 0 a click does
                // nothing, though the icon is normally hidden there.
                if (currentPosition == 1) {
                    PageRouter.openMsgSeek(getActivity(), "3");
                } else if (currentPosition == 2) {
                    PageRouter.openMsgSeek(getActivity(), "4");
                }
            }
        });

        vpCommunity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called with the fixed argument 1 on every page change, whatever position is
                // selected.
                tabCommunitySort.setTextBold(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Syncs only the tab strip to the first page. This calls the tab layout directly, not the
        // ViewPager listeners, so currentPosition and the icon visibility keep their initial
        // values.
        tabCommunitySort.onPageSelected(0);

    }

    /**
     * Ignored; the tabs come only from titles, not from presenter data.
     */
    @Override
    public void showCateTitle(CateTitleListBean listBean) {

    }

    @Override
    public void hideRefresh() {

    }

    //切换到情感文章页或心理测试页
    @Subscribe(code = 213, threadMode = ThreadMode.MAIN)
    public void onTabSwitchEvent(Boolean isJrx) {
        // Unboxes the Boolean, so a null payload throws NullPointerException. true selects page 1
        // and false selects page 2.
        if (isJrx) {
            vpCommunity.setCurrentItem(1);
        } else {
            vpCommunity.setCurrentItem(2);
        }
    }

    //跳转情感文章页
    @Subscribe(code = 217, threadMode = ThreadMode.MAIN)
    public void onSelectPostTab(String data) {
        // The payload is ignored; the event always selects page 1.
        vpCommunity.setCurrentItem(1);
    }

}
