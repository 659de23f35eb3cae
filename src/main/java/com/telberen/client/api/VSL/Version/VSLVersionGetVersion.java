/*
 * Builds the GET request for "VSL.Version.GetVersion" and reads its reply. build() serializes data
 * to JSON with Gson and passes it to the inherited buildExpressApi, together with a query string
 * from getUrlParam and a path suffix from getUrlPathParam. Both string builders read the public
 * fields of their holder object by reflection and skip the placeholder fields _nouse and
 * hasFieldOf_nouse, so with the nested classes as shown both strings come out empty.
 * createResponse hands out a Response, whose parseData fills ResponseData from the JSON reply
 * text.
 */
package com.telberen.client.api.VSL.Version;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

//*===VSL.Version.GetVersion===*
//获取版本信息
//*===VSL.Version.GetVersion===*
 public class VSLVersionGetVersion extends OSExpressApiRequest
 	{
 	//请求部分数据结构定义
 	public static class RequestData
 		{
 		public int _nouse;                  			//占位，无实际意义
 		public boolean hasFieldOf_nouse;                //占位，无实际意义
 		}
 	/**
 	 * Gson writes the placeholder fields too, so the body that build() sends is
 	 * {"_nouse":0,"hasFieldOf_nouse":false} while these keep their default values.
 	 */
 	public RequestData data = new RequestData();
 	
 	public static class UrlParam
 	{
 		public int _nouse;                  			//占位，无实际意义
 		public boolean hasFieldOf_nouse;                //占位，无实际意义
 	}	
 	public VSLVersionGetVersion.UrlParam urlParam = new VSLVersionGetVersion.UrlParam();
 	
 	public static class UrlPathParam
 	{
 		public int _nouse;                  			//占位，无实际意义
 		public boolean hasFieldOf_nouse;                //占位，无实际意义
 	}	
 	public UrlPathParam urlPathParam = new UrlPathParam();
 
 	//回应部分数据结构定义
 	public static class ResponseData
 		{
 		/**
 		平台类型
 		**/
 		public String platform;				
 		/**
 		协议版本
 		**/
 		public String protocolVersion;				
 		/**
 		软件版本
 		**/
 		public String softwareVersion;				
 		}
 	public static class Response extends OSExpressApiResponse
 		{
         public ResponseData data;
         @Override
         public void parseData(String strData)
         {
                 Gson gson = new Gson();
                 try
                 {
                         // If the text is not valid JSON, the stack trace is printed and data
                         // keeps its previous value, which is null on a new Response.
                         data = gson.fromJson(strData, ResponseData.class);
                 } catch (JsonParseException e)
                 {
                         e.printStackTrace();
                 }
         }		
 		
      	}
 	
 	private boolean isDefauleField(String field)
 	{
 		if(field.equals("_nouse") || field.equals("hasFieldOf_nouse"))
 			return true;
 		return false;
 	}
 	
 	public boolean build()
 		{
 		Gson gson = new Gson();
 		// Both URL strings are built before the call, so a RuntimeException from either of them
 		// leaves build() by that exception instead of returning a value.
 		return this.buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "VSL.Version.GetVersion", gson.toJson(data));
 	}
 	
 	//
 	//根据UrlParam类型的部分数据构建url参数串
 	//
 	public String getUrlParam()
 	{
 		String urlparam = "";
 		// getFields returns only public fields, in no guaranteed order, so the order of pairs in
 		// the query string is not fixed.
 		Field[] fields = urlParam.getClass().getFields();
 		for (Field field : fields)
 		{
 			String name = field.getName();
 			if(isDefauleField(name))
 				continue;
 			try 
 			{
 				Object object = field.get(urlParam);
 				if(object == null)
 					continue;
 				// The type is matched by its text form, which is "class java.lang.String" for
 				// String and "java.util.List<java.lang.String>" for List<String>. Any other type
 				// is written through string concatenation, so an int field holding 5 gives "5".
 				String type = field.getGenericType().toString();
 				String value;
 				if(type.equals("class java.lang.String"))
 				{
 					value = (String)object;
 				}
 				else if(type.equals("java.util.List<java.lang.String>"))
 				{
 					@SuppressWarnings("unchecked")
 					List<String> strlst = (List<String>)object;
 					value = "";
 					// Items are joined with a trailing comma, so ["a","b"] becomes "a,b,". Neither
 					// names nor values are URL-encoded.
 					for(String str : strlst)
 					{
 						value += str + ",";
 					}
 				}
 				else
 					value = object + "";
 				// Only the pairs after the first get a leading "&", giving for example "a=1&b=2".
 				if(!urlparam.equals("")) 
 				{
 					urlparam += String.format("&%s=%s", name, value);
 				}
 				else
 					urlparam = String.format("%s=%s", name, value);
 			} 
 			catch (Exception e)
 			{
 				// Reflection and cast failures are rethrown unchecked, without the original
 				// exception as cause.
 				throw new RuntimeException("getUrlParam invocation has error");
 			}
 			
 		}
 		return urlparam;
 	}
 
 	//
 	//根据UrlPathParam类型的部分数据构建url路径参数串
 	//
 	public String getUrlPathParam()
 	{
 		String urlpathparam = "";
 		Field[] fields = urlPathParam.getClass().getFields();
 		for (Field field : fields)
 		{
 			String name = field.getName();
 			if(isDefauleField(name))
 				continue;
 			try 
 			{
 				Object object = field.get(urlPathParam);
 				if(object == null)
 					continue;
 				String type = field.getGenericType().toString();
 				// Only String and List<String> fields add to the path, and empty strings are
 				// skipped, so "dev" and ["a","","b"] give "/dev/a/b". Fields of other types are
 				// ignored.
 				if(type.equals("class java.lang.String"))
 				{
 					String value = (String)object;
 					if(!value.equals(""))
 					{
 						urlpathparam += "/" + value;
 					}
 				} 
 				else if(type.equals("java.util.List<java.lang.String>"))
 				{
 					@SuppressWarnings("unchecked")
 					List<String> strlst = (List<String>)object;
 					for(String valstr : strlst)
 					{
 						if(!valstr.equals(""))
 						{
 							urlpathparam += "/" + valstr;
 						}
 					}
 				} 
 			} 
 			catch (Exception e)
 			{
 				throw new RuntimeException("getPathUrlParam invocation has error");
 			}
 			
 		}
 		return urlpathparam;
 	}
 
 	public TelberenResponse createResponse()
 	{
 		return new Response();
 	}
 	};
