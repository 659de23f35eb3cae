/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): MD5 as upper-case hex (the callers lower-case it).
 */
package com.lorreno.opensdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
