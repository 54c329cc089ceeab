/*
 * Drives the whole notification path and prints what happened instead of asserting. Every wait
 * either idles the main looper or polls it against a 5 s wall-clock limit, because the service and
 * the file watcher report back from other threads. Each notification's tap is then replayed in a
 * fresh NotiInterMediateActivity, and the run reports a started activity, a new dialog, or
 * nothing.
 */
package com.rendator.filereader.pdfreader.pdfviewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.rendator.filereader.pdfreader.pdfviewer.noti.FileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import unnamed.Globals;

/**
 * Starts the app in Robolectric, its host here, and does the host's part: boot, the service start,
 * new files in the storage root and a tap on each notification. It prints what the app did.
 * Run: mvn -q test -Dtest=StartApp -Dfiles=/some/a.pdf,/some/b.docx
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Looper main = Looper.getMainLooper();
        // Granted first because without this permission the receiver starts no service, as
        // ReceiverTest shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcast delivery is queued on the main looper, which must be idled before the started
        // service can be read.
        shadowOf(main).idle();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        // A null intent means one of the receiver's gates failed. The run then stops with a
        // message rather than an error.
        if (serviceIntent == null) {
            System.out.println("The receiver started no service.");
            return;
        }
        // startCommand(0, 1) passes no flags and start id 1, as the system does for a first start.
        Robolectric.buildService(FileService.class, serviceIntent).create().startCommand(0, 1);
        shadowOf(main).idle();
        // The service starts watching on an io thread and reports back to the main looper.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(main).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        shadowOf(main).idle();

        // files.length counts one entry per comma-separated name. Without the property the split
        // still yields one empty entry.
        String[] files = System.getProperty("files", "").split(",");
        for (String given : files) {
            File source = new File(given);
            // Only the file name is kept, so each copy lands directly in the watched root.
            // Files.copy without options throws if a file of that name is already there.
            Files.copy(source.toPath(), new File(Environment.getExternalStorageDirectory(), source.getName()).toPath());
        }
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Waits for more notifications than files because the foreground service notification is
        // one of them. For example, two files need three notifications.
        for (long end = System.currentTimeMillis() + 5000;
                shadowOf(manager).getAllNotifications().size() <= files.length && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (Notification notification : posted) {
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            System.out.println("Notification [" + notification.getChannelId() + "]: " + title + (text == null ? "" : " - " + text));
            // Notifications without a content intent are printed but not tapped.
            if (notification.contentIntent == null) {
                continue;
            }
            // getSavedIntent recovers the intent wrapped in the PendingIntent, and that intent is
            // replayed to start the screen.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // Remembering the dialog seen before this tap separates a new dialog from one left
            // over from an earlier notification.
            Dialog earlier = ShadowDialog.getLatestDialog();
            Activity screen = Robolectric.buildActivity(NotiInterMediateActivity.class, tap).setup().get();
            // Idling one second past adWaitTimeout lets any ad wait expire, so a delayed open is
            // also seen.
            shadowOf(main).idleFor(Duration.ofMillis(Globals.adWaitTimeout + 1000));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A started activity takes precedence. Otherwise only a dialog that is both new and
            // still showing is reported, with its title and message.
            if (opened != null) {
                System.out.println("  tap opened " + opened.getComponent().getShortClassName()
                        + " with filepath " + opened.getStringExtra("filepath"));
            } else if (dialog != earlier && dialog.isShowing()) {
                System.out.println("  tap showed a dialog: " + ((TextView) dialog.findViewById(R.id.title_text)).getText()
                        + " - " + ((TextView) dialog.findViewById(R.id.message_text)).getText());
            } else {
                System.out.println("  tap opened nothing");
            }
        }
    }
}
