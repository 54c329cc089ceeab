/*
 * Starts FileService in the foreground on Android Q and later when a boot-completed broadcast
 * arrives, but only if every notification gate passes. The checks run in order and any failure
 * returns early. The gates are the app's blocked and enabled preferences, system notifications
 * being on, no channel set to IMPORTANCE_NONE, and, on Tiramisu and later, the POST_NOTIFICATIONS
 * permission.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

import unnamed.Globals;
import unnamed.NotificationManagerHelper;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;

public class Receiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isEnable = false;
        if (PreferenceUtils.isNotificationBlocked(context)) return;
        if (!PreferenceUtils.isNotificationEnabled(context)) return;
        Globals.initialize(context);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.areNotificationsEnabled()) {
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                isEnable = true;
                // A single channel set to IMPORTANCE_NONE turns the gate off for the whole app;
                // with no channels at all, the flag stays true.
                for (NotificationChannel channel : channels) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        isEnable = false;
                        break;
                    }
                }
            }
        } else {
            NotificationManagerHelper manager = new NotificationManagerHelper(context);
            isEnable = manager.areNotificationsEnabled();
        }
        if (!isEnable) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionHelper.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Other actions pass all the gates but start nothing.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intentService = new Intent(context, FileService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intentService);
                } else {
                    context.startService(intentService);
                }
            }
        }
    }
}
