/*
 * Drives the Firebase messaging service with hand-built messages and checks the notification it
 * posts and the intent a tap would send. Data messages carry JSON under the message key;
 * notification messages use the gcm.n keys.
 */
package com.web.easycuci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Notification receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments are read as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessageingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        // Only notification id 0 is read, and it is null when nothing was posted, which the
        // fallback cases rely on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static Intent tap(Notification notification) {
        // The shadow gives the intent the pending intent was built from, so its target and extras
        // are checked without starting anything.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageShowsTitleAndContentAndOpensTheLaunchActivity() {
        // Resolving the messaging action through the package manager proves that the manifest
        // registers the service for pushes.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessageingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Notification notification = receive("message", "{\"title\":\"Sale\",\"content\":\"Half price\"}");
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), tap(notification).getComponent().getClassName());
        assertEquals("Half price", ((MessageInfo) tap(notification).getSerializableExtra("message")).getContent());
    }

    @Test
    public void notificationShowsJsonContentOrElseTheRawBody() {
        String body = "{\"title\":\"T\",\"content\":\"Inner text\"}";
        // gcm.n.e set to 1 marks the bundle as a notification message, so RemoteMessage exposes
        // gcm.n.title and gcm.n.body as its notification.
        Notification notification = receive("gcm.n.e", "1", "gcm.n.title", "News", "gcm.n.body", body);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Inner text", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tap carries the raw body string, while the shown text is its content field.
        assertEquals(body, tap(notification).getStringExtra("message"));

        notification = receive("gcm.n.e", "1", "gcm.n.title", "News", "gcm.n.body", "Plain words");
        assertEquals("Plain words", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void unreadableDataMessageFallsBackToTheNotificationPayload() {
        // With data that cannot be parsed and no notification fields, nothing is posted.
        assertNull(receive("message", "not json"));
        assertEquals("News", receive("message", "", "gcm.n.e", "1", "gcm.n.title", "News").extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void messageWithNeitherPayloadShowsNothing() {
        assertNull(receive("other", "x"));
    }
}
