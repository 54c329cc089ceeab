/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs work on the main Looper. */
public final class MainSchedulers {
    public static final TaskScheduler mainThread =
            new TaskScheduler(Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task)));
}
