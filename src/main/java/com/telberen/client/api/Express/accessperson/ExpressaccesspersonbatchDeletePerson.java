/*
 * Prepares a DELETE call named "Express.accessperson.batchDeletePerson". The only input that
 * carries a value is the personIds query field. build converts urlParam into a query string and
 * urlPathParam into a path suffix, both by reflection. It serializes data with Gson and passes all
 * four pieces, with the API name, to buildExpressApi. The Response returned by createResponse then
 * maps the reply JSON into ResponseData, which holds only placeholder fields.
 */
package com.telberen.client.api.Express.accessperson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

/**
 * OSExpressApi请求类 batchDeletePerson
 *
 */ 
public class ExpressaccesspersonbatchDeletePerson extends OSExpressApiRequest  {

	
	/**
	 * Matches only the two placeholder field names, so the URL builders skip them; the trailing
	 * "|| false" never changes the result.
	 */
	private boolean isDefauleField(String name)  {
		   return  name.equals("_nouse") || name.equals("hasFieldOf_nouse") ||
		   false;
	}

	@Override
	public boolean build() {
		// Both URL parts are read at the time build runs, so urlParam and urlPathParam must be
		// filled before calling it; data has only the two placeholders, so the body is an object
		// holding 0 and false.
		Gson gson = new Gson();
		return super.buildExpressApi("DELETE",
		getUrlParam(),
		getUrlPathParam(),
		"Express.accessperson.batchDeletePerson",
		gson.toJson(data));
	}

	
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	
	/**
	 * Holds only placeholder names, so getUrlPathParam returns "" for this request.
	 */
	public static class UrlPathParam {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlPathParam urlPathParam = new UrlPathParam();
	
	public static class UrlParam {
		/**
		 * Sent unchanged as one query value: "a,b" gives "personIds=a,b"; left null, it is skipped
		 * and the query string is "".
		 */
		public String personIds;
	}

	public UrlParam urlParam = new UrlParam();
		

	@Override
	public TelberenResponse createResponse() {
		return new ExpressaccesspersonbatchDeletePerson.Response();
	}
		 
	public static class ResponseData  {
		public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	

	
	static public class Response extends OSExpressApiResponse {
		public ResponseData data;
		@Override
		public void parseData(String dataStr) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is caught and printed, not rethrown, so data keeps its
				// prior value, null on a new Response.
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
		
		// getFields returns only public fields, in no guaranteed order, so the order of query
		// pairs is not fixed when a class has several fields.
		Field[]fieldArray = classType.getFields();
		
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
						fieldStr += str + ",";		
					}				
				} else {
					fieldStr = "" + fieldValue;
				}
				
				// Only pairs after the first get a leading "&", giving "k1=v1&k2=v2".
				if (!urlStr.equals("")) {
					urlStr += String.format("&%s=%s", fieldname, fieldStr);
				} else {
					urlStr = String.format("%s=%s", fieldname, fieldStr);
				}
			} catch (Exception e) {
				// Any reflection failure becomes an unchecked exception, so build can fail without
				// a declared exception.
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
				// Only non-empty Strings and List<String> elements add a segment; any other field
				// type adds nothing.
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
