/*
 * Stub: a renamed support-library permission helper. It hands on to the platform's permission check.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
