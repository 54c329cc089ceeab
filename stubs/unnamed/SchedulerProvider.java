/*
 * Stub: a renamed RxJava class. It hands on to RxJava 3.
 */
package unnamed;

public final class SchedulerProvider {
    public static final IoScheduler io = new IoScheduler();
}
