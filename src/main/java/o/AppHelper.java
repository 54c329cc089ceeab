/*
 * Static entry point that hands the application to Globals.initialize.
 */
package o;

import android.app.Application;

import unnamed.Globals;

public final class AppHelper {
    /** Initialises the app's globals. */
    public static void init(Application app) {
        Globals.initialize(app);
    }
}
