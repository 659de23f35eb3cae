/*
 * Decodes a barcode from a camera frame with ZXing, first rotating the luminance plane when width
 * is less than height.
 */
package scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import camera.CameraManager;

public class QrCodeDecoder {

    public static Result decodeRotated(byte[] data, int width, int height, MultiFormatReader reader, CameraManager cameraManager) {
        if (width < height) {
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    // Rotates by 90 degrees: with width=2 and height=3, data[0] lands at index 1
                    // and data[3] at index 0. Only width*height bytes are written, and the rest
                    // stay zero.
                    rotatedData[x * width + width - y - 1] = data[x + y * height];
                }
            }
            data = rotatedData;
        }
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A ReaderException yields null; reset runs either way so the reader's state does
                // not carry over to the next frame.
                return reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
            } finally {
                reader.reset();
            }
        }
        return null;
    }

}
