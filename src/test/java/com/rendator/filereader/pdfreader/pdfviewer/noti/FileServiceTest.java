/*
 * Robolectric tests of FileService, which watches the external storage root and posts a
 * notification for each new document. startService runs the service and waits until its watcher is
 * running. The first test creates files and checks the notifications and their tap intents. The
 * second feeds events straight into the service's fileObserver to check which ones are ignored.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.rendator.filereader.pdfreader.pdfviewer.NotiInterMediateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class FileServiceTest {
    private Application app;
    private NotificationManager manager;
    private FileService service;
    private File root;

    @Before
    public void startService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        root = Environment.getExternalStorageDirectory();
        // startCommand(0, 1) mimics a first start. The first test checks the resulting foreground
        // notification.
        service = Robolectric.buildService(FileService.class, new Intent(app, FileService.class))
                .create().startCommand(0, 1).get();
        // Runs the posted chain; startWatching is done once its result comes back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls for up to 5 s until the worker's result lands on the main looper, then idles again
        // to run it. A timeout here fails nothing but leaves the watcher unstarted.
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> postedAfterWaitingFor(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Returns once count notifications exist, or whatever is posted after 5 s, so the caller's
        // size check still decides the outcome.
        while (shadowOf(manager).getAllNotifications().size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return shadowOf(manager).getAllNotifications();
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing extra into "null" instead of throwing, so a missing title
        // makes a comparison fail rather than crash.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void newDocumentsInTheStorageRootPostNotificationsThatOpenThem() throws Exception {
        // The foreground notification uses the low-importance background channel and shows "PDF
        // Reader" as its title.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("background service", foreground.getChannelId());
        assertEquals("PDF Reader", title(foreground));

        File pdf = new File(root, "report.pdf");
        assertTrue(pdf.createNewFile());
        File docx = new File(root, "letter.docx");
        assertTrue(docx.createNewFile());

        // Three notifications are expected: the foreground one plus one per created file. The real
        // watcher reports from its own thread, hence the wait.
        List<Notification> posted = postedAfterWaitingFor(3);
        assertEquals(3, posted.size());
        for (File file : new File[] {pdf, docx}) {
            // Notifications are matched by a title equal to the file name, so the order of posting
            // does not matter.
            Notification notification = posted.stream().filter(n -> title(n).equals(file.getName())).findFirst().get();
            assertEquals("new file update", notification.getChannelId());
            // The text names the type chosen by extension: "New PDF file" for .pdf and "New Word
            // file" for .docx.
            assertTrue(text(notification).contains(file.getName().endsWith(".pdf") ? "New PDF file" : "New Word file"));
            // The tap targets NotiInterMediateActivity with the absolute path in "filepath", the
            // extra that NotiInterMediateActivityTest routes on.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(NotiInterMediateActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(file.getAbsolutePath(), tap.getStringExtra("filepath"));
        }
    }

    @Test
    public void otherEntriesAndTurnedOffNotificationsPostNothing() throws Exception {
        // The listener is driven directly, so each case is decided before the assertion.
        service.fileObserver.stopWatching();
        // Each entry exists on disk before its event, so only the rule under test can reject it.
        // The cases are a .txt file, a folder named like a PDF, a MOVED_TO of a name beginning
        // ".pending-", a MODIFY event and a null name.
        assertTrue(new File(root, "notes.txt").createNewFile());
        assertTrue(new File(root, "folder.pdf").mkdir());
        assertTrue(new File(root, ".pending-1700000000-scan.pdf").createNewFile());
        assertTrue(new File(root, "old.pdf").createNewFile());
        service.fileObserver.onEvent(FileObserver.CREATE, "notes.txt");
        service.fileObserver.onEvent(FileObserver.CREATE, "folder.pdf");
        service.fileObserver.onEvent(FileObserver.MOVED_TO, ".pending-1700000000-scan.pdf");
        service.fileObserver.onEvent(FileObserver.MODIFY, "old.pdf");
        service.fileObserver.onEvent(FileObserver.CREATE, null);
        // Turning KEY_NOTIFICATION_ENABLED off makes the final CREATE, for an otherwise acceptable
        // .pdf, post nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(PreferenceUtils.KEY_NOTIFICATION_ENABLED, false).commit();
        service.fileObserver.onEvent(FileObserver.CREATE, "old.pdf");

        // Only the foreground notification from startService remains.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
