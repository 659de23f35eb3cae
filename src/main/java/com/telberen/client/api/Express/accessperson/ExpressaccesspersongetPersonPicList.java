/*
 * Prepares a POST call named "Express.accessperson.getPersonPicList" that sends its inputs as a
 * JSON body rather than in the URL. build serializes data, holding page, pagesize and a list of
 * person ids, with Gson. Both URL parts come out empty because their classes hold only
 * placeholders. These go to buildExpressApi with the API name. The matching Response parses one
 * page of id-and-picture pairs plus nextPage and totalCount.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * OSExpressApi请求类 getPersonPicList
 *
 */ 
public class ExpressaccesspersongetPersonPicList extends OSExpressApiRequest  {

	
	/**
	 * True only for the two placeholder names, so both URL builders return "" here.
	 */
	private boolean isDefauleField(String name)  {
		   return  name.equals("_nouse") || name.equals("hasFieldOf_nouse") ||
		   false;
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Gson leaves out null fields by default, so page "1", pagesize null and personId ["a"]
		// serialize to {"page":"1","personId":["a"]}.
		return super.buildExpressApi("POST",
		getUrlParam(),
		getUrlPathParam(),
		"Express.accessperson.getPersonPicList",
		gson.toJson(data));
	}

	
	public static class RequestData {
 		 
		public String page;
 		 
		public String pagesize;
			 
		/**
		 * Starts empty, so an untouched request still sends "personId":[] rather than omitting the
		 * key.
		 */
		public List<String> personId = new ArrayList<String>();
		
	}

	public RequestData data = new RequestData();
	
	public static class UrlPathParam {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlParam urlParam = new UrlParam();
		

	@Override
	public TelberenResponse createResponse() {
		return new ExpressaccesspersongetPersonPicList.Response();
	}
		 
	/**
	 * Gson fills these public fields by name, and keys missing from the reply leave their initial
	 * values.
	 */
	public static class ResponseData  {
		/**
		* 成员数据都是字符串类型
		*
		*/
			 
		public static class PageDataElement {
	 		 
			public String personId;
	 		 
			public String pic;
			
		}
 		 
		public String nextPage;
			 
		/**
		 * Empty on a new ResponseData; an explicit JSON null in the reply replaces it with null.
		 */
		public List<PageDataElement> pageData = new ArrayList<PageDataElement>();
 		 
		public String totalCount;
		
	}

	

	
	static public class Response extends OSExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataStr) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is caught and printed, so data stays null on a fresh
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
		
		// getFields covers public fields only, with no guaranteed order; here every field is a
		// placeholder, so the loop adds nothing.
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
						// Each element gets a trailing comma, so ["a","b"] joins to "a,b,".
						fieldStr += str + ",";		
					}				
				} else {
					fieldStr = "" + fieldValue;
				}
				
				if (!urlStr.equals("")) {
					urlStr += String.format("&%s=%s", fieldname, fieldStr);
				} else {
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
				// Only a non-empty String or List<String> element adds a "/value" segment; other
				// types add none.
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
