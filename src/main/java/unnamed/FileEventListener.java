/*
 * Callback interface that FileChangeObserver forwards each folder event to.
 */
package unnamed;

public interface FileEventListener {
    /** {@code path} is the full path of the entry, or null when the event names none. */
    void onEvent(int event, String path);
}
