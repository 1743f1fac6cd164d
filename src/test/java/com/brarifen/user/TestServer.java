package com.brarifen.user;

import android.app.Application;
import android.os.Looper;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.im.ImEngine;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * One replacement server (stubs/) for the whole test run; the app is pointed at it through the
 * settings that ApiClient and ImEngine read. ApiClient keeps the service it builds first, so the
 * server and its URL stay the same for every test.
 */
public final class TestServer {
    private static ApiServer server;
    private static Application application;

    /**
     * Robolectric never destroys the activities of an earlier test, and the bus and the chat socket
     * are static: the earlier activities would still receive this test's events, and the socket
     * would still speak for the earlier user. A new test starts as a new process would.
     */
    private static void forgetEarlierTests() {
        try {
            Field subscribers = RxBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(RxBus.getDefault())).keySet())) {
                RxBus.getDefault().unRegister(subscriber);
            }
            Field socket = ImEngine.class.getDeclaredField("socket");
            socket.setAccessible(true);
            if (socket.get(null) != null) {
                ImEngine.close();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static synchronized ApiServer get() {
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            forgetEarlierTests();
        }
        if (server == null) {
            try {
                server = new ApiServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("brarifen.api.url", server.apiUrl());
            System.setProperty("brarifen.ws.url", server.wsUrl().replaceFirst("\\?.*", ""));
            System.setProperty("brarifen.qq.url", server.url() + "oauth2.0/me");
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds: HTTP and socket answers arrive on other
     * threads and are handed to the main looper.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A user's tap, never "too fast" after an earlier one: ClickUtils and ButterKnife's debouncing
     * listener keep their state in static fields, which outlive each test while the clock and the
     * main looper (that re-enables ButterKnife's clicks) start again.
     */
    public static void tap(android.view.View view) {
        try {
            java.lang.reflect.Field last = com.brarifen.user.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private TestServer() {
    }
}
