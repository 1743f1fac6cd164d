/*
 * Appends crash reports as plain text to files in a per-day crash directory under a root chosen
 * once at class load. logCrash formats the throwable, then prepareLogFile picks the target: the
 * last file is kept while under 5 MB; otherwise the day directory is listed, trimmed by deleting
 * the oldest names when it holds more than eight, and the newest file is reused if small enough,
 * or a new timestamp-named one is created. currentLogFile is the only shared state and is touched
 * under a lock on the class.
 */
package com.brarifen.user.carsh;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CrashLogger {
    public static final int LOCATION_EXTERNAL = 0;
    public static final int LOCATION_INTERNAL = 1;
    
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_DAY_FORMAT = "yyyyMMdd";

	/**
	 * Fixed-width digits from year down to second, so sorting names as strings orders files by
	 * creation time; the newest-first sort relies on this and on every name sharing
	 * CRASH_FILE_PREFIX.
	 */
	public static final String FILE_TIMESTAMP_FORMAT = "yyyyMMddHHmmss";

    private static final String APP_DIR_NAME = "com.brarifen.user/";
    private static final String INTERNAL_DIR = "/data/" + APP_DIR_NAME;
    private static final String EXTERNAL_DIR = "/Android/data/" + APP_DIR_NAME;

	private static final String CRASH_FILE_PREFIX = "sampleapp_11_crash";
    private static final int MAX_FILE_COUNT = 8;
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024; // 5M

	/**
	 * Computed once at class load; it must stay above LOG_DIR and CRASH_DIR because static fields
	 * initialize in textual order, and below them it would still be null when they concatenate it.
	 */
	public static String ROOT_DIR = defaultRootDir();
    public static String LOG_DIR = ROOT_DIR + "Log/%s/";
    public static String CRASH_DIR = LOG_DIR + "crash/";

    private static File currentLogFile;

    public static void logCrash(Throwable ex) {
        try {
            if (!prepareLogFile()) {
                return;
            }

            // With a null throwable only this timestamp line is written; otherwise the class name,
            // message and one line per frame of this throwable follow, and causes are not walked.
            String log = formatNow(DATE_TIME_FORMAT) + "\r\n";
			if(ex != null) {
                log += ex.getClass().getName() + "(" + ex.getMessage() + ")" + "\n";
                for(StackTraceElement stackTraceElement : ex.getStackTrace()) {
                    log += stackTraceElement.getClassName() + ":" +
                    		stackTraceElement.getMethodName() + "(" + 
                            stackTraceElement.getLineNumber() + ") \n";
                }
            }
            synchronized (CrashLogger.class) {
            	// The true flag opens in append mode so earlier reports are kept; the class lock
            	// keeps two crashing threads from interleaving their bytes.
            	FileOutputStream outputStream = new FileOutputStream(currentLogFile, true);
                try {
                    outputStream.write(log.getBytes());
                } finally {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean prepareLogFile() throws IOException {
        synchronized (CrashLogger.class) {
            String todayLogFileName = formatNow(DATE_DAY_FORMAT);
            File file = currentLogFile;
            // Fast path: a remembered file under the size limit is reused without rebuilding the
            // path, even if the day has since changed.
            if (file == null || MAX_FILE_SIZE <= file.length()) {
                file = null;
            } else {
				return true;
			}

            String logFileDir = String.format(CRASH_DIR, todayLogFileName);
            File logDir = new File(logFileDir);
            if (!logDir.exists() && !logDir.mkdirs()) {
                return false;
            }
            File[] logFiles = logDir.listFiles() == null ? new File[0] : logDir.listFiles();
            List<File> fileList = new ArrayList<File>();
            for (File f : logFiles) {
               if (!f.isDirectory()) {
                   fileList.add(f);
               }
           }
			logFiles = fileList.toArray(new File[fileList.size()]);
            if (logFiles == null || logFiles.length == 0) {
            } else {
                // newest file name first
                Arrays.sort(logFiles, new Comparator<Object>() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        int result = compareFiles((File) object1, (File) object2);
                        return result;
                    }

                    public int compareFiles(File f1, File f2) {
                        return f2.getName().compareTo(f1.getName());
                    }
                });

                // Example: 10 files gives toDelCount 2, deleting the last two entries of the
                // newest-first array, which are the oldest; file stays null, so a fresh file is
                // created below instead of reusing one.
                if (MAX_FILE_COUNT < logFiles.length) {
                    int toDelCount = logFiles.length - MAX_FILE_COUNT;
                    for (int i = 0; i < toDelCount; ++i) {
                        logFiles[logFiles.length - 1 - i].delete();
                    }

                } else {
                    File f = logFiles[0];
                    if (MAX_FILE_SIZE > f.length()) {
                        file = f;
                    }
                }

            }

            if (file == null) {
                String timeStamp = formatNow(FILE_TIMESTAMP_FORMAT);
                file = new File(logDir, CRASH_FILE_PREFIX + "_" + timeStamp);
                file.createNewFile();
            }

			if (file == null) {
				return false;
			}
            currentLogFile = file;
            return true;
        }
    }

    // utils
    public static String formatTime(long miliseconds, String pattern) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe and this
        // can run from any crashing thread.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern, Locale.CHINA);
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(miliseconds);
        return dateFormatter.format(cal.getTime());
	}

    public static String formatNow(String pattern) {
        long now = System.currentTimeMillis();
        return formatTime(now, pattern);
    }

    public static String defaultRootDir() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return rootDirFor(LOCATION_EXTERNAL);
        }
        return rootDirFor(LOCATION_INTERNAL);
    }

    public static String rootDirFor(int location) {
        if (LOCATION_INTERNAL == location) {
            return Environment.getDataDirectory() + INTERNAL_DIR;
        }
        return Environment.getExternalStorageDirectory() + EXTERNAL_DIR;
    }
}
