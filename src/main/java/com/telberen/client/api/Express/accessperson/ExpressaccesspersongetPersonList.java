/*
 * Prepares a paged GET call named "Express.accessperson.getPersonList", driven entirely by up to
 * nine string query fields. build reflects over urlParam, percent-encodes each non-null value and
 * joins the pairs with "&". The path suffix is empty, and the body is a placeholder JSON object.
 * All of these go to buildExpressApi with the API name. The matching Response parses one page of
 * person rows along with nextPage and totalCount.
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
 * OSExpressApi请求类 getPersonList
 *
 */ 
public class ExpressaccesspersongetPersonList extends OSExpressApiRequest  {

	
	/**
	 * Only these two names are filtered; every other public field of urlParam becomes a query
	 * pair.
	 */
	private boolean isDefauleField(String name)  {
		   return  name.equals("_nouse") || name.equals("hasFieldOf_nouse") ||
		   false;
	}

	@Override
	public boolean build() {
		// Only the fields set before build appear in the query; with page "1" and pagesize "20"
		// the query holds "page=1" and "pagesize=20" joined by "&".
		Gson gson = new Gson();
		return super.buildExpressApi("GET",
		getUrlParam(),
		getUrlPathParam(),
		"Express.accessperson.getPersonList",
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
	
	/**
	 * Each field left null is omitted from the query, while an empty string is still sent as
	 * "name=".
	 */
	public static class UrlParam {
		public String channelId;
		public String deparmentId;
		public String direction;
		public String key;
		public String needCardNum;
		public String orderType;
		public String page;
		public String pagesize;
		public String personType;
	}

	public UrlParam urlParam = new UrlParam();
		

	@Override
	public TelberenResponse createResponse() {
		return new ExpressaccesspersongetPersonList.Response();
	}
		 
	public static class ResponseData  {
			 
		/**
		 * Lists default to empty and strings to null when a row lacks the key, since Gson keeps
		 * values set at construction.
		 */
		public static class PageDataElement {
				 
			public List<String> cardNo = new ArrayList<String>();
				 
			public List<String> cars = new ArrayList<String>();
				 
			public String authority;
	 		 
			public String buildingId;
	 		 
			public String cardType;
	 		 
			public String departmentId;
	 		 
			public String firstName;
	 		 
			public String gender;
	 		 
			public String hasFinger;
	 		 
			public String headPicUrl;
	 		 
			public String id;
	 		 
			public String lastName;
	 		 
			public List<String> infraredFaceCodes = new ArrayList<String>();
	 		 
			public String personId;
	 		 
			public String roomId;
	 		 
			public String stageId;
	 		 
			public String status;
	 		 
			public String unitId;
			
		}
 		 
		public String nextPage;
			 
		/**
		 * Empty on a new ResponseData and stays empty when the reply has no pageData key.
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
				// A JsonParseException is printed, not rethrown, so data stays null on a fresh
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
		
		// Public fields only, returned in no guaranteed order, so the order of the nine pairs is
		// not fixed.
		Field[] fieldArray = classType.getFields();
		
		for (Field field : fieldArray) {
			String fieldname = field.getName();
			
			if (isDefauleField(fieldname))
				continue;
			
			try {
				Object fieldValue = field.get(urlParam);		

				if(fieldValue == null)
					continue;
				
				// Query values are percent-encoded, so a key holding "&" or "=" stays one value.
				String fieldStr = "";
				String type = field.getGenericType().toString();
				if (type.equals("class java.lang.String")) {
					fieldStr = (String)fieldValue;					
				}
				else if (type.equals("java.util.List<java.lang.String>")){
					fieldStr = "";
					
					List<String> strList = (List<String>)fieldValue;
					for (String str : strList) {
						fieldStr += str + ",";		
					}				
				} else {
					fieldStr = "" + fieldValue;
				}
				// As an example, "a b" becomes "a+b"; field names are not encoded, which matters
				// only if a field is renamed.
				fieldStr = URLEncoder.encode(fieldStr, "UTF-8");
				
				// An empty urlStr marks the first pair, which is written without a leading "&".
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
				if (type.equals("class java.lang.String")) {
					
					// No String path fields exist here, so this method returns "" for this
					// request.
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
