/*
 * Passes a StubContract.View2 and a Context to BasePresenter and adds no members beyond its
 * constructor.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.contract.StubContract;

public class CoursePresenter extends BasePresenter<StubContract.View2> implements StubContract.Presenter {
    public CoursePresenter(StubContract.View2 view, Context context) {
        super(view, context);
    }
}
