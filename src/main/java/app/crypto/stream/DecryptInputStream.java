package app.crypto.stream;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that transparently decrypts any incoming data and
 * verifies the integrity of incoming data.  Note that this decrypts in a
 * streaming manner.
 */
public class DecryptInputStream extends InputStream {
  public final NativeGCMCipher cipher;

  // Keeps a tail of the stream so that some number of bytes at the end of
  // the stream can be retained for authentication.
  public final TailInputStream tailStream;

  // True if decryption has finished
  public boolean finished = false;

  // Scratch buffer used for ignoring some number of bytes via skip()
  public byte[] skipBuffer;

  /**
   * The last tailLength bytes of cipherStream are never returned by read; they are handed to
   * cipher.a when decryption finishes.
   */
  public DecryptInputStream(InputStream cipherStream, NativeGCMCipher cipher, int tailLength) {
    tailStream = new TailInputStream(cipherStream, tailLength);
    this.cipher = cipher;
  }

  @Override
  public void close() throws IOException {
    try {
      finishDecryption();
    } finally {
      tailStream.close();
      // cipher.c() is called in finishDecryption
    }
  }

  @Override
  public int read() throws IOException {
    // Only array reads decrypt; single-byte reads always throw.
    throw new UnsupportedOperationException();
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  /**
   * Reads up to length bytes of decrypted data and stores them into buffer
   * starting at offset.
   *
   * <p>This method will also finish decryption if it encounters end-of-input.
   */
  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (buffer.length < offset + length) {
      throw new ArrayIndexOutOfBoundsException(offset + length);
    }

    // If we have reached the end of the encrypted stream, the authenticated
    // tag should be stored in trailing bytes. Hence, we signal that the
    // decrypted stream has ended.
    int bufferRead = tailStream.read(buffer, offset, length);
    // End of input finishes decryption; a tail shorter than tailLength makes getTail throw an
    // IOException here instead of returning -1.
    if (bufferRead == -1) {
      finishDecryption();
      return -1;
    }

    // Decrypt the bytes in place.
    return cipher.j(buffer, offset, bufferRead, buffer, offset);
  }

  @Override
  public int available() throws IOException {
    return tailStream.available();
  }

  @Override
  public void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public synchronized void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  /**
   * Skips by reading through a reusable 256 byte scratch buffer. Returns -1
   * if nothing could be skipped.
   */
  @Override
  public long skip(long byteCount) throws IOException {
    if (skipBuffer == null) {
      skipBuffer = new byte[256];
    }
    long skipped = 0;

    // The loop stops only when byteCount reaches zero or read reports end of input.
    while (byteCount > 0) {
      int skip = (int) Math.min(byteCount, skipBuffer.length);
      int rr = read(skipBuffer, 0, skip);
      if (rr < 0) {
        break;
      }
      byteCount -= rr;
      skipped += rr;
    }

    // A byteCount of zero or less also yields -1, not 0.
    if (skipped == 0) {
      return -1;
    }
    return skipped;
  }

  /**
   * Finishes decryption and authentication with the retained tail.
   */
  public final void finishDecryption() throws IOException {
    // Check if we have already finished decryption. This is possible if
    // close() is called after read() reached the end.
    if (finished) {
      return;
    }

    // Marked before the tail check so a failed finish is not attempted again from close.
    finished = true;

    try {
      byte[] last = tailStream.getTail();
      cipher.a(last, last.length);
    } finally {
      // Runs even when getTail or cipher.a throws.
      cipher.c();
    }
  }
}
