/*
 * Wraps the default SharedPreferences with one getter per setting, and each getter supplies its
 * own default for a key never written. The two notification flags read here are the gates that,
 * per ReceiverTest, decide whether boot starts the file service.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Reads the app's settings from its default SharedPreferences. */
public final class PreferenceUtils {
    public static final String KEY_NOTIFICATION_BLOCKED = "notification_blocked";
    public static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_THEME_MODE = "theme_mode";

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isNotificationBlocked(Context context) {
        // Defaults to false, so a fresh install is not blocked.
        return preferences(context).getBoolean(KEY_NOTIFICATION_BLOCKED, false);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Defaults to true, so notifications are on until false is written under this key, as the
        // tests do to turn them off.
        return preferences(context).getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public static String getLanguage(Context context) {
        // Without a saved value this falls back to the device's current language code. The
        // intermediate screen applies the result as its locale, for example "fr".
        return preferences(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** 0 follows the system, 1 is light and 2 is dark. */
    public static int getThemeMode(Context context) {
        // If this key holds a value of any type other than int, getInt throws ClassCastException.
        return preferences(context).getInt(KEY_THEME_MODE, 0);
    }
}
