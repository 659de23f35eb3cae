/*
 * Wraps Android Base64 with DEFAULT flags, so encoded output has line breaks and padding.
 */
package app.util;

import android.util.Base64;

public class Base64Codec {
    public static byte[] decode(String string) {
        return Base64.decode(string, Base64.DEFAULT);
    }

    public static String encode(byte[] binaryData) {
        return Base64.encodeToString(binaryData, Base64.DEFAULT);
    }
}
