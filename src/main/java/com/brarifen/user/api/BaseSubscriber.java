/*
 * Base RxJava observer for API responses. Each emitted item is cast to the BaseResponse subtype
 * and goes to onSuccess when its code is "200". Otherwise its msg is shown as a toast, unless a
 * subclass's isErrorHandled returns true. Stream errors are only logged.
 */
package com.brarifen.user.api;

import android.text.TextUtils;

import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.ToastHelper;

import io.reactivex.observers.ResourceObserver;

public abstract class BaseSubscriber<T extends BaseResponse> extends ResourceObserver {

    @Override
    public void onNext(Object t) {
        handleResponse((T) t);
    }


    public void handleResponse(T t) {
        LogUtils.logVerbose("BaseSubscriber", "response Code : " + t.getCode());

        if (t == null || TextUtils.isEmpty(t.getCode()) || !t.getCode().equals("200")) {
            if (!isErrorHandled(t)) {
                ToastHelper.showToast(t.getMsg());
            }
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logVerbose("BaseSubscriber", e.toString());
    }

    abstract public void onSuccess(T t);

    /**
     * 是否已自行处理错误，返回 true 时不再弹出错误提示
     */
    protected boolean isErrorHandled(T t) {
        // Subclasses override this to take over failures; by default every non-"200" response
        // shows a toast.
        return false;
    }

}
