/*
 * Runs a callback on the Android main thread or on RxJava's io scheduler by sending it through a
 * one-item Observable; both methods return before the task runs.
 */
package com.brarifen.user.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskRunner {



    public static void postToUi(UiTask uiTask) {
        // just emits on the caller's thread, and observeOn moves it to the main thread, where
        // executeUiTask runs it.
        io.reactivex.Observable.just(uiTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskRunner::executeUiTask);
    }

   private static void executeUiTask(UiTask uiTask) throws Exception {
        uiTask.execute();
    }



    public static void runInBackground(BackgroundTask backgroundTask) {
        io.reactivex.Observable
                .just(backgroundTask)
                .observeOn(Schedulers.io())
                .subscribe(TaskRunner::executeBackgroundTask);
    }

    private static void executeBackgroundTask(BackgroundTask backgroundTask) throws Exception {
        backgroundTask.execute();
    }


    public interface UiTask {
        void execute();
    }

    public interface BackgroundTask {
        void execute();
    }
}
