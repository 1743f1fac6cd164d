package com.brarifen.user.event;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 RxBus 的接收方法：方法只有一个参数，post(code, event) 的 code 相同且 event 可赋给该参数时被调用。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    /**
     * 事件码，见 RxCodeConstants
     */
    int code();

    /**
     * 接收方法运行的线程
     */
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
