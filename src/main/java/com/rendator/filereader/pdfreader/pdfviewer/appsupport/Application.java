/*
 * Application subclass that hands itself to AppHelper.init while the base context is being
 * attached.
 */
package com.rendator.filereader.pdfreader.pdfviewer.appsupport;

import android.content.Context;

import o.AppHelper;
import o.BaseApplication;

public class Application extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super, so this application already has its base context when passed along.
        AppHelper.init(this);
    }
}
