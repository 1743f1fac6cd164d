package com.brarifen.user.base;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {


    protected T presenter;

    /**
     * Subclasses that override initViews must call super, or createPresenter never runs.
     */
    @Override
    protected void initViews() {
        createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Creates the presenter; subclasses override it.
     */
    protected void createPresenter() {

    }

}
