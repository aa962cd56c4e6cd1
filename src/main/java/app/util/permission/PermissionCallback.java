package app.util.permission;

import java.util.List;

import app.support.permission.PermissionResult;

/**
 * Receives the answer to a PermissionHelper request: per permission in onResult(List), then whether
 * all were granted in onResult(boolean) and onPermissionResult(boolean). Override the form needed.
 */
public class PermissionCallback {

    public void onResult(List<PermissionResult> results) {
        boolean all = true;
        for (PermissionResult result : results) {
            all &= result.granted;
        }
        onResult(all);
    }

    public void onResult(boolean allGranted) {
        onPermissionResult(allGranted);
    }

    public void onPermissionResult(boolean allGranted) {
    }
}
