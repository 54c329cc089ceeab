/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ErrorReturnObservable<T> extends Observable<T> {
    private final Observable<T> source;
    private final RxFunction valueSupplier;

    public ErrorReturnObservable(Observable<T> source, RxFunction valueSupplier) {
        this.source = source;
        this.valueSupplier = valueSupplier;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super T> observer) {
        source.onErrorReturn(error -> (T) valueSupplier.apply(error)).subscribe(observer);
    }
}
