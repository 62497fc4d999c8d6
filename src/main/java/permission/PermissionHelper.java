package permission;

import android.app.Activity;

public final class PermissionHelper {

    /**
     * Asks the system for the permissions. The answer arrives in the activity's
     * onRequestPermissionsResult with the same request code.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // The order differs: the request code comes first here and last in
        // Activity.requestPermissions.
        activity.requestPermissions(permissions, requestCode);
    }
}
