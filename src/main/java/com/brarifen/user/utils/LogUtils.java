/*
 * Sends tagged log calls through the Logger library, and appends exception traces and messages to
 * rotating crash files on disk. initLogger registers an adapter whose isLoggable returns false, so
 * the tagged methods print nothing through it. For the file path, logException and logMessage
 * first call prepareLogFile. It picks or creates the current file in today's crash folder and
 * stores it in logFile. writeToFile then appends to that file. Both file steps lock on
 * LogUtils.class.
 */
package com.brarifen.user.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    /**
     * Current log file shared across calls; only prepareLogFile sets it, and writeToFile appends
     * to it.
     */
    private static File logFile;

    public static void initLogger() {
        // With methodCount 0 and thread info off, only the message itself is formatted, and output
        // goes to LogPrintStrategy.
        PrettyFormatStrategy factory = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .logStrategy(new LogPrintStrategy())
                .methodCount(0)
                .methodOffset(7)
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(factory) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returns false for every priority and tag, so Logger drops every message routed
                // to this adapter.
                return false;
            }
        });
    }

    public static void logError(String tag, String msg) {
        Logger.t(tag).e(msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void logWarn(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    public static void logVerbose(String tag, String msg) {
        Logger.t(tag).v(msg);
    }

    public static void logJson(String tag, String msg) {
        String message = formatJson(msg);
        Logger.t(tag).v(message);
    }

    /**
     * Chooses object or array by the first character after trimming and indents by 2 spaces. Text
     * that starts with neither, or that fails to parse, comes back with an error prefix. For
     * example, "[1,2]" becomes a bracketed list with each number on its own indented line.
     */
    private static String formatJson(String jsonStr) {
        try {
            jsonStr = jsonStr.trim();
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String message = jsonObject.toString(2);// 返回格式化的json字符串，其中的数字2是缩进字符数
                return message;
            }
            if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                String message = jsonArray.toString(2);
                return message;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "Json格式有误: " + jsonStr;
    }

    public static void logException(Throwable e) {
        try {
            // If no file could be prepared, the exception is dropped without any output.
            if (!prepareLogFile()) {
                return;
            }

            // Entry format: a timestamp line, then the class name with its message in parentheses,
            // then one class:method(line) line per stack frame. A null e writes only the
            // timestamp.
            String logStr = DateUtils.formatCurrentTime(
                    "yyyy-MM-dd HH:mm:ss") + "\r\n";
            if (e != null) {
                logStr = logStr + e.getClass().getName() + "(" + e.getMessage()
                        + ")\n";
                for (StackTraceElement element : e.getStackTrace()) {
                    logStr = logStr + element.getClassName() + ":"
                            + element.getMethodName() + "("
                            + element.getLineNumber() + ") \n";
                }
            }

            writeToFile(logStr);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public static void logMessage(String message) {
        try {
            if (!prepareLogFile()) {
                return;
            }
            // The message is appended as given, with no timestamp or newline added.
            writeToFile(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeToFile(String message) {
        // Locks the same class monitor as prepareLogFile, so two appends cannot run at the same
        // time.
        synchronized (LogUtils.class) {
            try {
                // Opens the file in append mode and closes it after each write.
                FileOutputStream out = new FileOutputStream(logFile, true);
                try {
                    out.write(message.getBytes());
                } finally {
                    out.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps logFile while it is under MAX_LOG_SIZE, even after the date changes, because the date
     * only matters when a new file is chosen. Otherwise it lists the plain files in today's crash
     * folder and sorts them newest first. Then it either deletes the oldest files beyond
     * MAX_LOG_FILES or reuses the newest if it still has room. If neither, it creates a file named
     * with the prefix and the current time. It returns false when the folder cannot be created.
     */
    private static boolean prepareLogFile() throws IOException {
        synchronized (LogUtils.class) {
            String today = DateUtils.formatCurrentTime("yyyyMMdd");
            File currentLog = LogUtils.logFile;
            String currentDirName = String.format(FileUtils.crashDir, today);
            if (currentLog == null
                    || FileUtils.MAX_LOG_SIZE <= currentLog.length()) {
                // 当前日志已满时不再继续写入它
                currentLog = null;
                File todayLogDir = new File(currentDirName);
                if (!todayLogDir.exists() && !todayLogDir.mkdirs()) {
                    return false;
                }

                File[] logFiles = todayLogDir.listFiles() == null ? new File[0]
                        : todayLogDir.listFiles();

                List<File> removeFiles = new ArrayList<File>();
                for (File file : logFiles) {
                    if (!file.isDirectory()) {
                        removeFiles.add(file);
                    }
                }

                logFiles = removeFiles.toArray(new File[removeFiles.size()]);

                if (logFiles != null && logFiles.length != 0) {
                    // Names share the prefix and end in yyyyMMddHHmmss, so a descending name sort
                    // puts later creations first and makes index 0 the newest file.
                    Arrays.sort(logFiles, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareFiles((File) o1, (File) o2);
                        }

                        public int compareFiles(File lhs, File rhs) {
                            return rhs.getName().compareTo(lhs.getName());
                        }
                    });

                    // With 10 files, excessCount is 2 and indexes 9 and 8, the two oldest, are
                    // deleted. This branch reuses no file, so a new one is created below, which
                    // brings the count to 9.
                    if (FileUtils.MAX_LOG_FILES < logFiles.length) { // 如果超过了最大限定，删除最早日志。
                        int excessCount = logFiles.length
                                - FileUtils.MAX_LOG_FILES;
                        for (int i = 0; i < excessCount; i++) {
                            logFiles[logFiles.length - 1 - i].delete();
                        }
                    } else if (FileUtils.MAX_LOG_SIZE > logFiles[0].length()) {
                        currentLog = logFiles[0];
                    }
                }

                if (currentLog == null) {
                    String createTime = DateUtils.formatCurrentTime("yyyyMMddHHmmss");
                    File todayLog = new File(todayLogDir,
                            FileUtils.CRASH_FILE_PREFIX + "_" + createTime);
                    todayLog.createNewFile();
                    currentLog = todayLog;
                }
            }

            if (currentLog == null) {
                return false;
            }

            LogUtils.logFile = currentLog;
            return true;
        }
    }
}
