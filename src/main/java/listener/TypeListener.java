package listener;

/**
 * 确认/取消按钮回调
 */
public interface TypeListener {
    void cancel();

    void onConfirm();
}
