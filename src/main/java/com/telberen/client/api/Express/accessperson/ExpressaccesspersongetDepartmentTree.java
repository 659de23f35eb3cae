/*
 * Prepares a GET call named "Express.accessperson.getDepartmentTree", with keyWord as its only
 * query input. build gathers a percent-encoded query string, an always-empty path suffix and a
 * placeholder JSON body. It hands these with the API name to buildExpressApi. The matching
 * Response parses the reply into a list of department nodes. Each node's fields are all kept as
 * strings.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * OSExpressApi请求类 getDepartmentTree
 *
 */ 
public class ExpressaccesspersongetDepartmentTree extends OSExpressApiRequest  {

	
	/**
	 * True only for the two placeholder names, which keeps them out of both URL parts.
	 */
	private boolean isDefauleField(String name)  {
		   return  name.equals("_nouse") || name.equals("hasFieldOf_nouse") ||
		   false;
	}

	@Override
	public boolean build() {
		// The query string reflects urlParam at call time, so keyWord must be set before build; a
		// null keyWord gives an empty query.
		Gson gson = new Gson();
		return super.buildExpressApi("GET",
		getUrlParam(),
		getUrlPathParam(),
		"Express.accessperson.getDepartmentTree",
		gson.toJson(data));
	}

	
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	
	public static class UrlPathParam {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam {
		/**
		 * Encoded before use, so "a b&c" is sent as "keyWord=a+b%26c".
		 */
		public String keyWord;
	}

	public UrlParam urlParam = new UrlParam();
		

	@Override
	public TelberenResponse createResponse() {
		return new ExpressaccesspersongetDepartmentTree.Response();
	}
		 
	public static class ResponseData  {
		/**
		* 成员数据都是字符串类型
		*
		*/
			 
		public static class DepartmentNodesElement {
			public String childNum;
			public String id;
			public String name;
			public String parentId;
			public String parentName;
		}
			 
		/**
		 * Starts as an empty list; Gson keeps this default when the reply has no departmentNodes
		 * key, but an explicit JSON null replaces it with null.
		 */
		public List<DepartmentNodesElement> departmentNodes = new ArrayList<DepartmentNodesElement>();
		
	}

	

	
	static public class Response extends OSExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataStr) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and not rethrown, leaving data null on a fresh
				// Response.
				data = gson.fromJson(dataStr, ResponseData.class);
            } catch (JsonParseException e) {
				e.printStackTrace();
            }
		}
	}
	
		 
	/**
	* 在URI上以参数的方式提交
	*
	*	@return 构造好的urlParam
	*/
	public String getUrlParam() {
		
		String urlStr = "";
		Class<?> classType = urlParam.getClass();
		
		// Reflection covers public fields only, and their order is not guaranteed, so pair order
		// can vary between classes with several fields.
		Field[] fieldArray = classType.getFields();
		
		for (Field field : fieldArray) {
			String fieldname = field.getName();
			
			if (isDefauleField(fieldname))
				continue;
			
			try {
				Object fieldValue = field.get(urlParam);		

				if(fieldValue == null)
					continue;
				
				String fieldStr = "";
				String type = field.getGenericType().toString();
				if (type.equals("class java.lang.String")) {
					fieldStr = (String)fieldValue;					
				}
				else if (type.equals("java.util.List<java.lang.String>")){
					fieldStr = "";
					
					List<String> strList = (List<String>)fieldValue;
					for (String str : strList) {
						// A list such as ["x","y"] joins to "x,y," before encoding, which then
						// turns each comma into "%2C".
						fieldStr += str + ",";		
					}				
				} else {
					fieldStr = "" + fieldValue;
				}
				// URLEncoder can throw UnsupportedEncodingException, which the catch below turns
				// into a RuntimeException.
				fieldStr = URLEncoder.encode(fieldStr, "UTF-8");
				
				if (!urlStr.equals("")) {
					urlStr += String.format("&%s=%s", fieldname, fieldStr);
				} else {
					// The first pair is written without "&", so a single keyWord yields just
					// "keyWord=value".
					urlStr = String.format("%s=%s", fieldname, fieldStr);
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}		
		
		return urlStr;		
	}
	
	/**
	* 在URI上以路径的方式提交
	*
	*	@return 构造好的urlPathParam
	*/
	public String getUrlPathParam() {
		
		String urlStr = "";
		Class<?> classType = urlPathParam.getClass();
		
		Field[] fieldArray = classType.getFields();
		
		for (Field field : fieldArray) {
			String fieldname = field.getName();
			
			if (isDefauleField(fieldname))
				continue;
			try {
				Object fieldValue = field.get(urlPathParam);		
				
				if(fieldValue == null)
					continue;
				
				String type = field.getGenericType().toString();
				// A String adds "/value" only when non-empty; here there are no such fields, so
				// the result is "".
				if (type.equals("class java.lang.String")) {
					
					if (!((String)fieldValue).equals("")) {
						urlStr +=  "/" + fieldValue;					
					}
					
				}else if (type.equals("java.util.List<java.lang.String>")){
					List<String> strList = (List<String>)fieldValue;
					for (String str : strList) {
						if ( str.equals("")) {
							continue;
						}
						urlStr +=  "/" +  str;		
					}				
				} 
						
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}		
		
		return urlStr;		
	} 
}
