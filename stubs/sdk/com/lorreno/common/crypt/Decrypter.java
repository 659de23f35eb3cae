/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the native picture decryption; with no engine it fails (-1).
 */
package com.lorreno.common.crypt;

public class Decrypter {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int decrypt(byte[] input, int size, String key, byte[] output, int[] realSize) {
        return -1;
    }
}
