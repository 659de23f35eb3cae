package app.upload;

import app.download2.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体, 写出时回报上传进度
 */
public class ProgressRequestBody extends RequestBody {

    public final RequestBody delegate;
    public final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The delegate's length may be -1 when unknown, and then the final flag is never true.
        final long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted only after they are passed on, so progress never runs ahead of
                // what was written.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // Called once per write chunk. For example, 10000 bytes in two 5000-byte
                    // writes report 5000/10000, then 10000/10000 with true.
                    listener.onProgress(written, total, written == total);
                }
            }
        });
        delegate.writeTo(progressSink);
        // Flushing pushes buffered bytes through the counting sink, so the final progress is
        // reported before writeTo returns.
        progressSink.flush();
    }
}
