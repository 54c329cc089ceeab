/*
 * Activity base class whose one helper makes a framework Toolbar the window's action bar.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toolbar;

public class BaseActivity extends Activity {
    /** Installs the toolbar as the screen's action bar. */
    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
