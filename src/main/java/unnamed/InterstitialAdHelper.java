/*
 * Gives screens two static calls. One is a connectivity check for deciding whether to try loading,
 * and the other is a load that never calls onLoaded. Callers move on through
 * Globals.interstitialAdDone or their own timeout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad stand-in: there is no ad network here, so no interstitial ever loads and {@link #interstitialAd}
 * stays null. Each load fails at once and marks the interstitial as done.
 */
public final class InterstitialAdHelper {
    public static Object interstitialAd;

    /** The load fails at once; with no ad, nothing is handed to {@code onLoaded}. */
    public static void loadInterstitialAd(Activity activity, Runnable onLoaded) {
        Globals.interstitialAdDone = true;
    }

    /** True when the device has a connected network. */
    public static boolean canLoadAds(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false. The call needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
