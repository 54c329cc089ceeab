/*
 * Watches the external storage root for new files and posts a notification for each new Word,
 * Excel, PowerPoint or PDF file. onStartCommand goes foreground on Android O and later, stops any
 * earlier FileChangeObserver, builds a new one and starts it watching through an RxJava stream on
 * the io scheduler. The observer's listener passes matching files to showNotification. That method
 * checks the user's setting, logs an analytics event and posts a notification whose tap opens
 * NotiInterMediateActivity with the file path. onDestroy stops the observer held in fileObserver.
 */
package com.rendator.filereader.pdfreader.pdfviewer.noti;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;

import com.rendator.filereader.pdfreader.pdfviewer.NotiInterMediateActivity;
import com.rendator.filereader.pdfreader.pdfviewer.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Random;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.FileChangeObserver;
import unnamed.FileEventListener;
import unnamed.NotificationBuilder;
import unnamed.PreferenceUtils;

public class FileService extends Service {
    /**
     * The current observer: onStartCommand replaces it, onDestroy stops it, and both watch streams
     * start it.
     */
    public FileChangeObserver fileObserver;

    /**
     * Shared group key for every new-file notification, so the system can bundle them together.
     */
    public String groupKey = "com.rendator.filereader.pdfreader.pdfviewer.WORK_OFFICE";

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Foreground mode is requested only on Android O and later. If building or posting the
            // notification throws, the error is printed and the service still sets up the
            // observer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int iconNotify;
                // Tiramisu and later use the launcher mipmap as the small icon; earlier versions
                // use the PDF drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    iconNotify = R.mipmap.ic_launcher;
                } else {
                    iconNotify = R.drawable.ic_baseline_picture_as_pdf_24;
                }
                try {
                    NotificationBuilder builder = new NotificationBuilder(this, "background service");
                    builder.notification.icon = iconNotify;
                    builder.priority = Notification.PRIORITY_LOW;
                    builder.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(R.string.app_name));
                    Notification notification = builder.build();
                    // The fixed id 1234 means a repeated start updates the same ongoing
                    // notification rather than adding a second one.
                    startForeground(1234, notification);

                } catch (final Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            // A repeated start replaces the observer, so the old one stops watching first.
            if (fileObserver != null) {
                fileObserver.stopWatching();
            }
            // Built with the absolute path of the external storage root, with a listener that
            // filters each event before posting anything.
            fileObserver = new FileChangeObserver(new File(String.valueOf(Environment.getExternalStorageDirectory())).getAbsolutePath(), new FileEventListener() {
                @Override
                public void onEvent(int event, String path) {
                    // Events can arrive without a path; those are dropped before any File is made.
                    if (path == null) {
                        return;
                    }
                    // Only CREATE and MOVED_TO events count, and any path containing ".pending" is
                    // skipped. A path that is not a regular file, such as a new folder, is also
                    // dropped.
                    if ((!path.contains(".pending")) && (event == FileObserver.MOVED_TO || event == FileObserver.CREATE)) {
                        File file = new File(path);
                        if (!file.isFile()) {
                            return;
                        }
                        // The endsWith tests are case-sensitive, so a file named REPORT.PDF posts
                        // nothing; the last argument chooses the icon in showNotification.
                        if (path.endsWith(".docx") || path.endsWith(".doc") || path.endsWith(".dot") || path.endsWith(".dotx") || path.endsWith(".dotm")) {
                            showNotification(file.getName(), "\uD83D\uDC49 New Word file has been received!", file, "doc");
                        } else if (path.endsWith(".xlsx") || path.endsWith(".xls") || path.endsWith(".xlt") || path.endsWith(".xltx") || path.endsWith(".xltm") || path.endsWith(".xlsm")) {
                            showNotification(file.getName(), "\uD83D\uDC49 New Excel file has been received!", file, "xls");
                        } else if (path.endsWith(".ppt") || path.endsWith(".pptx") || path.endsWith(".pps") || path.endsWith(".pot") || path.endsWith(".pptm") || path.endsWith(".potx") || path.endsWith(".potm")) {
                            showNotification(file.getName(), "\uD83D\uDC49 New Powerpoint file has been received!", file, "ppt");
                        } else if (path.endsWith(".pdf")) {
                            showNotification(file.getName(), "\uD83D\uDC49 New PDF file has been received!", file, "pdf");
                        }
                    }
                }
            });

            // The Handler uses the looper of the calling thread, which is the main thread for
            // onStartCommand, so the runnable runs after this method has returned.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Callable<Object> startWatching = new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            // Exceptions from startWatching are printed here, so they never reach
                            // the stream's error path.
                            try {
                                if (fileObserver != null) {
                                    fileObserver.startWatching();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    };
                    // starts watching on the io scheduler, observed on the main thread
                    // Both error handlers return null, which RxJava reports as a further error.
                    // Work runs on the io scheduler and results come back on the main thread; the
                    // observer ignores every signal, errors too.
                    Observable.fromCallable(startWatching)
                            .onErrorReturn(new FileServiceErrorIgnorerB())
                            .onErrorResumeNext(new FileServiceErrorIgnorerA())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> { }, error -> { });
                }
            });
            // START_STICKY asks the system to recreate the service after it is killed and to call
            // onStartCommand again, which is why the old observer is stopped before a new one is
            // made.
            return START_STICKY;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Also returned when setup throws, so the service is kept even without a working observer.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    public final void showNotification(String title, String message, File file, String type) {
        // The user's setting is checked first, so a disabled notification also logs no event.
        if (!PreferenceUtils.isNotificationEnabled(this)) {
            return;
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("notification_generate", "notification_generate");
        firebaseAnalytics.logEvent("total_notification_generate", bundle);
        Intent intent = new Intent(this, NotiInterMediateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("filepath", file.getAbsolutePath());
        // The file's URI makes the PendingIntent differ from any other file's, whatever the request
        // code, so a tap never opens another file.
        intent.setData(Uri.fromFile(file));
        intent.putExtra("is_from_notify", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is drawn from 1000 to 9998 (nextInt(8999) + 1000). From Android S, a
            // mutability flag is required.
            pendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(9999 - 1000) + 1000, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before S, the random request code is combined with FLAG_UPDATE_CURRENT, which
            // replaces the extras of an existing matching PendingIntent.
            pendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(9999 - 1000) + 1000, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The PDF mipmap is the default. Each known type then picks a mipmap on Tiramisu and later
        // and a drawable before it, and an unknown type keeps the default.
        int icon = R.mipmap.ic_pdf;
        if (type.equals("doc")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                icon = R.mipmap.ic_doc;
            } else {
                icon = R.drawable.noti_doc;
            }
        } else if (type.equals("ppt")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                icon = R.mipmap.ic_ppt;
            } else {
                icon = R.drawable.noti_ppt;
            }
        } else if (type.equals("xls")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                icon = R.mipmap.xls;
            } else {
                icon = R.drawable.noti_xls;
            }
        } else if (type.equals("pdf")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                icon = R.mipmap.ic_pdf;
            } else {
                icon = R.drawable.noti_pdf;
            }
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id from 1000 to 9998 lets notifications for several files stay side by side; if
        // two files draw the same id, the later one replaces the earlier.
        int NOTIFICATION_ID = new Random().nextInt(9999 - 1000) + 1000;
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "new file update");
        notificationBuilder.notification.icon = icon;
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(message);
        notificationBuilder.priority = Notification.PRIORITY_HIGH;
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.enableAutoCancel();
        notificationBuilder.groupKey = groupKey;
        mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        // After each notification, startWatching runs again through the same io-scheduler stream
        // used in onStartCommand.
        Callable<Object> startWatching = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    if (fileObserver != null) {
                        fileObserver.startWatching();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        Observable.fromCallable(startWatching)
                .onErrorReturn(new FileServiceErrorIgnorerD())
                .onErrorResumeNext(new FileServiceErrorIgnorerC())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> { });
    }
}
