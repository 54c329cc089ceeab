/*
 * Runs when the error dialog is cancelled, for example by Back, and ends the owning activity. It
 * does not touch the dialog, since cancelling already dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Finishes the activity when the error dialog is cancelled. */
public final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;

    public ErrorDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
