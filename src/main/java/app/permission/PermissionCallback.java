package app.permission;

import permission.PermissionAction;

/**
 * 以 onResult 接收权限申请结果的回调，可直接交给 PermissionHelper 的 onGranted / onDenied
 */
public interface PermissionCallback<T> extends PermissionAction<T> {
    void onResult(T data);

    /**
     * Sends the inherited onAction to onResult, so implementers write only onResult.
     */
    @Override
    default void onAction(T data) {
        onResult(data);
    }
}
