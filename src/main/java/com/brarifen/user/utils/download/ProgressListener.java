/*
 * Callbacks for reporting a download: a start signal, integer progress updates, and a finishing
 * path.
 */
package com.brarifen.user.utils.download;

public interface ProgressListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

}
