/*
 * Reports whether requested permissions were all granted, or lists those denied.
 */
package app.permission.callback;

import java.util.List;

public interface PermissionCallback {
    void permissionsAllGranted(List<String> permissions);
    void permissionDenied(List<String> deniedPermission);
}
