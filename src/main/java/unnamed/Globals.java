/*
 * Holds process-wide static state that the reader's screens read and write: ad type choices, the
 * wait timeout, a counter and the done flags. It also has two set-up helpers, one that creates the
 * two notification channels and one that wires an activity's toolbar. Nothing here synchronises
 * these fields.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toolbar;

import com.rendator.filereader.pdfreader.pdfviewer.R;

/** The app's shared state and set-up. */
public final class Globals {
    /**
     * Each channel id doubles as its user-visible name. The notification tests look channels up by
     * these exact strings, so renaming them changes both.
     */
    public static final String CHANNEL_BACKGROUND_SERVICE = "background service";
    public static final String CHANNEL_NEW_FILE_UPDATE = "new file update";

    public static String screenState;
    /** A purchase: nothing here sets it true. */
    public static boolean adsRemoved = false;
    /**
     * Picks which ad path a screen runs. The tests use "interstitial", "app_open" and "none".
     */
    public static String showAdType = "interstitial";
    public static String waitAdType = "interstitial";
    /** How long, in milliseconds, a screen waits for an ad. */
    public static long adWaitTimeout = 5000;
    public static int adCounter;
    public static boolean adCheckSkipped;
    /**
     * Set true by InterstitialAdHelper.loadInterstitialAd. The tests reset it to false before each
     * case because static state outlives a test.
     */
    public static boolean interstitialAdDone;
    /**
     * Set true by AppOpenManager whenever it fetches.
     */
    public static boolean appOpenAdDone;

    /** Creates the notification channels that the app posts to; creating them again is harmless. */
    public static void initialize(Context context) {
        // Notification channels exist only from API 26. Below that this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The background-service channel gets low importance and the new-file channel high
            // importance, so new-file alerts can pop up while the ongoing service notice stays
            // quiet.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_BACKGROUND_SERVICE,
                    CHANNEL_BACKGROUND_SERVICE, NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_NEW_FILE_UPDATE,
                    CHANNEL_NEW_FILE_UPDATE, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** The toolbar shows the app's name, and its Up arrow acts as Back. */
    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        toolbar.setTitle(R.string.app_name);
        // getActionBar is null unless an action bar exists, for example one set first through
        // BaseActivity.setToolbar, so that call must come before this one.
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }
}
