/*
 * Stub: stands in for the androidx CoordinatorLayout, which is not served here as a jar. It lays its
 * children out as a FrameLayout, without the androidx behaviours.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /**
     * Only this constructor exists; androidx has others.
     */
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
