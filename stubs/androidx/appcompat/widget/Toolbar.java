/*
 * Stub: stands in for the androidx AppCompat Toolbar, which is not served here as a jar. It is the
 * platform Toolbar under the androidx name, so layouts and code that name it inflate and run.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Only this constructor exists; androidx has others.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
