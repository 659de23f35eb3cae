/*
 * Wraps a stream so that after mark it returns no more bytes than the limit given to mark;
 * markLimit counts down what is left, and reset lifts the cap. read, skip and the array read first
 * clamp the request with clampToRemaining and then lower the count with consume, and available is
 * capped by the same count. For example, mark(10) followed by 4 single-byte reads leaves 6,
 * read(b, 0, 100) then asks the inner stream for at most 6, and the next read returns -1.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // 剩余可读字节数，未标记时为 Integer.MIN_VALUE
    public int markLimit = Integer.MIN_VALUE;

    // 按剩余可读量截断；剩余为 0 时返回 -1
    public final long clampToRemaining(long toRead) {
        // Zero left signals end of stream; the Integer.MIN_VALUE sentinel means no mark is active,
        // so the request passes through unchanged.
        if (markLimit == 0) {
            return -1;
        } else if (markLimit != Integer.MIN_VALUE && toRead > markLimit) {
            return markLimit;
        } else {
            return toRead;
        }
    }

    public final void consume(long bytesRead) {
        // A -1 from a read at end of stream is not subtracted, so this path never raises the
        // remaining count.
        if (markLimit != Integer.MIN_VALUE && bytesRead != -1) {
            markLimit -= (int) bytesRead;
        }
    }

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        markLimit = readlimit;
    }

    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE
                ? super.available()
                : Math.min(markLimit, super.available());
    }

    public int read() throws IOException {
        int toRead = (int) clampToRemaining(1);
        if (toRead == -1) {
            // 已读到标记上限
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    public long skip(long n) throws IOException {
        long toSkip = clampToRemaining(n);
        // Returns 0 rather than -1 when the cap is used up, since skip reports a count of bytes.
        if (toSkip == -1) {
            return 0;
        }
        long skipped = super.skip(toSkip);
        consume(skipped);
        return skipped;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int toRead = (int) clampToRemaining(len);
        if (toRead == -1) {
            return -1;
        }
        int read = super.read(b, off, toRead);
        consume(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the cap stays off until mark is called again.
        markLimit = Integer.MIN_VALUE;
    }
}
