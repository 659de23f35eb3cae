package app.crypto.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A {@link ByteArrayOutputStream} that returns an exact-size byte array.
 */
public class ExactByteArrayStream extends ByteArrayOutputStream {

  public ExactByteArrayStream(int size) {
    super(size);
  }

  /**
   * Returns the output stream as an exact-size byte array.
   */
  public byte[] toExactByteArray() throws IOException {
    // Returns the backing array without copying, so the written count must equal the buffer length
    // exactly.
    if (buf.length != count) {
      throw new IOException("Size supplied is too small");
    }
    return buf;
  }
}
