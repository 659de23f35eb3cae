/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the native stream key derivation; with no engine it fails (computeSecretKey returns false), so the callers take their failure path.
 */
package com.lorreno.common.crypt;

public class Encrypter {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean computeSecretKey(String key, byte[] out, int[] len) {
        return false;
    }

    public void finish() {
    }

    public void release() {
    }
}
