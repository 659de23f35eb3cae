/*
 * Prepares the "Account.User.DeleteSession" call and decodes its reply. build() serializes data to
 * JSON with Gson, builds a query string from the public fields of urlParam and a path suffix from
 * those of urlPathParam by reflection, and hands them with the method "POST" to buildExpressApi.
 * createResponse() gives a Response whose parseData Gson-decodes the payload into ResponseData.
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

public class AccountUserDeleteSession extends OSExpressApiRequest {
    public RequestData data;
    
    public static class RequestData {
		public String token;
		public String userName;
	}
    
    public static class ResponseData {
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}

	public UrlPathParam urlPathParam;
    public static class UrlPathParam {
    	/**
    	 * UrlPathParam and UrlParam hold only these two placeholders, which isDefauleField skips,
    	 * so as declared getUrlPathParam and getUrlParam both return "".
    	 */
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}
    
    public UrlParam urlParam;
    public static class UrlParam {
    	public boolean hasFieldOf_nouse;
		public int _nouse;
	}
    
    public AccountUserDeleteSession() {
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
        return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Account.User.DeleteSession", requestGson.toJson(this.data));
    }
    
    public String getUrlParam() {
    	String strUrlParams = "";
		Class<?> clsUrlParam = this.urlParam.getClass();
    	// getFields returns public fields only, inherited ones included, in an order the JVM does
    	// not promise, so the order of query pairs is not fixed.
    	Field []fields = clsUrlParam.getFields();
    	//获取成员字段
    	
    	for(Field field:fields){
    		String name = field.getName();
    		if (isDefauleField(name)) {
				continue;
			}
    		try {
    			Object e = field.get(this.urlParam);
    			// Null reference fields are skipped; primitive fields come back boxed and are
    			// never null, so they are always emitted.
    			if (null == e) {
    				continue;
    			}
    			//判断字段实例的类型
    			Type type = field.getGenericType();
    			String strAppendValue = "";
    			String strType = type.toString();
    			// Types are matched by their text form: "class java.lang.String" for a plain
    			// String, "java.util.List<java.lang.String>" for a list of strings.
    			if (strType.equals("class java.lang.String"))
        		{
        			strAppendValue = (String)e; 
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				// Every item gets a trailing comma, so a list of "a" and "b" yields
        				// "a,b,".
        				strAppendValue += iter.next();
        				strAppendValue += ",";
        			} 
				}else{
					strAppendValue += "";
					strAppendValue += e;
				}
    			
    			// The first pair has no leading "&": fields id="7" then n=5 give "id=7&n=5".
    			if (!strUrlParams.equals("")) {
    				strUrlParams += String.format("&%s=%s", name,strAppendValue);
				}else {
					strUrlParams = String.format("%s=%s", name,strAppendValue);
				}
    		} catch (Exception e) {
				// Any failure inside the try, a bad cast included, surfaces as this
				// RuntimeException.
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
        			// An empty String adds nothing; "u1" adds "/u1".
        			if (!strData.equals("")) {
        				strPathUrlParams += "/";
						strPathUrlParams += strData;  
					}
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				String strData = iter.next();
        				// Empty items are skipped, so ["x","","y"] adds "/x/y".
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
        		// If the JSON does not fit ResponseData, the stack trace is printed and data keeps
        		// its earlier value, null on a fresh Response.
        		this.data = responseGson.fromJson(jsonData, ResponseData.class);
        	} catch (JsonParseException e) {
        		e.printStackTrace();
        	}
        	
        }
        
    }
}
