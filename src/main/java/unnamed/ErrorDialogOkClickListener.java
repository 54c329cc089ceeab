/*
 * Click handler built with the activity and the dialog it belongs to. A click first dismisses the
 * dialog and then finishes the activity, so no separate handler is needed for either step.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the error dialog and finishes the activity. */
public class ErrorDialogOkClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public ErrorDialogOkClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
