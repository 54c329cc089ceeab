/*
 * Inflates the intermediate layout and keeps its CoordinatorLayout root and its AndroidX Toolbar,
 * found once by id.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rendator.filereader.pdfreader.pdfviewer.R;

/** View binding of res/layout/intermediate.xml. */
public final class IntermediateBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;

    private IntermediateBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    public static IntermediateBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The root must be a CoordinatorLayout or the cast throws, and
        // a missing toolbar id leaves toolbar null.
        return new IntermediateBinding((CoordinatorLayout) inflater.inflate(R.layout.intermediate, null, false));
    }
}
