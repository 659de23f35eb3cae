/*
 * Static front end to one shared Encrypter and one shared Decrypter, each created lazily by the
 * first call that needs it. encryptData, verifyCrypt and computeSecretKey share the encrypter, and
 * both decrypt methods share the decrypter. The current crypt rule is copied into each object only
 * when it is created, so setCryptRule must run before the first call of the matching kind to take
 * effect.
 */
package com.lorreno.opensdk;

import com.lorreno.common.crypt.Decrypter;
import com.lorreno.common.crypt.Encrypter;

public class LCOpenSDK_Crypter {
    private static final String tag = "LCOpenSDK_Crypter";

    /**
     * Status codes for the decrypt methods; the encrypt codes below reuse some numbers with other
     * meanings, for example 2 is a key error here but means already encrypted for encryption.
     */
    public static int DECRYPT_SUCCESS = 0;
    public static int DECRYPT_DATA_INCOMPLETE = 1;
    public static int DECRYPT_KEY_ERROR = 2;
    public static int DECRYPT_DATA_NOT_ENCRYPTED = 3;
    public static int DECRYPT_NOT_SUPPORTED_ENCRYPTION = 4;
    public static int DECRYPT_BUFF_NOT_ENOUGH = 5;
    public static int DECRYPT_INTERNER_ERROR = 99;
    public static int DECRYPT_PARAM_ERROR = -1;

    public static int ENCRYPT_SUCCESS = 0;
    public static int ENCRYPT_DATA_INCOMPLETE = 1;
    public static int ENCRYPT_ALREADY_ENCRYPTED = 2;
    public static int ENCRYPT_BUFF_NOT_ENOUGH = 3;
    public static int ENCRYPT_INTERNER_ERROR = 99;
    
    public class CryptRule{
    	public static final int RULE_EASY4IP = 0;
    	public static final int RULE_LORRENO = 1;
    	public static final int RULE_DAHUAPASS = 2;
    }
    
    
    private static Encrypter m_encrypter;
    private static Decrypter m_decrypter;
    
    /**
     * Read only when an encrypter or decrypter is first built; changing it later leaves objects
     * that already exist on their old rule.
     */
    private static int m_cryptRule = 1;
        
    /**
     * Takes one of the CryptRule constants; the default 1 is RULE_LORRENO.
     */
    public static void setCryptRule(int rule) {m_cryptRule = rule;}    
    
    /** 数据加密
     *  @param raw 加密前的原始数据
     *  @param rawSize raw大小
     *  @param pwd 外部进行md5计算后的密码值
     *  @param encrypted 加密后的数据
     *  @param encryptedSize encrypted大小
     *  @return 0:成功  -1:参数非法 1:数据不完整  2:已加密 3:空间不足 99:内部错误
     */    
    public static int encryptData(byte[] raw, int rawSize, String pwd, int bound, int maxSlice, byte[] encrypted, int[] encryptedSize)
    {
    	// This lazy-creation block recurs in each public method, so whichever call comes first
    	// builds the object with the rule current at that moment.
    	if (m_encrypter == null){
    		m_encrypter = new Encrypter();
    		m_encrypter.setCryptRule(m_cryptRule);
    	}
    	return m_encrypter.encryptData(raw, rawSize, pwd, bound, maxSlice, encrypted, encryptedSize);	
    }
        
    /**
     * 数据解密
     */
    public static int decryptDataWithHead(byte[] encypUnit, int encrysize, String pwd, byte[] decrypted, int[] decryptedsize)
    {
    	// Both decrypt methods build the decrypter the same way, so the rule seen by whichever
    	// runs first applies to both.
    	if (m_decrypter == null){
    		m_decrypter = new Decrypter();
    		m_decrypter.setCryptRule(m_cryptRule);
    	}
    	return m_decrypter.decryptDataWithHead(encypUnit, encrysize, pwd, decrypted, decryptedsize);
    }
    
    public static int decryptDataWithoutHead(byte[] encypUnit, int encrysize, String pwd, byte[] decrypted, int[] decryptedsize)
    {
    	if (m_decrypter == null){
    		m_decrypter = new Decrypter();
    		m_decrypter.setCryptRule(m_cryptRule);
    	}
    	return m_decrypter.decryptDataWithoutHead(encypUnit, encrysize, pwd, decrypted, decryptedsize);
    }
    
    /** 验证加密密码
     *  @param raw 加密前的原始数据
     *  @param pwd 外部进行md5计算后的密码值
     *  @param keyBuff 密钥缓冲区
     *  @param keySize keyBuff大小
     *  @return 0:成功  -1:参数非法 99:内部错误
     */    
    public static int verifyCrypt(String raw, String pwd, byte[] keyBuff, int[] keySize)
    {
    	if (m_encrypter == null){
    		m_encrypter = new Encrypter();
    		m_encrypter.setCryptRule(m_cryptRule);
    	}
    	return m_encrypter.verifyCrypt(raw, pwd, keyBuff, keySize);
    }
    
	/**
	 * 计算秘钥
	 */
	public static boolean computeSecretKey(String pwd, byte []encrypted, int []encryptedSize)
	{
		if (m_encrypter == null){
    		m_encrypter = new Encrypter();
    		m_encrypter.setCryptRule(m_cryptRule);
    	}

		return m_encrypter.computeSecretKey(pwd, encrypted, encryptedSize);
	}
}
