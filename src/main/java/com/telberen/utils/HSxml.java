/*
 * Converts objects to and from a light XML-like text by reflection over their public fields. toXml
 * runs obj2Xml, which writes one element per non-null field: basic values become escaped or CDATA
 * text, each List item becomes its own element named after the field, and other objects become
 * nested elements indented one tab deeper. No root element is written. fromXml reverses this: it
 * uses SimpleXmlObject.keys() to list the top-level tags, string2Object for basic values, and
 * recursive fromXml calls for nested objects and list items. encodeToXml and decodeFromXml are the
 * escaping pair that both directions share.
 */
package com.telberen.utils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HSxml {
	private static String cDataBegin = "<![CDATA[";
	private static String cDataEnd = "]]>";
	//是否是基本类型
	private boolean isBasicType(String typeName)
	{
		// Types are compared by simple name, so only the primitive names and "String" count. Boxed
		// types such as Integer are not in the list.
		if(typeName.equals("int") || typeName.equals("long") || typeName.equals("short") || typeName.equals("float") || typeName.equals("double") || typeName.equals("String") || typeName.equals("char") || typeName.equals("byte") || typeName.equals("boolean"))
			return true;
		return false;
	}
	static public class Test
	{
		public String str1;		//关键类型
		public String str2;		//关键类型
		public String str3;		//包含空格字符
		public String str4;		//包含/字符
		public String str5;		//和double类型相同
	}
	/**
	 * Prints the XML for a sample Test and then the five strings read back from that XML.
	 */
	public static void main(String[] args)
	{
		HSxml.Test test = new HSxml.Test();
		test.str1 = "android_1&   11";
		test.str2 = "a8:15:4<d:>13:26:66";
		test.str3 = "0 ss 11";
		test.str4 = "WPA-PSK/WPA2-PSK";
		test.str5 = "5";
		HSxml hsxml = new HSxml();
		String ss = hsxml.toXml(test);
		System.out.println(ss);
		
		HSxml.Test test1 = new HSxml().fromXml(ss, HSxml.Test.class);
		System.out.println(test1.str1);
		System.out.println(test1.str2);
		System.out.println(test1.str3);
		System.out.println(test1.str4);
		System.out.println(test1.str5);
	}
	
	// 对象成员转换成xml语句
	private String obj2Xml(Object obj, String space) throws IllegalArgumentException, IllegalAccessException
	{
		String xmlStr = "";
		Field[] fields = obj.getClass().getFields();
		for (int i = 0; i < fields.length; i++)
		{
			Field f = fields[i];
			// Simple names are used throughout, so only fields declared as List take the list
			// branch. A field declared as ArrayList falls to the nested-object branch.
			String type = f.getType().getSimpleName();
			String fieldName = f.getName();
			Object objvalue = f.get(obj);
			if (objvalue == null)
				continue;
			
			if (isBasicType(type)) 
			{
				// A null field is left out above, so fromXml leaves it unset.
				xmlStr += space +"<" + fieldName + ">" + encodeToXml(String.valueOf(objvalue)) + "</" + fieldName + ">\r\n";
			}
			else if(type.equals("List"))
			{
				// A null List is left out above, like any other null field.
				List<?> listvalue = (List<?>)objvalue;
				for(int idx = 0; idx < listvalue.size(); idx++)
				{
					Object one = listvalue.get(idx);
					// Boxed list items such as Integer have simple names that are not in
					// isBasicType, so they are matched by their wrapper types.
					if(isBasicType(one.getClass().getSimpleName()) || one instanceof Number || one instanceof Boolean || one instanceof Character) 
					{
						xmlStr += space +"<" + fieldName + ">" + encodeToXml(String.valueOf(one)) + "</" + fieldName + ">\r\n";
					}
					else
					{
						// An item that is not a basic value is wrapped in an element named after
						// the field, so a field holding two such objects yields two consecutive
						// blocks with that tag.
						xmlStr += space + "<" + fieldName + ">\r\n";
						xmlStr += obj2Xml(one, space + "\t");
						xmlStr += space + "</" + fieldName + ">\r\n";
					}
				}
			}
			else
			{
				xmlStr += space + "<" + fieldName + ">\r\n";
				xmlStr += obj2Xml(objvalue, space + "\t");
				xmlStr += space + "</" + fieldName + ">\r\n";
			}
		}
		return xmlStr;
	}
	private Object string2Object(String text, String typeName)
	{
		// Number text is parsed as written, and malformed text throws; fromXml catches that and
		// returns null for the whole object.
		if(typeName.equals("int")) return Integer.valueOf(text);
		if(typeName.equals("long")) return Long.valueOf(text);
		if(typeName.equals("short")) return Short.valueOf(text);
		if(typeName.equals("float")) return Float.valueOf(text);
		if(typeName.equals("double")) return Double.valueOf(text);
		// String and char values are decoded.
		if(typeName.equals("String")) return decodeFromXml(text);
		if(typeName.equals("char")) return decodeFromXml(text).charAt(0);
		if(typeName.equals("byte")) return Byte.valueOf(text);
		if(typeName.equals("boolean")) return Boolean.valueOf(text);
		// null tells fromXml that the type is not basic and must be handled as a List or as a
		// nested object.
		return null;
	}
	public String decodeFromXml(String value)
	{
		if(value != null)
		{
			// CDATA is unwrapped and then entity-decoded too, so a literal "&amp;" inside CDATA
			// comes back as "&".
			if(value.startsWith(cDataBegin) && value.endsWith(cDataEnd))
				value = value.substring(cDataBegin.length(), value.length()-cDataEnd.length());
			value = value.replaceAll("&amp;", "&").replaceAll("&quot;","\"").replaceAll("&apos;", "'").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
		}
		return value;
	}
	public String encodeToXml(String value)
	{
		if(value != null)
		{
			// Values containing a space go into CDATA unescaped, and all others get the five
			// entities. "&" is replaced first so that the "&" of a new entity is not escaped
			// again. For example, "0 ss 11" becomes "<![CDATA[0 ss 11]]>" and "a<b" becomes
			// "a&lt;b".
			if(value.contains(" "))
				value = cDataBegin + value + cDataEnd;
			else
				value = value.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		}
		return value;
	}
	public <T> T fromXml(String xmlStr, Class<T> clz) 
	{
		SimpleXmlObject jobj = new SimpleXmlObject(xmlStr);
		try {
			// The class needs an accessible no-argument constructor; otherwise the exception is
			// caught below and null is returned.
			Object obj = clz.newInstance();
			Field[] fields = clz.getFields();
			for (int i = 0; i < fields.length; i++)
			{
				Field f = fields[i];
				String type = f.getType().getSimpleName();
				String fieldName = f.getName();
				
				// Tag matching ignores case. Only the top-level elements are looked at (as keys()
				// walks them), so a child tag with the same name as a field is not matched.
				List<String> vlist = new ArrayList<String>();
				// rest is cut after each top-level element's closing tag, so the open-tag search
				// for a key only looks past the earlier elements. For "<a>1</a><b>2</b>" and field
				// b, key a is passed over and "2" is taken.
				String rest = xmlStr;
				for(Iterator<String> keys = jobj.keys(); keys.hasNext(); )
				{
					String key = keys.next();
					int end = rest.indexOf("</" + key + ">");
					if(key.equalsIgnoreCase(fieldName))
						vlist.add(rest.substring(rest.indexOf("<" + key + ">") + key.length() + 2, end));
					rest = rest.substring(end + key.length() + 3);
				}
				if(vlist.size() == 0) 
					continue;
				// A field that is not a List takes only the first matching element.
				Object ob = string2Object(vlist.get(0), type);
				if(ob == null)
				{
					if(type.equals("List"))
					{
						// The element type comes from the field's type argument, so the field has
						// to be declared with one, as in List<String>. That element type then
						// decides, for each item, between basic parsing and a recursive fromXml.
						ParameterizedType pt = (ParameterizedType)f.getGenericType();
						Class<?> clz2 = (Class<?>) pt.getActualTypeArguments()[0]; 
						List<Object> vv = new ArrayList<Object>();
						for(int idx = 0; idx < vlist.size(); idx++)
						{
							String str = vlist.get(idx);
							Object ob1 = string2Object(str, clz2.getSimpleName());
							if(ob1 == null)
							{
								Object o = fromXml(vlist.get(idx), clz2);
								vv.add(o);
							}
							else
							{
								vv.add(ob1);
							}
						}
						ob = vv;
						f.set(obj, ob);
					}
					else
					{
						Object o = fromXml(vlist.get(0), f.getType());
						f.set(obj, o);
					}
				}
				else
				{
					f.set(obj, ob);
				}
			}
			// An exception from any field prints its trace and makes the whole result null, not
			// just that field.
			return (T) obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String toXml(Object obj)
	{
		try {
			// Reflection failures give an empty string.
			return obj2Xml(obj, "");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		return "";
	}
}
