package listener;

/**
 * 拍照/录像按钮回调
 */
public interface CaptureListener {
    void onTakePicture();

    void onRecordShort(long time);

    void onRecordStart();

    void onRecordEnd(long time);

    void onRecordZoom(float zoom);
}
