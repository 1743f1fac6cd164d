/*
 * Activity on the MVP base with MessagePresenter and BlankContract.View2; its layout id is 0 and
 * initData does nothing.
 */
package com.brarifen.user.activity.main;

import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.contract.BlankContract;
import com.brarifen.user.presenter.MessagePresenter;

public class XMSearchActivity extends BaseMvpActivity<MessagePresenter> implements BlankContract.View2 {

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
	}
}
