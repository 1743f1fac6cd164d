/*
 * Produces ticks by repeating a one-shot main-thread timer. The tick count lives in a field that
 * each start resets, and one Disposable field holds the running subscription so that dispose can
 * stop it.
 */
package com.brarifen.user.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 主线程上的周期定时器：startInterval(ms, listener) 每隔 ms 毫秒在主线程回调一次 onTick(n)，n 从 0 开始。
 * 每一拍都由主线程 Looper 延时投递，所以时间跟随主线程 Looper 的时钟。
 * 再次 start 会先停掉上一次；dispose 后同一个对象可以再次 start。
 */
public class RxTimer {

    private Disposable disposable;
    private long tick;

    public interface TickListener {
        void onTick(long number);
    }

    /**
     * 每隔 milliseconds 毫秒回调一次，第一次在 milliseconds 毫秒后
     */
    public void startInterval(long milliseconds, final TickListener listener) {
        // Stopping first keeps at most one subscription per object, so ticks from an earlier start
        // never mix with the new count.
        dispose();
        tick = 0;
        // timer followed by repeat resubscribes after each emission, so each gap is measured from
        // when the previous tick was handled and small delays accumulate instead of holding a
        // fixed rate.
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .repeat()
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long ignored) {
                        if (listener != null) {
                            // timer always emits 0, so the count comes from the tick field
                            // instead. A null listener still keeps the timer running.
                            listener.onTick(tick++);
                        }
                    }
                });
    }

    public void interval(long milliseconds, TickListener listener) {
        startInterval(milliseconds, listener);
    }

    /**
     * 停止
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public void cancel() {
        dispose();
    }
}
