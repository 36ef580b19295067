/*
 * Static Android logging helpers that write debug, info, warn or error messages through
 * android.util.Log, but only while isDebug is true. Each of the d, i, w and e methods first checks
 * that flag, then reads the current thread's stack to find the code that called it. When no tag is
 * passed, or the tag is empty, the tag comes from that caller's file name. The message is prefixed
 * with the caller's class, method and line, built by getLogInfo.
 */
package zykj.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    /**
     * Starts false, so the d, i, w and e methods return at once until some code sets this to true.
     */
    public static boolean isDebug = false;

    private LogUtils() {
        // Throwing here, not just keeping the constructor private, also stops instances made
        // through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static final String SEPARATOR = ",";

    public static final int VERBOSE = 0x1;
    public static final int DEBUG = 0x2;
    public static final int INFO = 0x3;
    public static final int WARN = 0x4;
    public static final int ERROR = 0x5;
    public static final int LEVEL = DEBUG;

    public static void v(String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String msg) {
        if (!isDebug) return;
        // Index 3 is the caller of this logging method
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        // The caller prefix comes first, so the text reads "[
        // className=...,methodName=...,lineNumber=... ] " followed by msg.
        Log.d(getDefaultTag(caller), getLogInfo(caller) + msg);
    }

    public static void d(String tag, String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        // TextUtils.isEmpty is true for null as well as "", so both fall back to the caller's
        // file-based tag.
        Log.d(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
    }

    public static void i(String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.i(getDefaultTag(caller), getLogInfo(caller) + msg);
    }

    public static void i(String tag, String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.i(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
    }

    public static void w(String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.w(getDefaultTag(caller), getLogInfo(caller) + msg);
    }

    public static void w(String tag, String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.w(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
    }

    public static void e(String tag, String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.e(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
    }

    public static void e(String msg) {
        if (!isDebug) return;
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        Log.e(getDefaultTag(caller), getLogInfo(caller) + msg);
    }


    public static String getDefaultTag(StackTraceElement caller) {
        // The name is split on a literal dot and the first part is kept, so "MainActivity.java"
        // gives "MainActivity".
        return caller.getFileName().split("\\.")[0];
    }

    public static String getLogInfo(StackTraceElement caller) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[" + " className=").append(caller.getClassName()).append(",");
        buffer.append("methodName=").append(caller.getMethodName()).append(",");
        buffer.append("lineNumber=").append(caller.getLineNumber()).append(" ]");
        buffer.append(" ");
        return buffer.toString();
    }

}
