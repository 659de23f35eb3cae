/*
 * Finds an image's type or orientation by offering the same source to each parser in a list, one
 * after another, and returning the first definite answer. The source-specific overloads wrap a
 * stream, a byte buffer or a file descriptor rewinder in a TypeParser or OrientationParser
 * callback. That callback puts the source back at its starting read position after every attempt.
 * The list-driven overloads run the loop, so every parser sees the data from the same point.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BufferPool;

import stream.PooledBufferedInputStream;

/**
 * Holds only static helpers and no fields, so no state carries over between calls.
 */
public final class ImageHeaderParserUtils {
    /**
     * Returns UNKNOWN for a null stream without asking any parser. Otherwise it makes sure the
     * stream supports mark and reset, wrapping it in a PooledBufferedInputStream backed by
     * byteArrayPool when it does not.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, BufferPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, byteArrayPool);
        }
        // The mark limit of 5242880 bytes is 5 × 1024 × 1024, so each parser may read up to 5 MiB
        // before reset. If a parser reads past that, reset may fail with an IOException, which
        // reaches the caller.
        final InputStream bufferedStream = inputStream;
        // Each parser reads from the marked position and the stream is reset afterwards.
        inputStream.mark(5242880);
        return getType(list, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                // reset sits in finally so the next parser starts at the mark even when this one
                // throws. The exception itself still propagates and ends the search.
                try {
                    return imageHeaderParser.getType(bufferedStream);
                } finally {
                    bufferedStream.reset();
                }
            }
        });
    }

    /**
     * Every parser gets the same buffer instance, and its position is restored after each parser.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getType(list, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                // Only the position is saved and restored. For example, with the buffer at
                // position 0 and a parser that reads 12 bytes, the position is set back to 0
                // before the next parser runs.
                int position = byteBuffer.position();
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    byteBuffer.position(position);
                }
            }
        });
    }

    /**
     * Parsers are tried in list order, and the first result other than UNKNOWN wins, so earlier
     * parsers take priority. An empty list yields UNKNOWN, and an exception from any parser stops
     * the loop.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, TypeParser typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeParser.parse(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A return of -1 means no answer, and it makes getOrientation move on to the next parser.
     */
    public interface OrientationParser {
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface TypeParser {
        ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Mirrors the stream form of getType: a null stream gives -1, the stream is wrapped when mark
     * is unsupported, and reset follows each parser. The pool is also passed to each parser's
     * getOrientation.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, BufferPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, byteArrayPool);
        }
        final InputStream bufferedStream = inputStream;
        // Each parser reads from the marked position and the stream is reset afterwards.
        inputStream.mark(5242880);
        return getOrientation(list, new OrientationParser() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(bufferedStream, byteArrayPool);
                } finally {
                    bufferedStream.reset();
                }
            }
        });
    }

    /**
     * Same first-answer-wins loop as getType, with -1 standing for "try the next parser"; an empty
     * list returns -1.
     */
    public static int getOrientation(List<ImageHeaderParser> list, OrientationParser orientationParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationParser.parse(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Instead of marking one stream, this opens a new buffered stream over the descriptor for
     * every parser. It calls rewindAndGet before opening the stream and again after closing it.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final BufferPool byteArrayPool) throws IOException {
        return getType(list, new TypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new PooledBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    // Close errors are swallowed so they cannot replace the parser's result or the
                    // parser's own exception.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Orientation counterpart of the descriptor-based getType, with the same rewindAndGet, open,
     * parse, close and rewindAndGet sequence for each parser.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final BufferPool byteArrayPool) throws IOException {
        return getOrientation(list, new OrientationParser() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new PooledBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }
}
