package com.velvatra.filexplorer.files;

import android.util.Log;

/**
 * The background-work logger. Tags carry the "WM-" prefix and are cut to the 23 characters
 * logcat accepts. The callers build their messages themselves, so each entry names the place it
 * was logged from (class, method and line of the caller). Entries below {@link #minimumLevel}
 * are dropped; the default keeps INFO and above.
 */
public class Logger2 {
    public static final String PREFIX = "WM-";
    public static final int MAX_TAG_LENGTH = 23;
    public static final String TAG = tagWithPrefix("Logger");

    private static volatile Logger2 instance;

    public volatile int minimumLevel;

    public Logger2(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    /** The shared logger, made on first use. */
    public static Logger2 get() {
        Logger2 logger = instance;
        if (logger == null) {
            synchronized (Logger2.class) {
                logger = instance;
                if (logger == null) {
                    logger = new Logger2(Log.INFO);
                    instance = logger;
                }
            }
        }
        return logger;
    }

    /** Replaces the shared logger (for example to lower the level while debugging). */
    public static void set(Logger2 logger) {
        synchronized (Logger2.class) {
            instance = logger;
        }
    }

    public static String tagWithPrefix(String tag) {
        StringBuilder sb = new StringBuilder(MAX_TAG_LENGTH);
        sb.append(PREFIX);
        int room = MAX_TAG_LENGTH - PREFIX.length();
        sb.append(tag.length() > room ? tag.substring(0, room) : tag);
        return sb.toString();
    }

    public static String createTag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String tag(String tag) {
        return tagWithPrefix(tag);
    }

    public void debug() {
        write(Log.DEBUG, null);
    }

    public void debug(Throwable... throwables) {
        write(Log.DEBUG, throwables.length > 0 ? throwables[0] : null);
    }

    public void log() {
        write(Log.INFO, null);
    }

    public void error() {
        write(Log.ERROR, null);
    }

    public void error(Throwable throwable) {
        write(Log.ERROR, throwable);
    }

    public void logThrowable(Throwable throwable) {
        write(Log.ERROR, throwable);
    }

    /** Writes one entry at level, naming the caller outside this class. */
    public void write(int level, Throwable throwable) {
        if (level < minimumLevel) {
            return;
        }
        String where = callerOf(getClass());
        if (throwable != null) {
            Log.println(level, TAG, where + "\n" + Log.getStackTraceString(throwable));
        } else {
            Log.println(level, TAG, where);
        }
    }

    /** "Class.method:line" of the first stack frame outside the logger classes. */
    public static String callerOf(Class<?> loggerClass) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.equals(Logger2.class.getName()) && !cls.equals(loggerClass.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                return simple + "." + element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return "?";
    }
}
