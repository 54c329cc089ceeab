/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class IoScheduler extends TaskScheduler {
    public IoScheduler() {
        super(Schedulers.io());
    }
}
