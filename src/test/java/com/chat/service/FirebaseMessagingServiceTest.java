/*
 * Checks that the manifest registers this FirebaseMessagingService for the MESSAGING_EVENT action,
 * and that onMessageReceived runs without throwing on a data-only message and on one that also
 * carries notification keys.
 */
package com.chat.service;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    @Test
    public void registeredServiceTakesDataAndNotificationMessages() {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(FirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);

        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("google.message_id", "1");
        data.putString("text", "hello");
        service.onMessageReceived(new RemoteMessage(data));
        // Adding gcm.n keys to the same Bundle makes RemoteMessage report a notification, so the
        // second call gets a notification as well as the text data.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Chat");
        service.onMessageReceived(new RemoteMessage(data));
    }
}
