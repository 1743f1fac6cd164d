package com.brarifen.user.base;

/**
 *     View 基类
 */
public interface BaseView extends android.arch.lifecycle.LifecycleOwner {
}
