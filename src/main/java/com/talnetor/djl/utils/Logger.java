/*
 * Wraps android.util.Log; e logs any object through String.valueOf, so a null message becomes the
 * text null.
 */
package com.talnetor.djl.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
