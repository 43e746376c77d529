package com.chat.helper;

import android.content.Context;

import java.io.File;

public class GetFolderPath {

    /**
     * The app's own folder, ending in a separator so that a file name can be appended.
     */
    public static String getFolderPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }
}
