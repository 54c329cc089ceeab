/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class SubscribeOnObservable<T> extends Observable<T> {
    private final Observable<T> source;
    private final TaskScheduler scheduler;

    public SubscribeOnObservable(Observable<T> source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribeOn(scheduler.scheduler).subscribe(observer);
    }
}
