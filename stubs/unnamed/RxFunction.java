/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

public interface RxFunction extends Function<Object, Object> {
}
