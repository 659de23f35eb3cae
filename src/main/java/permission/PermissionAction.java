package permission;

/**
 * 权限申请结果回调，data 为授予或被拒绝的权限
 */
public interface PermissionAction<T> {
    /**
     * Gets the whole requested list when all are granted, else only the refused ones.
     */
    void onAction(T data);
}
