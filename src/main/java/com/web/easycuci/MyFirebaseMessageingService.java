/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open the app's
 * launcher activity when tapped. onMessageReceived chooses between two showNotification overloads:
 * one takes a MessageInfo parsed from the data payload, the other takes the title and body of the
 * notification payload. Both build the same kind of intent and pending intent, create the channel
 * on Android O and later, and post with the fixed id 0, so a newer notification replaces the one
 * shown before it.
 */
package com.web.easycuci;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // A data payload whose "message" holds a JSON MessageInfo wins; otherwise the notification
        // payload is used, and a message with neither shows nothing.
        MessageInfo messageInfo = data == null ? null : GsonUtils.getObjFromJSON(data.get("message"), MessageInfo.class);
        if(messageInfo!=null){
            showNotification(messageInfo);
        }else {
            if(remoteMessage.getNotification()!=null){
                showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
            }
        }
    }
    private void showNotification(MessageInfo messageInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // The explicit MainActivity target is swapped for whatever component the package's
            // launch intent names; CUPCAKE is API level 3, so this branch runs on practically
            // every device.
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing instance at the top of the task receives the
        // intent instead of a new one being stacked; NEW_TASK is required because the activity is
        // launched from outside an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole MessageInfo travels under the key "message", the same key the other overload
        // fills with a plain string, so the receiving activity may find either type there.
        intent.putExtra("message", messageInfo);
        // A random request code from 0 to 9999 keeps successive pending intents with different
        // extras from usually matching an earlier one; FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                new Random().nextInt(10000),
                intent,  PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app name string and its visible name is "notify"; creating a
            // channel whose id already exists leaves it unchanged, so running this on every
            // message does no harm.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
                    "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
        } else {

            // Before Android O the channel id passed here is ignored by the system.
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
        }
        // Because the id is always 0, each new message overwrites the previous notification
        // instead of adding another.
        notificationManager.notify(0, builder.build());
    }
    private void showNotification(String title,String content) {
        Intent intent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // The extra keeps the raw body even when it turns out to be JSON, because the body is only
        // parsed further down.
        intent.putExtra("message", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(this,
                new Random().nextInt(10000),
                intent,  PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The body may carry a JSON MessageInfo; show only its content text then
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(content, MessageInfo.class);
        // When the body does not parse into a MessageInfo, the result is null and the raw body is
        // shown unchanged.
        if (messageInfo != null) {
            content = messageInfo.getContent();
        }
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
                    "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
        } else {

            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
        }
        notificationManager.notify(0, builder.build());
    }
}
