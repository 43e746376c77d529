package com.chat.constant;

/**
 * Constant for Codelab
 */
public class CodelabPreferences {
    /**
     * Key for saved length of friendly message.
     */
    public static final String FRIENDLY_MSG_LENGTH = "friendly_msg_length";
}
