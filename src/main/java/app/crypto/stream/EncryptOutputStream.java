package app.crypto.stream;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that transparently encrypts all outgoing data.
 */
public class EncryptOutputStream extends OutputStream {
  private static final int DEFAULT_BUFFER_SIZE = 256;

  public final OutputStream out;
  public final NativeGCMCipher cipher;

  // Temporary buffer used for encrypting data in chunks
  public final byte[] encryptBuffer;

  // Internal buffer for finishing stream
  public final byte[] plainBuffer;

  // Size of the byte array to pass to the cipher at a time.
  public final int chunkSize;

  // True if encryption has finished
  public boolean finished = false;

  public EncryptOutputStream(
      OutputStream out,
      NativeGCMCipher cipher,
      byte[] encryptBuffer,
      int plainBufferSize) {
    this.out = out;
    this.cipher = cipher;

    this.plainBuffer = new byte[plainBufferSize];

    // Each chunk leaves cipher.i() bytes of encryptBuffer free of input, so a supplied buffer must
    // still fit one input byte. With no buffer, chunkSize is 256.
    int additionalBytes = cipher.i();
    if (encryptBuffer == null) {
      encryptBuffer = new byte[additionalBytes + DEFAULT_BUFFER_SIZE];
    } else {
      if (encryptBuffer.length < additionalBytes + 1) {
        throw new IllegalArgumentException(
            "encryptBuffer cannot be smaller than " + (additionalBytes + 1) + "B");
      }
    }

    // Leave room in the encrypt buffer for the cipher's additional bytes.
    this.chunkSize = encryptBuffer.length - additionalBytes;
    this.encryptBuffer = encryptBuffer;
  }

  @Override
  public void close() throws IOException {
    try {
      finishEncryption();
    } finally {
      // out is closed even when finishing encryption throws.
      out.close();
    }
  }

  /**
   * Calls write(buffer, 0, buffer.length).
   */
  @Override
  public void write(byte[] buffer) throws IOException {
    write(buffer, 0, buffer.length);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    if (buffer.length < offset + length) {
      throw new ArrayIndexOutOfBoundsException(offset + length);
    }

    int remaining;
    // Example: with chunkSize 256, a length of 600 gives two full chunks and 88 trailing bytes.
    int numChunks = length / chunkSize;
    int trailingBytes = length % chunkSize;

    for (int i = 0; i < numChunks; i++) {
      // Encrypt bytes in chunks then write them to the wrapped OutputStream
      remaining = cipher.j(buffer, offset, chunkSize, encryptBuffer, 0);
      // Only the count cipher.j returns is written, not chunkSize.
      out.write(encryptBuffer, 0, remaining);
      offset += chunkSize;
    }

    if (trailingBytes > 0) {
      remaining = cipher.j(buffer, offset, trailingBytes, encryptBuffer, 0);
      out.write(encryptBuffer, 0, remaining);
    }
  }

  @Override
  public void write(int oneByte) throws IOException {
    // Each single-byte write allocates an array and makes its own cipher call.
    write(new byte[] { (byte) oneByte }, 0, 1);
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  /**
   * Finishes encryption and writes the final bytes produced by the cipher.
   */
  public final void finishEncryption() throws IOException {
    // Check if we have already finished encryption. This is possible if
    // close() is called more than once.
    if (finished) {
      return;
    }

    // Set before the cipher call so a failed finish is not repeated on a second close.
    finished = true;

    try {
      cipher.d(plainBuffer, plainBuffer.length);
      // The whole plainBuffer is written whatever d stores in it, so plainBufferSize fixes the
      // length of the stream's last block.
      out.write(plainBuffer);
    } finally {
      cipher.c();
    }
  }
}
