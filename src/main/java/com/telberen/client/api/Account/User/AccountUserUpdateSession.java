/*
 * Prepares the "Account.User.UpdateSession" call, whose JSON body carries only signature, and
 * decodes a reply holding duration and token. build() builds the query and path strings from
 * urlParam and urlPathParam by reflection, serializes data with Gson, and sends all three with
 * "POST" to buildExpressApi; createResponse() supplies the Response that Gson-decodes the payload.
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

public class AccountUserUpdateSession extends OSExpressApiRequest {
    public RequestData data;
    
    public static class RequestData {
		/**
		 * If left null, Gson's default settings drop it from the body, giving "{}".
		 */
		public String signature;
	}
    
    public static class ResponseData {
    	/**
    	 * Reads 0 if the reply has no duration key.
    	 */
    	public int duration;
    	public String token;
	}

	public UrlPathParam urlPathParam;
    public static class UrlPathParam {
    	/**
    	 * isDefauleField drops both placeholders, and they are the only fields here and in
    	 * UrlParam, so both URL strings stay empty unless fields are added.
    	 */
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}

    public UrlParam urlParam;
    public static class UrlParam {
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}
    
    public AccountUserUpdateSession() {
        this.data = new RequestData();
        this.urlPathParam = new UrlPathParam();
        this.urlParam = new UrlParam();
    }
    
    /**
     * Used by both URL builders, so a real parameter must not take either of these two names.
     */
    private boolean isDefauleField(String fieldName) {
    	if ("_nouse".equals(fieldName) || "hasFieldOf_nouse".equals(fieldName)) {
			return true;
		}
		return false;
	}
    
    @Override
    public boolean build() {
        Gson requestGson = new Gson();
        return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Account.User.UpdateSession", requestGson.toJson(this.data));
    }
    
    public String getUrlParam() {
    	String strUrlParams = "";
		Class<?> clsUrlParam = this.urlParam.getClass();
    	// getFields sees public fields only, so a private or package-private field added to
    	// UrlParam would not reach the query.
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
    			// The exact text check means only a field declared as String or List<String> gets
    			// special handling.
    			if (strType.equals("class java.lang.String"))
        		{
        			strAppendValue = (String)e; 
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				strAppendValue += iter.next();
        				// For a list of "a" and "b" this builds "a,b," with a trailing comma.
        				strAppendValue += ",";
        			} 
				}else{
					strAppendValue += "";
					// Other values use their string form: a boolean true becomes "true".
					strAppendValue += e;
				}
    			
    			if (!strUrlParams.equals("")) {
    				// The first pair starts the string and later ones are prefixed with "&", e.g.
    				// "k=1&m=2".
    				strUrlParams += String.format("&%s=%s", name,strAppendValue);
				}else {
					strUrlParams = String.format("%s=%s", name,strAppendValue);
				}
    		} catch (Exception e) {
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
    			if (strType.equals("class java.lang.String"))
        		{
        			String strData = (String)e;
        			// A non-empty String adds "/" plus the value, e.g. "s1" gives "/s1".
        			if (!strData.equals("")) {
        				strPathUrlParams += "/";
						strPathUrlParams += strData;  
					}
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				String strData = iter.next();
        				// An empty item is skipped, so ["","z"] gives just "/z".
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
        // Each call gives a new Response whose data stays null until parse() decodes a reply.
        return new Response();
    }

    public static class Response extends OSExpressApiResponse {
    	public ResponseData data;
        @Override
        public void parseData(String jsonData) {

            Gson responseGson = new Gson();
            
        	try {
        		// A JsonParseException is printed and swallowed, leaving data unchanged.
        		this.data = responseGson.fromJson(jsonData, ResponseData.class);
        	} catch (JsonParseException e) {
        		e.printStackTrace();
        	}
        	
        }
        
    }
}
