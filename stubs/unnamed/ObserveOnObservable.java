/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ObserveOnObservable<T> extends Observable<T> {
    private final Observable<T> source;
    private final TaskScheduler scheduler;

    public ObserveOnObservable(Observable<T> source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.observeOn(scheduler.scheduler).subscribe(observer);
    }
}
