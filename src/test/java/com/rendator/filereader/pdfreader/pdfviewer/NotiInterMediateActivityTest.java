/*
 * Robolectric tests of NotiInterMediateActivity, the screen a tapped new-file notification opens.
 * Each test writes a real file under external storage and starts the screen with its path in the
 * "filepath" extra. It then checks which activity the screen started next, or what dialog it
 * showed. The cases cover routing by extension, the error dialog for unknown types, the fallback
 * to Home for a missing file, the ad wait timeout and what cancels it, the app-open path and the
 * saved language.
 */
package com.rendator.filereader.pdfreader.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.Globals;
import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class NotiInterMediateActivityTest {

    @Before
    public void resetAdState() {
        // Globals fields are static and outlive each test, so they are reset here. Without this, a
        // test that set "none" or "app_open" would change the ones that follow.
        Globals.showAdType = "interstitial";
        Globals.waitAdType = "interstitial";
        Globals.interstitialAdDone = false;
    }

    private static String newFile(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // createNewFile returns false when the file already exists, so every name used within a
        // test must be new.
        assertTrue(file.createNewFile());
        return file.getAbsolutePath();
    }

    /** Opens the screen as a tapped notification does. */
    private static ActivityController<NotiInterMediateActivity> tapped(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotiInterMediateActivity.class);
        intent.putExtra("filepath", path);
        // setup drives create, start, postCreate, resume and visible, so the screen's opening
        // logic has run when this returns.
        return Robolectric.buildActivity(NotiInterMediateActivity.class, intent).setup();
    }

    private static Activity tap(String path) {
        return tapped(path).get();
    }

    private static void assertOpened(Activity screen, Class<?> viewer, String path) {
        // getNextStartedActivity consumes the recorded intent, so each launch can be checked only
        // once. A null result means nothing was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(viewer.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("filepath"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappedPdfOpensPdfReader() throws IOException {
        // A file left in the external cache before the tap must be gone afterwards, so opening a
        // file also clears that cache.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        String path = newFile("report.pdf");

        assertOpened(tap(path), PDFReadActivity.class, path);
        assertTrue(!cached.exists());
    }

    @Test
    public void eachTypeOpensItsViewer() throws IOException {
        // "b.XLSM" checks that matching ignores case. Word, Excel, CSV, PowerPoint and text files
        // all share DocumentViewActivity.
        Object[][] cases = {
                {"a.docx", DocumentViewActivity.class}, {"b.XLSM", DocumentViewActivity.class},
                {"c.potx", DocumentViewActivity.class}, {"d.csv", DocumentViewActivity.class},
                {"e.txt", DocumentViewActivity.class}, {"f.htm", HtmlViewerActivity.class},
                {"g.rar", ZIPRARViewActivity.class}, {"h.webp", OpenImageActivity.class},
        };
        for (Object[] c : cases) {
            String path = newFile((String) c[0]);
            assertOpened(tap(path), (Class<?>) c[1], path);
        }
    }

    @Test
    public void unknownTypeShowsErrorDialogAndOkFinishes() throws IOException {
        // "7z" is in none of FileTypeUtils' lists, so the screen starts nothing and shows the
        // error dialog instead.
        Activity screen = tap(newFile("archive.7z"));

        assertNull(shadowOf(screen).getNextStartedActivity());
        // getLatestDialog returns the last dialog shown. Its title, message and OK views carry the
        // ErrorDialogBinding ids.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.dialog_error_open_document_title),
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals(screen.getString(R.string.dialog_error_open_document_message),
                ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        // One click must both dismiss the dialog and finish the screen.
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(!dialog.isShowing() && screen.isFinishing());
    }

    @Test
    public void missingFileOpensHome() {
        // The path is never created, so instead of a viewer the screen starts Home with
        // ACTION_MAIN.
        Activity screen = tap(new File(Environment.getExternalStorageDirectory(), "gone.pdf").getAbsolutePath());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
    }

    @Test
    public void withNoAdDoneTheFileOpensAtTheTimeoutAndBackOpensNothing() throws IOException {
        // With "none" no ad is shown, so the file opens only when the adWaitTimeout delay on the
        // main looper runs out.
        Globals.showAdType = "none";
        String path = newFile("wait.pdf");
        Activity screen = tap(path);
        // With the 5000 ms timeout, nothing has started at 4000 ms, and after another 1500 ms
        // (5500 ms in all) the viewer has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Globals.adWaitTimeout - 1000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertOpened(screen, PDFReadActivity.class, path);

        // Back before the timeout cancels the pending open, so nothing has started even at 6000
        // ms.
        Activity leftWithBack = tap(newFile("back.pdf"));
        leftWithBack.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Globals.adWaitTimeout + 1000));
        assertNull(shadowOf(leftWithBack).getNextStartedActivity());

        // Back at 4500 ms, within the last second of the wait, still cancels the open due at 5000
        // ms.
        Activity backInLastSecond = tap(newFile("late.pdf"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Globals.adWaitTimeout - 500));
        backInLastSecond.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(backInLastSecond).getNextStartedActivity());

        // Destroying the screen also drops the pending open, so no viewer starts once the screen
        // is gone.
        ActivityController<NotiInterMediateActivity> destroyed = tapped(newFile("destroyed.pdf"));
        destroyed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Globals.adWaitTimeout + 1000));
        assertNull(shadowOf(destroyed.get()).getNextStartedActivity());
    }

    @Test
    public void appOpenAdTypeOpensThroughAppOpenManager() throws IOException {
        // With both types set to "app_open", the viewer must have started by the end of setup
        // without the clock advancing, since AppOpenManager runs its callback at once.
        Globals.showAdType = "app_open";
        Globals.waitAdType = "app_open";
        String path = newFile("open.pdf");

        assertOpened(tap(path), PDFReadActivity.class, path);
    }

    @Test
    public void savedLanguageIsTheScreensLocale() throws IOException {
        // commit writes synchronously, so the language is stored before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PreferenceUtils.KEY_LANGUAGE, "fr").commit();

        Activity screen = tap(newFile("lang.pdf"));

        // The screen's own resources must carry the saved "fr" locale, not the device default.
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
