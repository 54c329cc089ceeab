/*
 * Receives a file path from a new-file notification, prepares the screen and then opens that file
 * in a viewer chosen by its extension. onCreate applies the saved language and system-bar theme,
 * clears the external cache directory, logs a click event and may start loading an interstitial
 * ad. Before opening, it waits for an ad until Globals.adWaitTimeout has passed since onCreate
 * began. isAdComplete decides whether the wait is over, and a CountDownTimer polls it each second.
 * The backPressed flag, set in onBackPressed, stops any pending open, and onDestroy cancels the
 * timer.
 */
package com.rendator.filereader.pdfreader.pdfviewer;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rendator.filereader.pdfreader.pdfviewer.appsupport.AppOpenManager;
import com.rendator.filereader.pdfreader.pdfviewer.appsupport.ApplicationControl;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ErrorDialogBinding;
import unnamed.ErrorDialogCancelClickListener;
import unnamed.ErrorDialogCancelListener;
import unnamed.ErrorDialogOkClickListener;
import unnamed.FileTypeUtils;
import unnamed.Globals;
import unnamed.IntermediateBinding;
import unnamed.InterstitialAdHelper;
import unnamed.OpenFileAfterAdCallback;
import unnamed.PreferenceUtils;

public class NotiInterMediateActivity extends BaseActivity {
    public IntermediateBinding binding;
    public AppOpenManager appOpenManager;
    /**
     * Set when the user presses back; onCreate and both timer callbacks check it so that no viewer
     * is started after leaving.
     */
    public boolean backPressed = false;
    /**
     * Epoch milliseconds at the start of onCreate; the ad wait timeout is measured from this
     * point, not from the timer's start.
     */
    public long startTime;
    /**
     * Null unless onCreate had to wait for an ad; it is kept in a field so that onDestroy can
     * cancel it.
     */
    public CountDownTimer adWaitTimer;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globals.screenState = "INTERMEDIATE_START";
        startTime = System.currentTimeMillis();
        // The saved language is applied to the app Resources before the layout is inflated, so the
        // inflated views resolve their strings in that locale.
        String lang = PreferenceUtils.getLanguage(NotiInterMediateActivity.this);
        Locale locale = new Locale(lang);
        Resources res = getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        configuration.setLocale(locale);
        res.updateConfiguration(configuration, dm);
        binding = IntermediateBinding.inflate(getLayoutInflater());
        CoordinatorLayout layout = (CoordinatorLayout) binding.root;
        setContentView(layout);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("notification_click", "notification_click");
        firebaseAnalytics.logEvent("total_notification_click", bundle);
        setToolbar((Toolbar) binding.toolbar);
        Globals.setupToolbar(NotiInterMediateActivity.this, (Toolbar) binding.toolbar);

