/*
 * Decorates a response body so that reading it reports download progress on the Android main
 * thread. source() wraps the underlying source once in a ProgressSource. That source counts the
 * bytes of each read and, if a listener is set, posts a ProgressNotifier to the main-looper
 * handler. The notifier calls onProgress with the running total, the declared length and whether
 * that read hit end of stream.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody responseBody;
    public ProgressListener progressListener;
    public BufferedSource bufferedSource;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread reads
     * the body.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated source() calls share one buffer and one byte counter; wrapping again
        // would restart the total at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

    public static class ProgressSource extends ForwardingSource {

        public long totalBytes = 0;
        public final ProgressResponseBody owner;

        public ProgressSource(ProgressResponseBody owner, Source delegate) {
            super(delegate);
            this.owner = owner;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            // End of stream returns -1, which must not reach the total; for example, reads of
            // 8192, 4000, then -1 leave totalBytes at 12192.
            long bytesReadSize = bytesRead != -1 ? bytesRead : 0;
            totalBytes += bytesReadSize;
            if (getProgressListener(owner) != null) {
                // The notifier reads totalBytes when it runs, not when posted, so it can report a
                // total that already includes later reads.
                getHandler(owner).post(new ProgressNotifier(this, bytesRead));
            }
            return bytesRead;
        }

        public static class ProgressNotifier implements Runnable {

            public final ProgressSource source;
            public final long bytesRead;

            public ProgressNotifier(ProgressSource source, long bytesRead) {
                this.source = source;
                this.bytesRead = bytesRead;
            }

            @Override
            public void run() {
                // 读取返回 -1 表示下载完成
                getProgressListener(source.owner).onProgress(source.totalBytes, getResponseBody(source.owner).contentLength(), bytesRead == -1);
            }
        }
    }

    public static Handler getHandler(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.handler;
    }

    public static ProgressListener getProgressListener(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.progressListener;
    }

    public static ResponseBody getResponseBody(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.responseBody;
    }
}
