/*
 * Stores and reads the chat screen's settings in one private SharedPreferences file named by
 * Const.PREFERENCES_FILE_NAME: a photo URL string, two boolean flags, and seven colour ints for
 * the background and for the left and right bubbles, usernames and message text. Each getter opens
 * that file and returns the stored value, or a fixed default when the key is absent. Each setter
 * opens the file, writes one key through an editor and calls apply. Nothing is cached in the
 * instance beyond the Context, so separate Pref objects over the same application see the same
 * values.
 */
package com.chat.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.constant.Const;
import com.google.gson.Gson;

public class Pref {
    private String TAG = getClass().getSimpleName();
    /**
     * The key strings below are the names stored in the preferences file; renaming one makes
     * values saved under the old name unreachable, and the getter then falls back to its default.
     */
    private final String NOT_READY_USE_APPLICATION = "not.ready.use.application";
    private final String CURRENT_USER_URL_PHOTO = "current.user.url.photo";

    private final String BACKGROUND_COLOR = "background.color";
    private final String BACKGROUND_PHOTO = "background.photo";

    private final String LEFT_COLOR_BUBBLE = "left.color.bubble";
    private final String LEFT_COLOR_USERNAME_LEFT = "left.color.username.left";
    private final String LEFT_COLOR_MESSAGE_TEXT = "left.color.message.text";

    private final String RIGHT_COLOR_BUBBLE = "right.color.bubble";
    private final String RIGHT_COLOR_USERNAME_RIGHT = "right.color.username.right";
    private final String RIGHT_COLOR_MESSAGE_TEXT = "right.color.message.text";

    private Gson gson;
    private Context mContext;

    /**
     * mContext must be non-null, because every getter and setter calls getSharedPreferences on it
     * at the moment of the call.
     */
    public Pref(Context mContext) {
        this.mContext = mContext;
        gson = new Gson();
    }

    //CURRENT_USER_URL_PHOTO
    public String getCurrentUserURLPhoto() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Falls back to an empty string, not null, when no URL has been saved.
        return sharedPref.getString(CURRENT_USER_URL_PHOTO, "");
    }

    public void setCurrentUserURLPhoto(String value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(CURRENT_USER_URL_PHOTO, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right afterwards in the same process already sees the new value.
        editor.apply();
    }

    //"NOT_READY_USE_APPLICATION"
    public Boolean getNotReadyUseApplication() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to false when the flag has never been set.
        return sharedPref.getBoolean(NOT_READY_USE_APPLICATION, false);
    }

    public void setNotReadyUseApplication(Boolean value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The parameter is a boxed Boolean; putBoolean unboxes it, so passing null throws a
        // NullPointerException before anything is written.
        editor.putBoolean(NOT_READY_USE_APPLICATION, value);
        editor.apply();
    }

    //BACKGROUND PHOTO
    public Boolean getBackgroundPhoto() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to false when nothing has been saved, the same as the other flag.
        return sharedPref.getBoolean(BACKGROUND_PHOTO, false);
    }

    public void setBackgroundPhoto(Boolean value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(BACKGROUND_PHOTO, value);
        editor.apply();
    }

    //BACKGROUND COLOR
    public int getBackgroundColor() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Colours are packed ARGB ints; when unset the background is opaque white, Color.WHITE,
        // whose value is 0xFFFFFFFF.
        return sharedPref.getInt(BACKGROUND_COLOR, android.graphics.Color.WHITE);
    }

    public void setBackgroundColor(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The int is stored unchanged with no range check, so any ARGB value, including a fully
        // transparent one, is kept as given.
        editor.putInt(BACKGROUND_COLOR, value);
        editor.apply();
    }

    //LEFT BUBBLE
    public int getLeftColorBubble() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Left bubbles default to white, matching the default background.
        return sharedPref.getInt(LEFT_COLOR_BUBBLE, android.graphics.Color.WHITE);
    }

    public void setLeftColorBubble(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(LEFT_COLOR_BUBBLE, value);
        editor.apply();
    }

    public int getLeftColorUsernameText() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Left username and message text default to black, so unconfigured text shows black on the
        // default white bubble.
        return sharedPref.getInt(LEFT_COLOR_USERNAME_LEFT, android.graphics.Color.BLACK);
    }

    public void setLeftColorUsernameText(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(LEFT_COLOR_USERNAME_LEFT, value);
        editor.apply();
    }

    public int getLeftColorMessageText() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getInt(LEFT_COLOR_MESSAGE_TEXT, android.graphics.Color.BLACK);
    }

    public void setLeftColorMessageText(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(LEFT_COLOR_MESSAGE_TEXT, value);
        editor.apply();
    }

    //RIGHT BUBBLE
    public int getRightColorBubble() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // The right-hand defaults mirror the left: a white bubble here, and black username and
        // message text below.
        return sharedPref.getInt(RIGHT_COLOR_BUBBLE, android.graphics.Color.WHITE);
    }

    public void setRightColorBubble(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(RIGHT_COLOR_BUBBLE, value);
        editor.apply();
    }

    public int getRightColorUsernameText() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getInt(RIGHT_COLOR_USERNAME_RIGHT, android.graphics.Color.BLACK);
    }

    public void setRightColorUsernameText(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(RIGHT_COLOR_USERNAME_RIGHT, value);
        editor.apply();
    }

    public int getRightColorMessageText() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getInt(RIGHT_COLOR_MESSAGE_TEXT, android.graphics.Color.BLACK);
    }

    public void setRightColorMessageText(int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(Const.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each setter commits a single key with its own editor, so setting all three right-side
        // colours issues three separate apply calls.
        editor.putInt(RIGHT_COLOR_MESSAGE_TEXT, value);
        editor.apply();
    }
}