        View decor =getWindow().getDecorView();
        int nightMode;
        // Theme mode 1 forces a light status bar with dark icons, and mode 2 leaves it dark. Any
        // other value follows the system night setting. Every case except an undefined night mode
        // also hides the navigation bar in sticky immersive mode; that case clears all flags.
        if (PreferenceUtils.getThemeMode(this) == 1) {
            nightMode = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        } else if (PreferenceUtils.getThemeMode(this) == 2) {
            nightMode = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    nightMode = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // night mode

                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    nightMode = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // not in night mode

                    break;
                default:
                    nightMode = 0;

                    break;
            }
        }
        decor.setSystemUiVisibility(nightMode);

        File dir = new File(String.valueOf(getExternalCacheDir()));
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                // Deletes each direct entry of the external cache directory; File.delete fails on
                // a non-empty subdirectory, so such folders stay.
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        }
        // With ads on and the interstitial type chosen, the shared ad counter is set to 10. A load
        // starts only when no interstitial is cached yet, so isAdComplete can see one appear while
        // the timer polls.
        if (!Globals.adsRemoved) {
            if (Globals.showAdType.equals("interstitial")) {
                Globals.adCounter = 10;
                if (InterstitialAdHelper.interstitialAd == null) {
                    InterstitialAdHelper.loadInterstitialAd(NotiInterMediateActivity.this, null);
                }
            }
        }

        Application application = getApplication();
        // appOpenManager stays null unless the Application is an ApplicationControl; isAdComplete
        // and launchActivity both check for that null.
        if (application instanceof ApplicationControl) {
            appOpenManager = ApplicationControl.appOpenManager;
        }

        String filePath = getIntent().getStringExtra("filepath");
        if (backPressed) {
            return;
        }

        File file2 = new File(filePath);
        // A file that vanished after the notification was posted leads to Home as a main action,
        // and this screen finishes without opening anything.
        if (!file2.exists()) {
            Toast.makeText(this, "Hello", Toast.LENGTH_SHORT).show();
            Intent home = new Intent(NotiInterMediateActivity.this, Home.class);
            home.setAction(Intent.ACTION_MAIN);
            Globals.screenState = "START";
            startActivity(home);
            finish();
        } else {
            Date date = new Date(System.currentTimeMillis());
            // millis is the time spent since onCreate began; for example, startTime 1000 and now
            // 1250 gives 250.
            long millis = date.getTime() - new Date(startTime).getTime();
            if (isAdComplete()) {
                openFile(filePath);
            } else {
                // Past the timeout the file opens at once. Otherwise the timer runs only for what
                // is left: with a 5000 ms timeout and 250 ms elapsed it runs 4750 ms and ticks
                // about once a second.
                if (millis >= Globals.adWaitTimeout) {
                    openFile(filePath);
                } else {
                    // waits for the ad until the timeout runs out, checking every second
                    adWaitTimer = new CountDownTimer((Globals.adWaitTimeout - millis), 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (backPressed) {
                                cancel();
                            } else {
                                if (isAdComplete()) {
                                    // cancel also stops onFinish, so the file is opened only once
                                    // from this path.
                                    cancel();
                                    openFile(filePath);
                                }
                            }
                        }

                        // Timeout reached: the file opens whether or not the ad is ready, unless the
                        // user pressed back.
                        public void onFinish() {
                            if (!backPressed) {
                                openFile(filePath);
                            }
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // A screen that is gone, or recreated with a timer of its own, opens nothing.
        if (adWaitTimer != null) {
            adWaitTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The flag is set after the default back handling, so any later timer tick or onFinish
        // sees it and opens nothing.
        backPressed = true;
    }

    /**
     * Picks the viewer by extension, testing the document, PDF, HTML, archive and image groups in
     * that order, so the first matching group wins. Image files are started directly and never
     * pass through launchActivity's app-open ad. An unmatched extension shows an error dialog and
     * leaves this screen open.
     */
    public final void openFile(String filePath) {
        String extension = FileTypeUtils.getExtension(filePath);
        if (FileTypeUtils.isWordFile(extension) || FileTypeUtils.isExcelFile(extension)
                || FileTypeUtils.isSheetFile(extension) || FileTypeUtils.isPowerPointFile(extension)
                || FileTypeUtils.isTextFile(extension)) {
            launchActivity(DocumentViewActivity.class, filePath);
        } else if (FileTypeUtils.isPdfFile(extension)) {
            launchActivity(PDFReadActivity.class, filePath);
        } else if (FileTypeUtils.isHtmlFile(extension)) {
            launchActivity(HtmlViewerActivity.class, filePath);
        } else if (FileTypeUtils.isArchiveFile(extension)) {
            launchActivity(ZIPRARViewActivity.class, filePath);
        } else if (FileTypeUtils.isImageFile(extension)) {
            Intent intent = new Intent(NotiInterMediateActivity.this, OpenImageActivity.class);
            intent.putExtra("filepath", filePath);
            startActivity(intent);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.MyDialog);
            LayoutInflater inflater = LayoutInflater.from(NotiInterMediateActivity.this);
            ErrorDialogBinding dialogBinding = ErrorDialogBinding.inflate(inflater);
            builder.setView((ScrollView) dialogBinding.root);
            ((TextView) dialogBinding.messageText).setText(getResources().getString(R.string.dialog_error_open_document_message));
            ((TextView) dialogBinding.titleText).setText(getResources().getString(R.string.dialog_error_open_document_title));
            RelativeLayout cancelButton = (RelativeLayout) dialogBinding.cancelButton;
            RelativeLayout okButton = (RelativeLayout) dialogBinding.okButton;
            ((TextView) dialogBinding.okText).setText(getResources().getString(R.string.dialog_button_ok));
            // Only OK is shown. The cancel button is hidden, although it still gets a listener,
            // and a tap outside the dialog cancels it through ErrorDialogCancelListener.
            cancelButton.setVisibility(View.GONE);
            final AlertDialog alertDialog = builder.create();
            cancelButton.setOnClickListener(new ErrorDialogCancelClickListener(this, alertDialog));
            okButton.setOnClickListener(new ErrorDialogOkClickListener(this, alertDialog));
            alertDialog.setOnCancelListener(new ErrorDialogCancelListener(this));
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Skipped when the activity is already finishing, as its window may no longer be able
            // to host a dialog.
            if (!isFinishing()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Returns true when there is nothing to wait for or the awaited ad is ready or done; the tests
     * run in order and stop at the first true. For example, waitAdType "interstitial" with no
     * cached interstitial and interstitialAdDone false gives false, so the timer keeps polling. A
     * waitAdType other than "non", "interstitial" or "app_open" gives false unless ads cannot
     * load, the check was skipped or ads are removed.
     */
    public final boolean isAdComplete() {
        if (!InterstitialAdHelper.canLoadAds(this) || Globals.waitAdType.equals("non"))
            return true;
        if (Globals.adCheckSkipped) return true;
        if (Globals.adsRemoved) return true;
        if (Globals.waitAdType.equals("interstitial") && InterstitialAdHelper.interstitialAd != null) {
            return true;
        }
        if (Globals.waitAdType.equals("app_open") && appOpenManager != null && appOpenManager.isAdAvailable()) {
            return true;
        }
        if (Globals.waitAdType.equals("interstitial") && Globals.interstitialAdDone) {
            return true;
        }
        if (Globals.waitAdType.equals("app_open") && Globals.appOpenAdDone) {
            return true;
        }
        return false;
    }

    /**
     * With the app-open type chosen and a manager present, starting cls is handed to
     * OpenFileAfterAdCallback through showAdIfAvailable. In every other case cls is started at
     * once with the "filepath" extra and this screen finishes.
     */
    public final void launchActivity(Class<?> cls, String filePath) {
        if (Globals.showAdType.equals("app_open")) {
            if (appOpenManager != null) {
                appOpenManager.showAdIfAvailable(new OpenFileAfterAdCallback(this, cls, filePath));
            } else {
                Intent intent2 = new Intent(NotiInterMediateActivity.this, cls);
                intent2.putExtra("filepath", filePath);
                startActivity(intent2);
                finish();
            }
        } else {
            Intent intent2 = new Intent(NotiInterMediateActivity.this, cls);
            intent2.putExtra("filepath", filePath);
            startActivity(intent2);
            finish();
        }
    }
}
