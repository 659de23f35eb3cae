package listener;

/**
 * 返回按钮回调
 */
public interface ReturnListener {
    void onReturn();
}
