/*
 * Prepares the "Account.User.SecondLogin" call and decodes its reply. build() serializes the
 * request data with Gson, derives query and path strings from urlParam and urlPathParam by
 * reflection, and passes them with "POST" to buildExpressApi. The Response made by
 * createResponse() Gson-decodes the reply payload into ResponseData, including the nested
 * VersionInfo and the serviceAbilty list.
 */
package com.telberen.client.api.Account.User;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处理登录第二阶段
 *
 */
public class AccountUserSecondLogin extends OSExpressApiRequest {
    public RequestData data;
    
    public static class RequestData {
    	/*客户端类型*/
		public String clientType;
		public String ipAddress;
		public String userName;
		public String encryptType;
		public String mac;
		public String publicKey;
		public String randomKey;
		public String userType;
		/**
		 * All nine fields are plain Strings; Gson writes them under these exact names and, by
		 * default, leaves out any that are null.
		 */
		public String signature;
	}
    
    public static class ResponseData {
    	/*sipCode*/
    	public String sipNum;
    	public VersionInfo versionInfo;
    	public String token;
    	public String secretKey;
    	public String secretVector;
    	public String reused;
    	public String emapUrl;
    	public String userId;
    	/**
    	 * duration and tokenRate are ints, so a reply lacking them reads as 0 rather than null.
    	 */
    	public int duration;
    	public int tokenRate;
    	public String unlockRemainTimes;
    	public String unlockRemainTime;
    	public List<String> serviceAbilty;
    	
    	/**
    	 * Gson builds ResponseData through this no-arg constructor, so versionInfo and
    	 * serviceAbilty stay non-null when the reply omits them and are replaced when it has them.
    	 */
    	public ResponseData() {
    		versionInfo = new VersionInfo();
    		serviceAbilty = new ArrayList<String>();
		}
    	
    	/**
    	 * Decoded from a nested JSON object under the key versionInfo.
    	 */
    	public static class VersionInfo {
    		public String lastVersion;
    		public String updateUrl;
    	}
	}

	public UrlPathParam urlPathParam;
    public static class UrlPathParam {
    	/**
    	 * Both URL classes carry only these placeholder fields, which isDefauleField filters out,
    	 * so the query and path strings are "" as declared.
    	 */
    	public boolean hasFieldOf_nouse;
		public int _nouse;
    }
    
    public UrlParam urlParam;
    public static class UrlParam {
    	public boolean hasFieldOf_nouse;
		public int _nouse;
    }
    
    public AccountUserSecondLogin() {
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
        return this.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "Account.User.SecondLogin", requestGson.toJson(this.data));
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
    			// Null fields are skipped; primitives such as int never are, since get() boxes
    			// them.
    			if (null == e) {
    				continue;
    			}
    			//判断字段实例的类型
    			Type type = field.getGenericType();
    			String strAppendValue = "";
    			String strType = type.toString();
    			if (strType.equals("class java.lang.String"))
        		{
        			strAppendValue = (String)e; 
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				strAppendValue += iter.next();
        				// Each list item is followed by a comma, the last one included: ["p","q"]
        				// gives "p,q,".
        				strAppendValue += ",";
        			} 
				}else{
					strAppendValue += "";
					strAppendValue += e;
				}
    			
    			// The "&" goes only between pairs, so a single field s="v" gives just "s=v".
    			if (!strUrlParams.equals("")) {
    				strUrlParams += String.format("&%s=%s", name,strAppendValue);
				}else {
					strUrlParams = String.format("%s=%s", name,strAppendValue);
				}
    		} catch (Exception e) {
				// Reflective access errors and failed casts alike end here, with one fixed
				// message.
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
        			// An empty String field adds no slash, so it never produces "//".
        			if (!strData.equals("")) {
        				strPathUrlParams += "/";
						strPathUrlParams += strData;  
					}
        		}else if (strType.equals("java.util.List<java.lang.String>")) {
        			List<String> listData = (List<String>)e;
        			Iterator<String> iter = listData.iterator();
        			while(iter.hasNext()) {
        				String strData = iter.next();
        				// Empty list items are dropped: ["a","","b"] yields "/a/b".
        				if (strData.equals("")) {
        					continue;
						}
        				strPathUrlParams += "/";
        				strPathUrlParams += strData;
        			} 
				}
    		} catch (Exception e) {
				// Any failure while building the path ends here with this same fixed message.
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
        		// Runs with the "data" object when the envelope has one, otherwise with the whole
        		// body; on a JsonParseException data keeps its prior value.
        		this.data = responseGson.fromJson(jsonData, ResponseData.class);
        	} catch (JsonParseException e) {
        		e.printStackTrace();
        	}
        	
        }
        
    }
}
