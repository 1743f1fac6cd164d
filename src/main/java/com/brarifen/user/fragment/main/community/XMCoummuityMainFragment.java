/*
 * Shows the top-level community screen: category titles are requested once on lazy load, and a tab
 * plus a list page are then built for each returned category. Each page is an
 * XMCouDetailListFragment that receives its category id under "catId". Pages and tab titles are
 * appended together in one loop, so tab i always shows page i. Once the pager exists, an event
 * with code 217 switches to the tab whose title equals the given name. View start, pause and
 * resume are reported to MobclickAgent analytics.
 */
package com.brarifen.user.fragment.main.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.adapter.util.FragmentListTitleAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleContract;
import com.brarifen.user.event.Subscribe;
import com.brarifen.user.event.ThreadMode;
import com.brarifen.user.presenter.CategoryPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类
 */
public class XMCoummuityMainFragment extends LazyLoadFragment implements CateTitleContract.View2{

    @BindView(R.id.tab_community_sort)
    SlidingTabLayout tabCommunitySort;
    @BindView(R.id.vp_community)
    ViewPager vpCommunity;
    Unbinder viewUnbinder;
    private List<CateTitleListBean.ResultBean> categories;
    /**
     * Kept parallel to titles: both are appended in the same loop iteration, which keeps their
     * indexes aligned.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newCategoryPresenter();
    }


    @Override
    protected void initViews() {
        MobclickAgent.onEvent(context, "XMCoummuityMainFragment");
    }

    /**
     * The argument "1" is sent as a String to select the top level of categories.
     */
    @Override
    protected void lazyLoad() {
        ((CategoryPresenter) presenter).requestCateTitle("1");
    }

    protected CategoryPresenter newCategoryPresenter() {
        return new CategoryPresenter(this, context);
    }

    /**
     * There is no refresh indicator on this screen, so there is nothing to hide.
     */
    @Override
    public void hideRefresh() {

    }

    @Override
    public void showCateTitle(CateTitleListBean cateTitleListBean) {
        categories = cateTitleListBean.getResult();
        // A null result builds nothing and never attaches an adapter, so the pager stays empty.
        if(categories != null){
            for (int i = 0; i < categories.size(); i++) {
                CateTitleListBean.ResultBean categoriesBean = categories.get(i);
                // A null entry is skipped; the remaining entries still get tabs.
                if (categoriesBean == null) {
                    continue;
                }
                Bundle bundle =new Bundle();
                bundle.putInt("catId",categoriesBean.getCatId());
                XMCouDetailListFragment fragment = new XMCouDetailListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
                titles.add(categoriesBean.getCatName());
            }
            // Runs even if every entry was null, which leaves a pager with no pages.
            lazyLoadChildren();

        }
    }

    private void lazyLoadChildren() {
        FragmentListTitleAdapter fragmentAdapter = new FragmentListTitleAdapter(getChildFragmentManager(),fragments,titles);
        vpCommunity.setAdapter(fragmentAdapter);
        // Keeps up to 10 pages on each side of the current one alive; for example, with 8
        // categories no list is destroyed while swiping, so each keeps its loaded rows and page
        // number.
        vpCommunity.setOffscreenPageLimit(10);
        // The tab strip reads its titles from the pager's adapter, so this call must come after
        // setAdapter.
        tabCommunitySort.setViewPager(vpCommunity);
    }

    /**
     * Delivered on the main thread because it changes the pager. The first exact title match wins,
     * so with tabs A, B and C the name "B" selects index 1; a name with no match leaves the
     * current tab as it is.
     */
    @Subscribe(code = 217,threadMode = ThreadMode.MAIN)
    public void selectCategory(String dirName){
        for (int i = 0; i < titles.size(); i++) {
            if(dirName.equals(titles.get(i))){
                vpCommunity.setCurrentItem(i);
                break;
            }
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coummuity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each visible stretch of this screen is timed as one
        // page view.
        MobclickAgent.onPageStart("XMCoummuityMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMCoummuityMainFragment");
    }

}
