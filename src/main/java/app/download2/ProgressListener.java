package app.download2;

/**
 * Called on the main thread; contentLength is -1 when the server sends no length.
 */
public interface ProgressListener {
    /**
     * 进度回调
     *
     * @param progress      下载的进度
     * @param contentLength 文件大小
     * @param done          是否下载完成
     */
    void onProgress(long progress, long contentLength, boolean done);
}
