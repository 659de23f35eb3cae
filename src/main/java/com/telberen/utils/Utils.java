/*
 * Static helpers: decoding Base64 gzip text, cutting text between markers at the first or last
 * match, MD5 hex digests, random alphanumeric strings, reading and writing whole text files, and
 * small string checks. The only state is a Random that randomString creates on first use.
 * SimpleXmlObject.keys uses getSubString.
 */
package com.telberen.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public class Utils {
	/**
	 * The 62 characters that randomString picks from, each with equal chance.
	 */
	final static String VEC="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
	public static String decompressForGzip(String value) throws IOException {
		if(textEmpty(value))
			return null;
		// Null or empty input gives null. The decoded bytes must form a gzip stream, otherwise the
		// GZIPInputStream constructor or read throws IOException. The output bytes are turned into
		// text with the platform default charset.
		byte[] bt = android.util.Base64.decode(value, android.util.Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bt);
        GZIPInputStream gzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int offset = -1;
        while((offset = gzip.read(buffer, 0, 1024))>0){
            out.write(buffer,0,offset);
        }
        gzip.close();
        in.close();
        out.close();
        return out.toString();
	}

	public static String getSubString(String strsrc, String startkey, String endkey)
	{
		int idx = strsrc.indexOf(startkey);
		if(idx < 0)
			return null;
		// The end key is searched for after the whole start key, so getSubString("<a>", "<", ">")
		// gives "a". If either key is missing, the result is null.
		int idx2 = strsrc.indexOf(endkey, idx + startkey.length());
		if(idx2 < 0)
			return null;
		return strsrc.substring(idx + startkey.length(), idx2);
	}
	public static String getSubStringFromLast(String strsrc, String startkey, String endkey)
	{
		// For "x[1][2]" with "[" and "]", the last "]" is at 6 and the last "[" at or before 5 is
		// at 4, giving "2".
		int idx2 = strsrc.lastIndexOf(endkey);
		if(idx2 < 0)
			return null;
		// The start key is searched for so that it ends at or before the end key, so it never
		// overlaps the end key.
		int idx = strsrc.lastIndexOf(startkey, idx2 - startkey.length());
		if(idx < 0)
			return null;
		return strsrc.substring(idx + startkey.length(), idx2);
	}

	public static String md5hex(String input)
	{
		try 
		{
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across platforms.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(input.getBytes());
			StringBuilder sb = new StringBuilder(2 * bytes.length);
			for(int i=0; i<bytes.length; i++) 
			{
				// Masking maps the signed byte to 0..255, and values below 16 get a leading zero,
				// so 10 becomes "0a" and the result is always 32 lowercase hex characters.
				int value = bytes[i] & 0xff;
				if(value < 16)
					sb.append("0");
				sb.append(Integer.toHexString(value));
			}
			return sb.toString();
		} 
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static Random rand;
	public static String randomString(int cnt)
	{
		if(rand == null)
		{
			// Seeded with the current time on the first call and then reused.
			rand = new Random(System.currentTimeMillis());
		}
		String r = "";
		for(int i=0; i<cnt;i++)
			r += VEC.charAt(rand.nextInt(VEC.length()));
		return r;
	}
	public static String readTxtfile(File file)
	{
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while((n = fis.read(buf)) != -1)
			{
				// Bytes are collected and decoded once, so a multibyte character that crosses a
				// chunk boundary is kept whole.
				sb.write(buf, 0, n);
			}
			return sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally
		{
			if(fis != null)
			{
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	public static String readTxtfile(String path)
	{
		File file = new File(path);
		return readTxtfile(file);
	}
	
	public static String repeatString(String str, int cnt)
	{
		String s = "";
		for(int i=0; i<cnt; i++)
			s += str;
		return s;
	}
	public static boolean saveTxtfile(String path, String str)
	{
		File file = new File(path);
		FileOutputStream ops = null;
		try {
			// The file is overwritten. true is returned only if writing and flushing succeed, and
			// the stream is closed either way.
			ops = new FileOutputStream(file);
			ops.write(str.getBytes());
			ops.flush();
			return true;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally
		{
			if(ops != null)
				try {
					ops.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return false;
	}
    public static boolean textEmpty(CharSequence text){
        if(text == null)
            return true;
        if(text.length() == 0)
            return true;
        return false;
    }
    public static String firstLetterLowerCase(String text)
    {
    	// The text needs at least one character; "Abc" gives "abc".
    	return text.substring(0, 1).toLowerCase() + text.substring(1);
    }
    public static String firstLetterUpperCase(String text) {
	    return text.substring(0, 1).toUpperCase() + text.substring(1);
	}
}
