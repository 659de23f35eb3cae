/*
 * Encrypts text with AES into lower-case hex and builds MD5-based signatures from login data. Each
 * AES helper encrypts UTF-8 text, hex-encodes the result through bytesToHexString and returns the
 * lower-cased hex. If anything fails, it returns the input text instead. sign chains several MD5
 * rounds over the user name, password and realm, writes that hash into the LoginInfo, and mixes in
 * a nonce. updateSignature makes a nonce digest from a hash it is given.
 */
package com.android.business.expressSDK;

import android.text.TextUtils;

import com.android.business.expressSDK.entity.LoginInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SigUtils {
    //-----------------------------------------------AES加密---------------------------------------------------------------
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        // Null or empty input yields null rather than an empty string, and the encrypt methods
        // then keep their fallback text.
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF makes the byte unsigned: byte -1 becomes 255, giving "ff", and
                // byte 10 gives "a", which is padded below to "0a".
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString().toUpperCase();
        }
        return null;
    }

    public static String encryptWithAES(String data, String key) {
        String text = data;
        try {
            // The UTF-8 key bytes must be 16, 24 or 32 long for AES; otherwise init throws and the
            // catch leaves the data unchanged as the result.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            String encodestr = bytesToHexString(cipher.doFinal(data.getBytes("UTF-8")));
            // The upper-case hex from bytesToHexString is lowered again, so a successful result is
            // always lower-case hex.
            text = TextUtils.isEmpty(encodestr) ? text : encodestr.toLowerCase();
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * CBC,IV，PKCS7Padding
     *
     * @param data
     * @param sKey
     * @return
     */
    public static String encryptWithAESCBCWithIV(String data, String sKey, String iv) {
        String text = data;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The IV bytes, taken in the default charset, must be 16 long for CBC, or init throws
            // and the plaintext is returned.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
            String encodestr = bytesToHexString(cipher.doFinal(data.getBytes("UTF-8")));
            text = TextUtils.isEmpty(encodestr) ? text : encodestr.toLowerCase();
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * ECB,IV，PKCS5Padding/PKCS7Padding
     */
    public static String encryptWithAESWithIV(String data, String sKey, String iv) {
        String text = data;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            String encodestr = bytesToHexString(cipher.doFinal(data.getBytes("UTF-8")));
            text = TextUtils.isEmpty(encodestr) ? text : encodestr.toLowerCase();
        } catch (Exception e) {
        }
        return text;
    }

    //-----------------------------------------------MD5加密---------------------------------------------------------------
    public static String md5hex(String message) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            //converting byte array to Hexadecimal String
            StringBuilder sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                // This is the same unsigned masking and zero padding as bytesToHexString, but the
                // result stays lower case, 32 characters for MD5's 16 bytes.
                int x = b & 0xff;
                if (x < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(x));
            }
            digest = sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            // If MD5 is unavailable, the trace is printed and null is returned.
            exception.printStackTrace();
        }

        return digest;
    }

    //-----------------------------------------------签名加密---------------------------------------------------------------
    public static String sign(String nonce, String realm, LoginInfo info) {
        String username = info.userName;
        String password = info.password;
        String sign = "";
        // An empty password returns an empty signature and leaves info.encryptPswd untouched.
        if (password.length() == 0) {
            return sign;
        }
        String s = md5hex(password);
        // The password hash is appended to the user name with no separator, then hashed twice.
        s = md5hex(md5hex(String.format("%s%s", username, s)));
        s = md5hex(String.format("%s:%s:%s", username, realm, s));
        // The realm-bound hash is written back into the caller's LoginInfo as a side effect,
        // before the nonce is mixed in.
        info.encryptPswd = s;
        sign = md5hex(String.format("%s:%s", s, nonce));
        return sign;
    }

    public static String updateSignature(String usrPswd, String nonce) {
        // The nonce comes first and the hash second, the reverse of sign's "s:nonce" order, so the
        // two methods give different digests for the same pair.
        return md5hex(String.format("%s:%s", nonce, usrPswd));
    }
}
