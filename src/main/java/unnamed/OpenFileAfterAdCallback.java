/*
 * Runnable handed to an ad path as its final step. It carries the viewer class and the file path,
 * so the same launch happens whichever way the ad path ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** When the ad is over, or there is none, opens the file's viewer and finishes the activity. */
public final class OpenFileAfterAdCallback implements Runnable {
    private final Activity activity;
    private final Class<?> cls;
    private final String filePath;

    public OpenFileAfterAdCallback(Activity activity, Class<?> cls, String filePath) {
        this.activity = activity;
        this.cls = cls;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, cls);
        // Viewers receive the path under the "filepath" extra, the same key the notification's tap
        // intent carries.
        intent.putExtra("filepath", filePath);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the viewer does not
        // return to it.
        activity.finish();
    }
}
