/*
 * Forwards a debug message to Log.d only when the compile-time flag Const.IS_DEBUG is true, so
 * with it false nothing is logged.
 */
package com.chat.helper;

import android.util.Log;

import com.chat.constant.Const;

public class DebugLog {

    public static void d(String tag, String s) {
        if (Const.IS_DEBUG) {
            Log.d(tag, s);
        }
    }
}
