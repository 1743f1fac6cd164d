package com.brarifen.user.base;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {


    protected T presenter;

    /**
     * Subclasses that override initViews must call super, or initPresenter never runs.
     */
    @Override
    protected void initViews() {
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    protected void initPresenter() {

    }

}
