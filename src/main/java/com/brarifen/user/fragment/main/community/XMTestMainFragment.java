/*
 * Builds a tabbed pager of category pages. initViews asks a CategoryPresenter for category titles
 * with the argument "2" and logs an analytics event, and the presenter answers through
 * showCateTitle. For each non-null category, that callback creates an XMTestDetailListFragment
 * that carries the category id as its "catId" argument, and records a matching tab title.
 * initViewPager then hands both lists to an adapter and links the tab strip to the pager. onResume
 * and onPause mark the page's start and end for analytics.
 */
package com.brarifen.user.fragment.main.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarifen.user.R;
import com.brarifen.user.adapter.util.FragmentListTitleAdapter;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.base.LazyLoadFragment;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleContract;
import com.brarifen.user.presenter.CategoryPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class XMTestMainFragment extends LazyLoadFragment implements CateTitleContract.View2 {

    @BindView(R.id.tab_community_sort)
    SlidingTabLayout tabCommunitySort;
    @BindView(R.id.vp_community)
    ViewPager vpCommunity;
    Unbinder unbinder;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Holds the last result list from the presenter; only showCateTitle reads it.
     */
    private List<CateTitleListBean.ResultBean> categories;

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coummuity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initViews casts the base presenter back to CategoryPresenter, and routing creation
        // through createCategoryPresenter, whose return type is CategoryPresenter, keeps that cast
        // valid.
        return createCategoryPresenter();
    }

    @Override
    protected void initViews() {
        ((CategoryPresenter) presenter).requestCateTitle("2");
        MobclickAgent.onEvent(context, "XMTestMainFragment");
    }

    protected CategoryPresenter createCategoryPresenter() {
        return new CategoryPresenter(this, context);
    }

    @Override
    public void showCateTitle(CateTitleListBean bean) {
        categories = bean.getResult();

        // A null result list leaves the pager with no adapter, so no tabs appear.
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                final CateTitleListBean.ResultBean cate = categories.get(i);

                // A null entry is skipped, so the other categories still get their pages.
                if (cate == null) continue;

                Bundle bundle = new Bundle();
                //id标识
                bundle.putInt("catId", cate.getCatId());

                //Fragment的实现
                XMTestDetailListFragment fragment = new XMTestDetailListFragment();
                fragment.setArguments(bundle);

                fragments.add(fragment);
                // Missing names become empty strings so titles stays the same length and order as
                // fragments. For example, three categories with the second unnamed give titles
                // [first, "", third].
                titles.add(TextUtils.isEmpty(cate.getCatName()) ? "" : cate.getCatName());
            }
            // Runs once after the loop, so the adapter sees the full lists.
            initViewPager();
        }
    }

    @Override
    public void hideRefresh() {
        //这里不需要什么实现
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentListTitleAdapter adapter = new FragmentListTitleAdapter(getChildFragmentManager(), fragments, titles);
        vpCommunity.setAdapter(adapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        vpCommunity.setOffscreenPageLimit(10);
        tabCommunitySort.setViewPager(vpCommunity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XMTestMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMTestMainFragment");
    }
}
