/*
 * Application subclass whose onCreate builds one AppOpenManager and keeps it in a static field for
 * the rest of the process.
 */
package com.rendator.filereader.pdfreader.pdfviewer.appsupport;

public class ApplicationControl extends android.app.Application {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
