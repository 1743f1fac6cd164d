/*
 * Fragment base that defers data loading to lazyLoad until the fragment is actually shown, and
 * gets its presenter from createPresenter. Two routes trigger the load. setUserVisibleHint runs
 * tryLazyLoad, which also needs the view to be created and the parent to be visible.
 * onHiddenChanged(false) runs dispatchVisible, which needs a parent that is not hidden. Either
 * route loads once unless shouldReload returns true, and then passes the load down to child
 * LazyLoadFragments.
 */
package com.brarifen.user.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 懒加载Fragment
 */
public abstract class LazyLoadFragment<T extends BasePresenter> extends BaseFragment {

    protected T presenter;
    /**
     * Set only by setUserVisibleHint; child fragments read it through isParentVisible.
     */
    private boolean visibleToUser;

    /**
     * Set to true only after lazyLoad returns.
     */
    private boolean loaded;

    private boolean viewCreated;

    /**
     * Starts true, so child fragments treat this one as hidden until it receives
     * onHiddenChanged(false).
     */
    private boolean hiddenFlag = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreates the presenter for a view built after onDestroyView has dropped it.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // All flags are reset so a recreated view loads again. The presenter is dropped here
        // and created again in onCreateView.
        viewCreated = false;
        visibleToUser = false;
        loaded = false;
        hiddenFlag = true;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 记录用户可见状态
        visibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // 记录 View 创建状态
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hiddenFlag = hidden;
        if (!hidden) {
            dispatchVisible();
        }
    }

    public void tryLazyLoad() {
        // If the visibility hint arrives before onActivityCreated, that first call fails on
        // viewCreated, and the later call from onActivityCreated does the load.
        if (viewCreated && visibleToUser && isParentVisible() && (shouldReload() || !loaded)) {
            lazyLoad();
            loaded = true;
            lazyLoadChildren(); // 避免 parent 后于 children 加载时漏加载 children
        }
    }

    // 可见时执行的（懒）加载
    protected abstract void lazyLoad();
    /**
     * 是否需要根据可见不可见不断切换后每次进行数据刷新
     * 如果每次可见都进行数据加载，请重写该方法并返回 true
     *
     * @return default false
     */
    @SuppressWarnings("all")
    protected boolean shouldReload() {
        return false;
    }

    /**
     * 判断父 Fragment 是否可见
     *
     * @return 原父 Fragment 为 null，返回 true
     */
    private boolean isParentVisible() {
        Fragment fragment = getParentFragment();
        // A parent that is not a LazyLoadFragment counts as not visible, so children of such a
        // parent never load through this route.
        return fragment == null ||
                ((fragment instanceof LazyLoadFragment) &&
                        ((LazyLoadFragment) fragment).visibleToUser);
    }

    /**
     * lazy load for view pager + fragment
     */
    private void lazyLoadChildren() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) {
            return;
        }
        for (Fragment fragment : children) {
            if (!(fragment instanceof LazyLoadFragment)) {
                continue;
            }

            LazyLoadFragment child = (LazyLoadFragment) fragment;
            // Only children already marked visible are tried, and each one repeats the full check,
            // including this parent's visibility.
            if (child.visibleToUser) {
                child.tryLazyLoad();
            }
        }
    }

    private void dispatchVisibleToChildren() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) {
            return;
        }

        for (Fragment fragment : children) {
            if (!(fragment instanceof LazyLoadFragment)) {
                continue;
            }

            LazyLoadFragment child = (LazyLoadFragment) fragment;
            // Children left hidden are skipped; the others recheck their own parent, which is this
            // fragment.
            if (!child.hiddenFlag) {
                child.dispatchVisible();
            }
        }
    }

    private boolean isParentHidden() {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return false;
        }
        // A parent that is not a LazyLoadFragment counts as hidden here.
        return !(fragment instanceof LazyLoadFragment) || ((LazyLoadFragment) fragment).hiddenFlag;
    }

    public void dispatchVisible() {
        // Unlike tryLazyLoad, this route checks neither viewCreated nor the visibility hint.
        if (!isParentHidden()) {
            if (shouldReload() || !loaded) {
                lazyLoad();
                loaded = true;
                dispatchVisibleToChildren();
            }
        }
    }

    protected abstract T createPresenter();
}
