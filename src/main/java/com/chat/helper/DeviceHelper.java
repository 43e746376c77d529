package com.chat.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {
    private Context mContext;

    public DeviceHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The installed versionCode of this app, or 0 when the package cannot be read.
     */
    public int getCurrentAndroidVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
