// Replacement for the video recorder library's LogUtil (the library is not served): logs to logcat.
package com.erlei.videorecorder.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "VideoRecorder";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }
}
