/*
 * Holds a string of XML-like elements and reads or appends them by plain text search, not by
 * parsing. The put methods append "<key>value</key>" with no escaping. getString finds the first
 * start tag, ignoring case, and the next end tag after it, and the typed getters parse that text.
 * getStringArray repeats the search on the remaining text, and keys() lists the top-level tag
 * names in order, which HSxml.fromXml relies on.
 */
package com.telberen.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleXmlObject {
	private String xmlstr;
	// 不区分大小写地查找起止标记，返回内容的起止位置
	private static int[] getSubString(String strsrc, String startkey, String endkey)
	{
		// Positions found in the upper-cased copies are used to cut the original string; for
		// "<a>1</a>" and key a the result is {3, 4}.
		strsrc = strsrc.toUpperCase();
		startkey = startkey.toUpperCase();
		endkey = endkey.toUpperCase();
		int idx = strsrc.indexOf(startkey);
		if(idx < 0)
			return null;
		int idx2 = strsrc.indexOf(endkey, idx);
		if(idx2 < 0)
			return null;
		int rslt[] = {idx + startkey.length(), idx2};
		return rslt;
	}
	public void putString(String key, String value)
	{
		xmlstr += "<" + key + ">" + value + "</" + key + ">"; 
	}
	public void putObject(String key, SimpleXmlObject xobj)
	{
		putString(key, xobj.toString());
	}
	public void putInt(String key, int value)
	{
		putString(key, String.valueOf(value));
	}
	public void putFloat(String key, float value)
	{
		putString(key, String.valueOf(value));
	}
	public String getString(String key)
	{
		// A missing key gives "", so getInt and getFloat throw NumberFormatException for it.
		int rslt[] = getSubString(xmlstr, "<" + key + ">", "</" + key + ">");
		if(rslt == null)
			return "";
		return xmlstr.substring(rslt[0], rslt[1]);
	}
	public int getInt(String key)
	{
		return Integer.valueOf(getString(key));
	}
	public float getFloat(String key)
	{
		return Float.valueOf(getString(key));
	}
	public SimpleXmlObject getObject(String key)
	{
		return new SimpleXmlObject(getString(key));
	}
	// 获取所有同名节点的内容
	public List<String> getStringArray(String key)
	{
		List<String> ll = new ArrayList<String>();
		String str = xmlstr;
		String key1 = key.toUpperCase();
		while(true)
		{
			int rslt[] = getSubString(str, "<" + key1 + ">", "</" + key1 + ">");
			if(rslt != null)
			{
				String value = str.substring(rslt[0], rslt[1]);
				ll.add(value);
				// The text is cut at the start of the matched end tag, so "<x>1</x><x>2</x>"
				// yields ["1", "2"].
				str = str.substring(rslt[1]);
			}
			else
				break;
		}
		return ll;
	}
	public List<SimpleXmlObject> getObjectArray(String key)
	{
		List<String> strlst = getStringArray(key);
		List<SimpleXmlObject> rslt = new ArrayList<SimpleXmlObject>();
		for(int idx = 0; idx < strlst.size(); idx++)
		{
			rslt.add(new SimpleXmlObject(strlst.get(idx)));
		}
		return rslt;
	}
	public Iterator<String> keys()
	{
		List<String> ll = new ArrayList<String>();
		String str = xmlstr;
		while(true)
		{
			// The tag name runs from the first "<" to the next ">". Cutting after its matching end
			// tag skips the nested tags, and a tag with no end tag stops the scan.
			String key = Utils.getSubString(str, "<", ">");
			if(key!=null)
			{
				String endkey = "</" + key + ">";
				int indx = str.indexOf(endkey);
				if(indx >=0 )
				{
					str = str.substring(indx + endkey.length());
					ll.add(key);
				}
				else
					break;
			}
			else
				break;
		}
		return ll.iterator();
	}
	public SimpleXmlObject(String xml)
	{
		xmlstr = xml;
	}
	public SimpleXmlObject()
	{
		xmlstr = "";
	}
	
	public String toString()
	{
		return xmlstr;
	}
	
	public static void main(String[] args)
	{
		SimpleXmlObject xobj = new SimpleXmlObject();
		xobj.putFloat("test", 11.11f);
		for(int idx = 0; idx < 3; idx++)
		{
			SimpleXmlObject xobj1 = new SimpleXmlObject();
			xobj1.putInt("id", idx);
			xobj1.putString("haha", "nihao" + String.valueOf(idx));
			xobj.putObject("xxx", xobj1);
		}
		String str = xobj.toString();
		System.out.println(str);
		
		SimpleXmlObject xobj2 = new SimpleXmlObject(str);
		System.out.println(xobj2.getFloat("test"));
		
		List<SimpleXmlObject> arr = xobj2.getObjectArray("xxx");
		for(int idx = 0; idx < arr.size(); idx++)
		{
			SimpleXmlObject xxobj = arr.get(idx);
			System.out.println(xxobj.getString("id") + ", " + xxobj.getString("haha"));
		}
	}
	
}
