/*
 * Robolectric tests of Receiver, the manifest receiver that starts FileService. The first test
 * checks that BOOT_COMPLETED starts the service and that application start-up created the
 * AppOpenManager and both channels. The second turns each gate off in turn and checks that nothing
 * starts: the blocked flag, the enabled flag, an action other than boot, the notification
 * permission and a new-file channel set to no importance.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.rendator.filereader.pdfreader.pdfviewer.appsupport.ApplicationControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every gate must pass by default, so the permission is granted before each test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Sends the broadcast to the manifest's receivers and returns the service it asked for. */
    private Intent serviceStartedBy(String action) {
        // Manifest receivers get the broadcast only when the main looper runs, hence the idle
        // before reading the started service, which getNextStartedService also consumes.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootStartsFileServiceWhenEveryGatePasses() {
        Intent started = serviceStartedBy(Intent.ACTION_BOOT_COMPLETED);

        assertNotNull(started);
        assertEquals(FileService.class.getName(), started.getComponent().getClassName());
        // The test application is ApplicationControl, so its onCreate has already built
        // appOpenManager. The two channels must also exist by the time boot is handled.
        assertTrue(app instanceof ApplicationControl);
        assertNotNull(ApplicationControl.appOpenManager);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("background service"));
        assertNotNull(manager.getNotificationChannel("new file update"));
    }

    @Test
    public void anyFailedGateStartsNothing() {
        // Each step undoes the previous gate before failing the next one, so exactly one gate
        // fails at a time.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(PreferenceUtils.KEY_NOTIFICATION_BLOCKED, true).commit();
        assertNull(serviceStartedBy(Intent.ACTION_BOOT_COMPLETED));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(PreferenceUtils.KEY_NOTIFICATION_BLOCKED, false)
                .putBoolean(PreferenceUtils.KEY_NOTIFICATION_ENABLED, false).commit();
        assertNull(serviceStartedBy(Intent.ACTION_BOOT_COMPLETED));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(PreferenceUtils.KEY_NOTIFICATION_ENABLED, true).commit();
        // ACTION_USER_PRESENT is delivered straight to onReceive, bypassing manifest filtering, so
        // the receiver's own action check must reject it.
        new Receiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(app).getNextStartedService());

        // Granted again right after, so the channel case that follows is not hidden behind a
        // missing permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(serviceStartedBy(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // Replaces the new-file channel with one of IMPORTANCE_NONE. With that channel off, boot
        // must start nothing.
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("new file update", "new file update", NotificationManager.IMPORTANCE_NONE));
        assertNull(serviceStartedBy(Intent.ACTION_BOOT_COMPLETED));
    }
}
