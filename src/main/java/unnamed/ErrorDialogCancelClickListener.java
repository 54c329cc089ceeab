/*
 * Second click handler type for the error dialog; it adds no state and no override, so it runs
 * ErrorDialogOkClickListener.onClick unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** Cancel closes the error dialog and finishes the activity, as OK does. */
public final class ErrorDialogCancelClickListener extends ErrorDialogOkClickListener {
    public ErrorDialogCancelClickListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
