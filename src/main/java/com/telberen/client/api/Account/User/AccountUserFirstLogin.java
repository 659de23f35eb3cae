/*
 * Prepares the "Account.User.FirstLogin" call: build() turns data into a JSON body with Gson,
 * turns urlParam fields into a query string and urlPathParam fields into a path suffix by
 * reflection, and passes them with "POST" to buildExpressApi. The Response from createResponse()
 * Gson-decodes the reply payload into ResponseData, whose four fields take the JSON keys of the
 * same names.
 */
package com.telberen.client.api.Account.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * 处理登录第一阶段
 *
 */
public class AccountUserFirstLogin extends OSExpressApiRequest {
    public RequestData data;

    public static class RequestData {
    	/*客户端类型*/
		public String clientType;
		public String ipAddress;
		/**
		 * With Gson's default settings, a null field such as an unset ipAddress is left out of the
		 * JSON body.
		 */
		public String userName;
	}
    
    public static class ResponseData {
    	public String encryptType;
    	public String publicKey;
    	/**
    	 * Each field is set only when the payload has a key of the same name; missing ones stay
    	 * null.
    	 */
    	public String randomKey;
    	/* 域名 */
    	public String realm;
	}

	public UrlPathParam urlPathParam;
    public static class UrlPathParam {
    	/**
    	 * As declared, UrlPathParam and UrlParam have only these two public fields, both skipped
    	 * by isDefauleField, so the query string and path suffix are empty.
    	 */
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}
    
    public UrlParam urlParam;
    public static class UrlParam {
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}
    
    public AccountUserFirstLogin() {
        this.data = new RequestData();
        this.urlPathParam = new UrlPathParam();
        this.urlParam = new UrlParam();
    }
    
    private boolean isDefauleField(String fieldName) {
    	if ("_nouse".equals(fieldName) || "hasFieldOf_nouse".equals(fieldName)) {
			return true;
		}
		return false;
	}
    
    @Override
    public boolean build() {
        Gson requestGson = new Gson();
        return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Account.User.FirstLogin", requestGson.toJson(this.data));
    }
    
    public String getUrlParam() {
    	String strUrlParams = "";
		Class<?> clsUrlParam = this.urlParam.getClass();
    	Field []fields = clsUrlParam.getFields();
    	//获取成员字段
    	
    	for(Field field:fields){
    		String name = field.getName();
    		if (isDefauleField(name)) {
				continue;
			}
    		try {
    			Object e = field.get(this.urlParam);
    			if (null == e) {
    				continue;
    			}
    			//判断字段实例的类型
    			Type type = field.getGenericType();
    			String strAppendValue = "";
    			String strType = type.toString();
    			// The check uses the declared type's text, so a List<Integer> or ArrayList<String>
    			// field takes the fallback branch.
    			if (strType.equals("class java.lang.String"))
        		{
        			strAppendValue = (String)e; 
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				strAppendValue += iter.next();
        				strAppendValue += ",";
        			} 
				}else{
					strAppendValue += "";
					// Fallback uses the value's string form, so an int 3 or a boolean true gives
					// "3" or "true".
					strAppendValue += e;
				}
    			
    			if (!strUrlParams.equals("")) {
    				// Pairs after the first are joined with "&", e.g. a="x" then b=2 give
    				// "a=x&b=2".
    				strUrlParams += String.format("&%s=%s", name,strAppendValue);
				}else {
					strUrlParams = String.format("%s=%s", name,strAppendValue);
				}
    		} catch (Exception e) {
				// The cause and message of the caught exception are not kept; only this fixed text
				// reaches the caller.
				throw new RuntimeException("getUrlParam invocation has error");
			}

    	}
        return strUrlParams;
    }
    
    public String getUrlPathParam() {
    	String strPathUrlParams = "";
		Class<?> clsUrlParam = this.urlPathParam.getClass();
    	Field []fields = clsUrlParam.getFields();
    	//获取成员字段
    	
    	for(Field field:fields){
    		String name = field.getName();
    		if (isDefauleField(name)) {
				continue;
			}
    		try {
    			Object e = field.get(this.urlPathParam);
    			if (null == e) {
    				continue;
    			}
    			//判断字段实例的类型
    			Type type = field.getGenericType();
    			String strType = type.toString();
    			// Only String and List<String> fields add path segments; fields of other types add
    			// nothing here.
    			if (strType.equals("class java.lang.String"))
        		{
        			String strData = (String)e;
        			if (!strData.equals("")) {
        				strPathUrlParams += "/";
						strPathUrlParams += strData;  
					}
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			// Segments follow field order, then list order, e.g. "v1" then ["a","b"] give
        			// "/v1/a/b".
        			while(iter.hasNext()) {
        				String strData = iter.next();
        				if (strData.equals("")) {
        					continue;
						}
        				strPathUrlParams += "/";
        				strPathUrlParams += strData;
        			} 
				}
    		} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}

    	}
        return strPathUrlParams;
    }
    
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends OSExpressApiResponse {
    	public ResponseData data;
        @Override
        public void parseData(String jsonData) {

            Gson responseGson = new Gson();
            
        	try {
        		this.data = responseGson.fromJson(jsonData, ResponseData.class);
        	} catch (JsonParseException e) {
        		// On a malformed payload the trace is printed and data stays null for a fresh
        		// Response, while the apiRetCode set earlier by parse() is left as is.
        		e.printStackTrace();
        	}
        	
        }
        
    }
}
