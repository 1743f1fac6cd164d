/*
 * Keeps two views of the same registrations. A map from each subscriber to its methods lets
 * register reject duplicates and lets unRegister find what to drop. A flat copy-on-write list is
 * what post walks, without locking. register and unRegister are synchronized with each other,
 * while post can run on any thread at the same time. Each delivery goes from post through deliver
 * to SubscriberMethod.invoke, which checks the active flag before calling.
 */
package com.brarifen.user.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

/**
 * 事件总线：register(obj) 收集 obj（及其父类）中带 @Subscribe 的单参数方法，post(code, event) 把 event
 * 交给 code 相同、参数类型能接收 event 的每个方法。
 * <p>
 * ThreadMode.MAIN：在主线程 post 时同步调用，否则投递到主线程 Looper；CURRENT_THREAD：在 post 的线程同步调用；
 * NEW_THREAD：在新线程调用。unRegister 之后，已投递但还未执行的调用会被丢弃。接收方法抛出的异常原样抛给执行它的线程。
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /** 每个已注册对象的接收方法 */
    private final Map<Object, List<SubscriberMethod>> subscribers = new ConcurrentHashMap<>();
    /** 所有接收方法，post 时按注册顺序遍历 */
    private final List<SubscriberMethod> methods = new CopyOnWriteArrayList<>();

    private Handler mainHandler;

    private RxBus() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock after the first call. The inner
     * test stops two threads that both passed the outer test from creating two buses. The volatile
     * field makes the finished instance visible to other threads.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 注册接收者；重复注册同一对象不会重复接收
     */
    public synchronized void register(Object subscriber) {
        // The map compares keys with equals and hashCode, so an object equal to one already
        // registered is treated as a duplicate and skipped.
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        List<SubscriberMethod> found = new ArrayList<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && !isFrameworkClass(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                // Primitive parameter types are boxed because post matches with Class.isInstance,
                // which is false for primitive classes. For example, a method taking int gets
                // Integer.class, so post(7, 3) reaches it, while a method taking long does not.
                found.add(new SubscriberMethod(subscriber, method, subscribe.code(), subscribe.threadMode(),
                        boxed(method.getParameterTypes()[0])));
            }
        }
        // The entry is stored even when found is empty, so registering a class with no receivers a
        // second time still returns early.
        subscribers.put(subscriber, found);
        methods.addAll(found);
    }

    /**
     * 取消注册；未注册的对象直接忽略
     */
    public synchronized void unRegister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<SubscriberMethod> found = subscribers.remove(subscriber);
        if (found != null) {
            for (SubscriberMethod method : found) {
                method.active = false;
            }
            // removeAll gives the copy-on-write list a new array, so a post already looping keeps
            // its old snapshot and may still reach deliver; the cleared active flag is what stops
            // those calls.
            methods.removeAll(found);
        }
    }

    /**
     * 发送事件
     *
     * @param code  事件码
     * @param event 事件内容（基本类型会被装箱）
     */
    public void post(int code, Object event) {
        // Loops over the snapshot taken when the loop starts, so a receiver registered during this
        // post is not reached by it, and a receiver can unregister from inside its own call
        // without a ConcurrentModificationException.
        for (final SubscriberMethod method : methods) {
            // Both the code and an instance check must match. A null event fails isInstance and so
            // reaches no receiver, while a method taking Object receives any non-null event with
            // that code.
            if (method.code != code || !method.eventType.isInstance(event)) {
                continue;
            }
            deliver(method, event);
        }
    }

    private void deliver(final SubscriberMethod method, final Object event) {
        switch (method.threadMode) {
            case MAIN:
                // When the posting thread is the main thread the call is immediate, so the
                // receiver finishes before post returns.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    method.invoke(event);
                } else {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            method.invoke(event);
                        }
                    });
                }
                break;
            case NEW_THREAD:
                // Each call is scheduled on a newly created thread, so calls to the same receiver
                // can overlap and finish in any order.
                Schedulers.newThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        method.invoke(event);
                    }
                });
                break;
            case CURRENT_THREAD:
            default:
                method.invoke(event);
                break;
        }
    }

    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * A class named with one of these prefixes ends the walk up the class chain, so framework
     * superclasses are never scanned; a subscriber whose own class has such a name registers with
     * no methods.
     */
    private static boolean isFrameworkClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("com.android.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static class SubscriberMethod {
        final Object subscriber;
        final Method method;
        final int code;
        final ThreadMode threadMode;
        final Class<?> eventType;
        volatile boolean active = true;

        SubscriberMethod(Object subscriber, Method method, int code, ThreadMode threadMode, Class<?> eventType) {
            this.subscriber = subscriber;
            this.method = method;
            this.code = code;
            this.threadMode = threadMode;
            this.eventType = eventType;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                // A checked exception cannot be rethrown from here as itself, so it is wrapped in
                // a RuntimeException with the original kept as the cause.
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
