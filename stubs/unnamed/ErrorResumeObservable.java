/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class ErrorResumeObservable<T> extends Observable<T> {
    private final Observable<T> source;
    private final RxFunction fallbackSupplier;

    public ErrorResumeObservable(Observable<T> source, RxFunction fallbackSupplier) {
        this.source = source;
        this.fallbackSupplier = fallbackSupplier;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super T> observer) {
        source.onErrorResumeNext(error -> (ObservableSource<T>) fallbackSupplier.apply(error)).subscribe(observer);
    }
}
