/*
 * Resolves the app's storage directories and reads or writes small text files: asset contents and
 * a cached emoji string. The base, log and crash paths are computed once in static fields when the
 * class loads. External storage is chosen if it is mounted, otherwise the data directory. logDir
 * and crashDir keep a %s slot that callers fill with String.format. The emoji text is kept in one
 * fixed file under external storage; saveEmoji writes it and loadEmoji reads it back.
 */
package com.brarifen.user.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class FileUtils {
    /**
     * Limits read by LogUtils: 5242880 bytes per log file and 8 files per daily crash folder.
     */
    public static final int MAX_LOG_SIZE = 5 * 1024 * 1024;
    public static final int MAX_LOG_FILES = 8;
    public static final String CRASH_FILE_PREFIX = "com.brarifen.user2.0.4_crash";
    public static final int STORAGE_EXTERNAL = 0;
    public static final int STORAGE_INTERNAL = 1;
    public static final String EMOJI_KEY = "emoji";

    private static String TAG = "HYFileUtils";
    private static final String PACKAGE_DIR = "com.brarifen.user/";
    private static final String INTERNAL_DIR = "/data/" + PACKAGE_DIR;
    private static final String EXTERNAL_DIR = "/Android/data/" + PACKAGE_DIR;
    /**
     * Static initializers run top to bottom, so baseDir must be set before logDir and crashDir
     * build on it.
     */
    public static String baseDir = FileUtils.getBaseDir();
    /**
     * LogUtils fills %s with a yyyyMMdd date, giving one crash folder per day.
     */
    public static String logDir = FileUtils.baseDir + "Log/%s/";
    public static String crashDir = FileUtils.logDir + "crash/";

    public static String getBaseDir() {
        String strDir;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            strDir = getStorageDir(STORAGE_EXTERNAL);
        } else {
            strDir = getStorageDir(STORAGE_INTERNAL);
        }
        return strDir;
    }

    public static String getStorageDir(int nStorageType) {
        String strDir;
        // Only STORAGE_INTERNAL selects the data directory; any other value, not only
        // STORAGE_EXTERNAL, gives the external path.
        if (STORAGE_INTERNAL == nStorageType) {
            strDir = Environment.getDataDirectory() + INTERNAL_DIR;
        } else {
            strDir = Environment.getExternalStorageDirectory() + EXTERNAL_DIR;
        }
        return strDir;
    }

    public String readAsset(final Context context, final String file) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager
                    .open(file)));
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them. On an
            // IOException the text read so far is returned, which may be empty.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static void saveEmoji(String obCache) {
        FileOutputStream fos = null;
        try {
            // When external storage is not mounted, nothing is written and no error is raised.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory() + "/com.brarifen.user", EMOJI_KEY + ".txt");
                if (file.exists()) {
                    file.delete();
                }
                // The old file was deleted above, and the folder is created on first use, so the
                // new content replaces the previous content.
                file.getParentFile().mkdirs();
                fos = new FileOutputStream(file);
                fos.write(obCache.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public static String loadEmoji() {
        String emoji = null;
        FileInputStream fis = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/com.brarifen.user", EMOJI_KEY + ".txt");

            // Returns null when no cache file exists; a failed read also leaves emoji null.
            if (!file.exists()) {
                return null;
            }

            fis = new FileInputStream(file);
            // The buffer is sized from available(), which for a local file stream is the number of
            // bytes remaining.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            fis.close();

            emoji = new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

        return emoji;
    }
}
