/*
 * Downloads an APK over HTTP into a folder under the public Downloads directory, shows progress in
 * whole megabytes in a ProgressDialog the caller supplies, and then builds an install intent.
 * startDownload must run first, because it stores the dialog, handler, context and file name that
 * every later step reads. The OkHttp callbacks run off the main thread, so dismissing the dialog
 * and building the intent are posted through the stored Handler. The intent is not launched here;
 * it goes out on RxBus under code 2.
 */
package com.brarifen.user.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import com.brarifen.user.event.RxBus;
import com.brarifen.user.event.bean.UpDataEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {

    public OkHttpClient httpClient;
    String downloadUrl, downloadTitle;
    ProgressDialog progressDialog;
    Handler handler;
    FileOutputStream fileOutput = null;
    static InputStream inputStream = null;
    String apkFileName;
    Context context;
    /**
     * installApk and deleteOldApks rebuild their paths from this value, so changing it moves where
     * all three look.
     */
    public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/xmhd/download/";

    /**
     * 下载函数
     */
    public void startDownload(String downloadUrl, ProgressDialog progressDialog, Handler handler, String version, Context context) {
        this.progressDialog = progressDialog;
        this.handler = handler;
        // Version "205" gives "xmhd205.apk"; deleteOldApks relies on the xmhd prefix and .apk
        // suffix to find older downloads.
        this.apkFileName = "xmhd" + version + ".apk";
        this.context = context;
        download(downloadUrl);
    }

    /**
     * 下载文件
     */
    public void download( String url) {
        progressDialog.show();

        Request request = new Request.Builder()
                .url(url)
                .tag(this)
                .build();
        // Each call builds a new client and replaces the public field, so the field holds the
        // client of the latest download.
        httpClient = new OkHttpClient();

        // enqueue returns at once; both callbacks run on an OkHttp worker thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                cancelDownload();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    cancelDownload();
                    return;
                }
                try {
                    writeResponseToFile(response);
                    finishDownloadAndInstall();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the partly written file so that a later installApk call, which only
                    // checks that the file exists, does not pick it up.
                    new File(downloadDir, apkFileName).delete();
                    cancelDownload();
                }
            }
        });

    }

    private void cancelDownload() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
            }
        });
    }

    /**
     * 写文件
     */
    public File writeResponseToFile(final Response response) throws IOException {
        byte[] buf = new byte[2048];
        int len = 0;
        try {
            inputStream = response.body().byteStream();
            // contentLength is -1 when the length is unknown, which gives a maximum of 0 after
            // integer division; 5,500,000 bytes gives 5.
            long total = response.body().contentLength();
            progressDialog.setMax((int)total/(1024*1024));
            long sum = 0;
            File dir = new File(downloadDir);
            // The result of mkdirs is not checked; if the folder still doesn't exist, opening the
            // stream below throws FileNotFoundException.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File apkFile = new File(dir, apkFileName);
            fileOutput = new FileOutputStream(apkFile);
            while ((len = inputStream.read(buf)) != -1) {
                sum += len;
                fileOutput.write(buf, 0, len);
                progressDialog.setProgress((int)sum/(1024*1024));
            }
            fileOutput.flush();
            return apkFile;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }

            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 安装应用
     */
    private void finishDownloadAndInstall() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                installApk();
            }
        });
    }

    /**
     * 安装APK文件
     */
    public void installApk() {
        File apkFile = new File(downloadDir, apkFileName);
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        Uri uri = Uri.fromFile(new File(downloadDir, apkFileName));
        // 版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app, and the folder must
            // be one of its shared paths, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, "com.brarifen.user.fileprovider",apkFile );
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType( uri, "application/vnd.android.package-archive");
        // Whoever subscribes to code 2 decides when to start the installer with this intent.
        RxBus.getDefault().post(2,new UpDataEvent(intent));
    }

    /**
     * 删除无用的apk
     */
    private void deleteOldApks() {
        try {
            File dirFile = new File(downloadDir);
            File[] files = dirFile.listFiles();
            // listFiles returns null when the folder is missing; the NullPointerException that
            // follows is caught below and only logged.
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                String name = f.getName();
                // Keeps the current APK and deletes every other xmhd*.apk in the folder; other
                // files stay.
                if (!name.equals(this.apkFileName) && name.startsWith("xmhd")
                        && name.endsWith(".apk")) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
