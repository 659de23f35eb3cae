/*
 * Wraps the Java RSA APIs so that keys and data travel as Base64 strings. createKeys generates a
 * key pair and returns both keys as strings, and getPrivateKey turns a private key string back
 * into a key object. privateDecrypt and publicEncrypt run RSA with PKCS#1 v1.5 padding through the
 * "BC" provider. privateDecrypt takes text produced by publicEncrypt with the matching public key,
 * together with a private key parsed by getPrivateKey.
 */
package com.android.business.adapter.messageexp;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAUtils {

    public static final String RSA_ALGORITHM = "RSA";

    /**
     * PKCS#1 v1.5 padding limits one block of plaintext to the key size in bytes minus 11, for
     * example 256 - 11 = 245 bytes for a 2048-bit key.
     */
    public static final String TRANSFORM = "RSA/NONE/PKCS1Padding";
    /**
     * 字符集
     */
    final public static String CHARSET = "UTF-8";

    /**
     * 公钥加密的参数Key
     */
    public static final String PUBLIC_KEY = "publicKey";

    /**
     * 私钥加密的参数Key
     */
    public static final String PRIVATE_KEY = "privateKey";

    /**
     * 生成秘钥
     */
    public static Map<String, String> createKeys(int modulus) {
        // 为RSA算法创建一个KeyPairGenerator对象
        KeyPairGenerator kpg;
        try {
            // An unknown algorithm becomes IllegalArgumentException, so callers need no
            // checked-exception handling.
            kpg = KeyPairGenerator.getInstance(RSA_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("No such algorithm-->[" + RSA_ALGORITHM + "]");
        }
        // 初始化KeyPairGenerator对象,密钥长度
        kpg.initialize(modulus);
        // 生成密匙对
        KeyPair keyPair = kpg.generateKeyPair();
        // 得到公钥
        Key publicKey = keyPair.getPublic();
        // The public key is X.509 encoded and the private key PKCS#8 encoded, both in Base64
        // without line breaks, matching what publicEncrypt and getPrivateKey parse.
        String publicKeyStr = new String(Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP));
        // 得到私钥
        Key privateKey = keyPair.getPrivate();
        String privateKeyStr = new String(Base64.encode(privateKey.getEncoded(), Base64.NO_WRAP));
        Map<String, String> keyPairMap = new HashMap<String, String>();
        keyPairMap.put(PUBLIC_KEY, publicKeyStr);
        keyPairMap.put(PRIVATE_KEY, privateKeyStr);

        return keyPairMap;
    }

    public static RSAPrivateKey getPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException{
        // Expects a PKCS#8 private key, such as the PRIVATE_KEY entry from createKeys; a malformed
        // key spec throws InvalidKeySpecException.
        byte[] keyBytes = Base64.decode(key,Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    public static String privateDecrypt(String data, RSAPrivateKey privateKey){
        try {
            // Needs a provider registered as "BC"; if it is absent, that failure is wrapped in the
            // RuntimeException below like any other.
            Cipher cipher = Cipher.getInstance(TRANSFORM,"BC");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The plaintext bytes are decoded with the platform default charset, not CHARSET.
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)));
        } catch (Exception e) {
            // Every failure, including a wrong key or bad padding, surfaces as an unchecked
            // exception whose message carries the input text.
            throw new RuntimeException("解密字符串[" + data + "]时遇到异常", e);
        }
    }

    /**
     * 公钥加密
     * @param data 源数据
     * @param publicKey 公钥(BASE64编码)
     */
    public static String publicEncrypt(String data, String publicKey){
        try {
            // publicKey must be X.509 encoded, like the PUBLIC_KEY entry from createKeys.
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PublicKey pub

                    = keyFactory.generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORM,"BC");
            cipher.init(Cipher.ENCRYPT_MODE, pub);

            // Plaintext bytes use the default charset, and input over the padding limit makes
            // doFinal throw. The output is Base64 with DEFAULT flags, which wraps long lines.
            return Base64.encodeToString(cipher.doFinal(data.getBytes()),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike privateDecrypt, any failure here returns null, so callers must check for it.
            return null;
        }
    }
}
