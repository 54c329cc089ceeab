/*
 * Keeps Globals.appOpenAdDone set: construction and every show request mark it true, isAdAvailable
 * is always false, and showAdIfAvailable runs its callback inside the same call, before returning.
 */
package com.rendator.filereader.pdfreader.pdfviewer.appsupport;

import android.app.Application;

import unnamed.Globals;

/**
 * Ad stand-in: there is no ad network here, so no app-open ad ever loads. Each fetch fails at once
 * and marks the app-open ad as done, and a show request has no ad to show.
 */
public class AppOpenManager {
    public AppOpenManager(Application application) {
        fetchAd();
    }

    private void fetchAd() {
        Globals.appOpenAdDone = true;
    }

    public boolean isAdAvailable() {
        return false;
    }

    /** With no ad to show, the callback goes on at once. */
    public void showAdIfAvailable(Runnable onAdOver) {
        fetchAd();
        onAdOver.run();
    }
}
