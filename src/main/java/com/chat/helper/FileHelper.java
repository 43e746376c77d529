/*
 * Only holds the Context it is given; it offers no methods.
 */
package com.chat.helper;

import android.content.Context;

public class FileHelper {
    private Context mContext;

    public FileHelper(Context mContext) {
        this.mContext = mContext;
    }
}
