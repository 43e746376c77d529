/*
 * Holds app-wide constants: a developer name, the debug switch, a readiness-check link and the
 * SharedPreferences file name.
 */
package com.chat.constant;

public class Const {
    public static final String NAME_OF_DEV = "Example Developer";
    public static final boolean IS_DEBUG = false;
    public static final String LINK_GG_DRIVE_CHECK_READY = "https://drive.example/check-ready";
    public static final String PREFERENCES_FILE_NAME = "example_pref";
}
