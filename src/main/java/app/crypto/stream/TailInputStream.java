package app.crypto.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that will always reserve a buffer at the end
 * of the stream so that the end can be clipped off before returning the data
 * to the caller.
 */
public class TailInputStream extends FilterInputStream {
  /**
   * tailBuffer[0, bufferedCount) holds the latest bytes read from in that have not been returned;
   * bufferedCount never exceeds tailSize.
   */
  public final byte[] tailBuffer;
  public final int tailSize;
  public boolean eof;
  public int bufferedCount;

  public TailInputStream(InputStream in, int tailSize) {
    super(in);

    this.tailBuffer = new byte[tailSize];
    this.tailSize = tailSize;
  }

  @Override
  public int read() throws IOException {
    byte[] buffer = new byte[1];
    int bytesRead = read(buffer, 0, 1);

    // Continue until we get an EOF or a byte
    while (bytesRead == 0) {
      bytesRead = read(buffer, 0, 1);
    }

    if (bytesRead == -1) {
      return -1;
    }

    // Convert signed char byte values to unsigned int values
    return ((int) (buffer[0])) & 0xFF;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    // Retry until some data or the end of input is reached. The tail is
    // never returned to the caller.
    if (eof) {
      return -1;
    }
    // Zero-length requests return 0 without reading from in or changing the tail.
    if (length == 0) {
      return 0;
    }
    int read = fillBuffer(buffer, offset, length);
    // fillBuffer returns 0 when every new byte was absorbed into the tail, so reading continues
    // until data can be released or input ends.
    while (read == 0) {
      read = fillBuffer(buffer, offset, length);
    }
    return read;
  }

  /**
   * Returns the retained tail, which is needed for finalizing decryption.
   */
  public byte[] getTail() throws IOException {
    // The tail must be complete
    if (bufferedCount != tailSize) {
      // Returns the internal array itself, not a copy.
      throw new IOException("Not enough tail data");
    }
    return tailBuffer;
  }

  /**
   * This method will attempt to fill the buffer starting at offset and reading
   * length bytes. The {@link FilterInputStream#in} will be read from but an
   * additional number of bytes will be read in order to guarantee that the
   * tail of the stream ({@link #tailSize} bytes) is never written into the
   * caller's buffer. If the buffer fill could not satisfy the requested
   * length, then this method could return a number that is less than the
   * length requested.
   */
  public final int fillBuffer(byte[] buffer, int offset, int length) throws IOException {
    // Case 1: the request covers all buffered tail bytes, so we read the
    // requested amount and then a fresh tail from the underlying source.
    int bytesRead;
    if (length >= bufferedCount) {
      // Read the amount requested, leaving room for the buffered tail bytes
      bytesRead = in.read(buffer, offset + bufferedCount, length - bufferedCount);

      // Case 1a: if we've reached the EOF, we want to just return EOF right
      // now.
      if (bytesRead == -1) {
        // Buffered bytes stay in tailBuffer and bufferedCount still counts them for getTail.
        eof = true;
        return -1;
      }

      // Case 1b: the old buffered values are written out at the very
      // beginning of the caller's buffer.
      if (bufferedCount > 0) {
        // Write the old values
        System.arraycopy(tailBuffer, 0, buffer, offset, bufferedCount);
      }
      int totalBytesRead = bufferedCount + bytesRead;

      // Read up to tailSize new bytes into the tail buffer
      int tailRead = in.read(tailBuffer, 0, tailSize);
      if (tailRead == -1) {
        eof = true;
        // With no fresh tail bytes, keepTail moves the last data bytes from the caller's buffer
        // into the tail.
        tailRead = 0;
      }

      return keepTail(buffer, totalBytesRead, tailRead, offset);
    }

    // Case 2: the request is served entirely from the buffered tail data.
    int remaining = bufferedCount - length;

    System.arraycopy(tailBuffer, 0, buffer, offset, length);

    // Shift the remaining amount in the tail
    System.arraycopy(tailBuffer, length, tailBuffer, 0, remaining);

    // Fill the tail with additional bytes. At end of input the buffered
    // bytes are the tail, so they are restored and EOF is returned.
    bytesRead = in.read(tailBuffer, remaining, tailSize - remaining);
    if (bytesRead == -1) {
      // Undo the shift and copy the handed-out bytes back, so tailBuffer and bufferedCount are as
      // they were before this call.
      System.arraycopy(tailBuffer, 0, tailBuffer, length, remaining);
      System.arraycopy(buffer, offset, tailBuffer, 0, length);

      eof = true;
      return -1;
    }

    return keepTail(buffer, length, remaining + bytesRead, offset);
  }

  /**
   * Keeps the end of the data in the tail buffer. The caller's buffer holds
   * {@code remaining} data bytes starting at {@code offset}, and the tail
   * buffer holds {@code givenSize} freshly read bytes. The last data bytes
   * that still fit into the tail are moved in front of those bytes.
   *
   * @return the number of data bytes left for the caller, starting at offset
   */
  public final int keepTail(byte[] buffer, int remaining, int givenSize, int offset) {
    // Calculate:
    //
    // 1. the position of the first data byte that moves to the tail
    // 2. how many bytes we should be moving to the tail buffer
    int shiftedOffset = Math.max(0, remaining - (tailSize - givenSize)) + offset;
    // When remaining fits into the free slots, e.g. remaining 4 with 6 free, shiftedOffset equals
    // offset and 0 bytes go to the caller.
    int shiftByteCount = Math.min(tailSize - givenSize, remaining);

    // shiftByteCount may be 0. Otherwise we need to:
    //
    // 1. move bytes in the tail to keep slots open
    // 2. move the data bytes to the tail
    if (shiftByteCount > 0) {
      if (givenSize > 0) {
        System.arraycopy(tailBuffer, 0, tailBuffer, shiftByteCount, givenSize);
      }

      // Set up the tail with the last data bytes of the buffer
      System.arraycopy(buffer, shiftedOffset, tailBuffer, 0, shiftByteCount);
    }

    bufferedCount = shiftByteCount + givenSize;
    return shiftedOffset - offset;
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
