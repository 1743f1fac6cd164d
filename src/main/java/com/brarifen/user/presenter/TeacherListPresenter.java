/*
 * Runs two paged searches through the UserRepository singleton, each with a fixed page size of
 * "10" and the page number turned into a string. Neither subscriber overrides onError, so failures
 * get only BaseSubscriber's default handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.contract.CategoryContract;

public class TeacherListPresenter extends BasePresenter<CategoryContract.View2> implements CategoryContract.Presenter {

    public TeacherListPresenter(CategoryContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void loadCategories(String key, int page) {
        // Although named for categories, this sends the key to searchTeachers and shows the
        // TchListBean via showTeachers; page 3 is sent as "3".
        UserRepository.getInstance().searchTeachers(key, String.valueOf(page), "10", view,
            addObserver(new BaseSubscriber<TchListBean>() {
                @Override
                public void onSuccess(TchListBean info) {
                    view.showTeachers(info);
                }
            }));
    }

    @Override
    public void loadTeachers(String key, String type, int page) {
        // The names are crossed here too: the teacher loader searches articles by key and type and
        // hands the CateListBean to showCategories.
        UserRepository.getInstance().searchArticles(key, type, String.valueOf(page), "10", view,
            addObserver(new BaseSubscriber<CateListBean>() {
                @Override
                public void onSuccess(CateListBean info) {
                    view.showCategories(info);
                }
            }));
    }
}
