package push;

import app.callback.ResultListener;

/**
 * The push alias service the router serves under "/main/pushservice": binds this device's push
 * alias to the signed-in account and removes it again on logout.
 */
public interface PushAliasService {
    /**
     * 设置别名
     */
    void setAlias();

    /**
     * 删除服务器别名，结果回调到 listener
     */
    void deleteAlias(ResultListener listener);

    /**
     * Removes the alias before a logout and reports the outcome to the listener (the JS bridge's
     * logout).
     */
    default void setResultListener(ResultListener listener) {
        // The default only removes the alias; the listener gets deleteAlias's outcome, and no
        // alias is set here.
        deleteAlias(listener);
    }
}
