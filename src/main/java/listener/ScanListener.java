package listener;

/**
 * 扫码结果回调：扫描界面把识别出的内容交给宿主
 */
public interface ScanListener {
    void onScanResult(String code);
}
