/*
 * Wraps construction of an Android keystore KeyGenParameterSpec.Builder in one static call.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecs {

    public static KeyGenParameterSpec.Builder newBuilder(String s, int i) {
        return new KeyGenParameterSpec.Builder(s, i);
    }
}
