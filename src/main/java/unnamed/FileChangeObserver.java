/*
 * Adapts FileObserver for one folder to FileEventListener. The folder passed to the constructor is
 * both the watched path and the base that each event's relative name is joined to.
 */
package unnamed;

import android.os.FileObserver;

import java.io.File;

/** Watches one folder and hands each event on with the full path of the entry. */
public class FileChangeObserver extends FileObserver {
    private final String dir;
    private final FileEventListener listener;

    public FileChangeObserver(String dir, FileEventListener listener) {
        super(dir);
        this.dir = dir;
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        // FileObserver gives names relative to the watched folder, so "a.pdf" under "/sdcard"
        // becomes "/sdcard/a.pdf". A null name stays null.
        listener.onEvent(event, path == null ? null : new File(dir, path).getAbsolutePath());
    }
}
