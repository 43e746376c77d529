/*
 * Shows a custom toast at the top of the screen by inflating R.layout.toast and putting the
 * message into its tvLoading text view. One overload takes a string resource id and the other
 * takes literal text. Any exception during inflation or display is caught and only debug-logged,
 * so a failed toast never reaches the caller.
 */
package com.chat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.helper.DebugLog;
import com.ngontinhkangkang.chat.R;

public class LToast {

    @SuppressLint("InflateParams")
    public static void show(Context mContext, int text, int time) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with a null parent because a toast has no container to attach
            // it to; that is why the InflateParams lint warning is suppressed.
            View layout = inflater.inflate(R.layout.toast, null);

            TextView toastText = layout.findViewById(R.id.tvLoading);
            // The int is a resource id, and getString throws Resources.NotFoundException for an
            // unknown id, which the catch below swallows.
            toastText.setText(mContext.getResources().getString(text));

            Toast mToast = new Toast(mContext);
            mToast.setGravity(Gravity.TOP, 0, 0);
            // time is passed straight to setDuration, so callers pass Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            mToast.setDuration(time);
            mToast.setView(layout);
            mToast.show();
        } catch (Exception e) {
            DebugLog.d("bug", "LToast");
        }

    }

    @SuppressLint("InflateParams")
    public static void show(Context mContext, String text, int time) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast, null);

            TextView toastText = layout.findViewById(R.id.tvLoading);
            toastText.setText(text);

            Toast mToast = new Toast(mContext);
            mToast.setGravity(Gravity.TOP, 0, 0);
            mToast.setDuration(time);
            mToast.setView(layout);
            mToast.show();
        } catch (Exception e) {
            DebugLog.d("bug", "LToast");
        }
    }
}
