/*
 * Receives Firebase Cloud Messaging messages and only writes the message id, the notification part
 * and the data map through DebugLog. Nothing is shown to the user or stored.
 */
package com.chat.service;

import com.chat.helper.DebugLog;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "MyFMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Incoming messages are only logged
        DebugLog.d(TAG, "FCM Message Id: " + remoteMessage.getMessageId());
        DebugLog.d(TAG, "FCM Notification Message: " + remoteMessage.getNotification());
        DebugLog.d(TAG, "FCM Data Message: " + remoteMessage.getData());
    }
}
