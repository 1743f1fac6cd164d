/*
 * Builds AutoDispose converters tied to a LifecycleOwner's lifecycle. The two methods are
 * identical and differ only in name, one for fragment call sites and one for activity call sites.
 */
package com.brarifen.user.utils;

import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * AutoDispose 绑定：订阅在页面对应的生命周期事件（onCreate→onDestroy，onStart→onStop，onResume→onPause）时自动取消
 */
public class AutoDisposeUtils {

    private AutoDisposeUtils() {
    }

    /**
     * Fragment 使用
     */
    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner fragment) {
        // The scope provider picks the matching end event from the owner's current state at
        // subscribe time.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment));
    }

    /**
     * Activity 使用
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner activity) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity));
    }
}
