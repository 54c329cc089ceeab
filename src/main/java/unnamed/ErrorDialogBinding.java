/*
 * Inflates the error dialog layout and looks up each view by id once in the constructor. Callers
 * can then fill the title and message and attach listeners to both buttons without searching the
 * tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendator.filereader.pdfreader.pdfviewer.R;

/** View binding of res/layout/error_dialog.xml. */
public final class ErrorDialogBinding {
    public final ScrollView root;
    public final TextView titleText;
    public final TextView messageText;
    public final RelativeLayout cancelButton;
    public final RelativeLayout okButton;
    public final TextView okText;

    private ErrorDialogBinding(ScrollView root) {
        this.root = root;
        // An id absent from the layout leaves its field null here rather than failing.
        this.titleText = root.findViewById(R.id.title_text);
        this.messageText = root.findViewById(R.id.message_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.okButton = root.findViewById(R.id.ok_button);
        this.okText = root.findViewById(R.id.ok_text);
    }

    public static ErrorDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root has no layout params until a dialog
        // takes it as content. The cast requires a ScrollView root and throws ClassCastException
        // otherwise.
        return new ErrorDialogBinding((ScrollView) inflater.inflate(R.layout.error_dialog, null, false));
    }
}
