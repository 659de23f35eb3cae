/*
 * Sends a POST whose body lists user ids, organization codes, and channel codes paired with
 * organization codes. The caller adds entries to data.userIds, data.orgs and data.channels before
 * build. build serializes data with Gson, builds a query string and a path string that are both
 * empty here, and passes them with the API name to buildExpressApi. createResponse returns a
 * Response whose parseData reads the reply into ResponseData, which has only placeholder fields.
 */
package com.telberen.client.api.DevicesManager.Collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DevicesManagerCollectionShare extends OSExpressApiRequest {
	/**
	 * 外层参数类
	 */
	public RequestData data = new RequestData();

	/**
	 * Url PathParamlist参数类
	 */
	public UrlPathParam urlPathParam = new UrlPathParam();
	
	/**
	 * Url Param参数，在" ?不含"后面 按照业务参数传入
	 */
	public UrlParam urlParam = new UrlParam();
	
	/**
	 * 构造业务实例
	 * @return build 是否成功
	 */
	@Override
	public boolean build() {
		// With nothing added the body is {"userIds":[],"orgs":[],"channels":[]}. Adding one
		// OrgsElement with orgCode "X" makes orgs [{"orgCode":"X"}].
		Gson gson = new Gson();
		return this.buildExpressApi(
				 "POST"
				, getUrlParam()
				, getUrlPathParam()
				, "DevicesManager.Collection.Share"
				, gson.toJson(data)
				);
	}
	
	/*

	 *Json响应参数类
	 */
	public static class ResponseData {
		/**
		 * Placeholders: Gson sets them only from keys with these exact names and ignores other
		 * keys in the reply.
		 */
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	
	/*
	 *Request初始化内部类
	 * 以下为生成RequestData瞬时内部类
	 *  
	*/	
	public static class RequestData{	
	//请求参数userIds
		public List<String> userIds = new ArrayList<String>();
	//请求参数orgs
		public List<OrgsElement> orgs = new ArrayList<OrgsElement>();
			/**
			 * Each entry is sent as an object with a single orgCode key. A null orgCode gives {},
			 * since Gson drops null fields by default.
			 */
			public static class OrgsElement {
				public String orgCode;
			}
	//请求参数channels
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			/**
			 * A channel is named by its own code plus an orgCode, sent together in one object.
			 */
			public static class ChannelsElement {
				public String channelCode;
				public String orgCode;
			}
			
	}
	
	/*
	 *Request初始化内部类
	 *以下为生成UrlPathParam瞬时内部类
	 * 
	*/
	public static class UrlPathParam{	
	//url path参数
		public int _nouse;
	    public boolean hasFieldOf_nouse;
	}

	/*
	* 拼装UrlParam参数
	*/
	public static class UrlParam{	
	/* url param参数 
	* 不包括?   	
	*/
		public int _nouse;
	    public boolean hasFieldOf_nouse;
	}
	
	/*
	 *判断是否添加参数
	 */
	private boolean isDefauleField(String key){		
		// Matching is exact, so only these two names are kept out of the URL.
		if (key.equals("_nouse") || key.equals("hasFieldOf_nouse")){
			return true;
		}
		return false;		
	}	
	
	/*
	 * 返回urlparam赋值参数
	 */	
	public String getUrlParam() {
		// UrlParam contains only the two skipped fields, so the loop adds nothing and the result
		// is "".
		Field[] field = urlParam.getClass().getFields();
		String UrlParamStr = "";
		for (Field fie : field) {
			String mOrigonInputType;
			String mInputValue;
			mOrigonInputType = fie.getName();
			if(isDefauleField(mOrigonInputType)){
				continue;
			}
			else {
				try {
					mInputValue = new String();
					Object mValue = fie.get(urlParam);
					if(mValue != null){
						// The type text picks between the String, List<String> and fallback
						// branches; the fallback turns int 7 into "7".
						String mType = fie.getGenericType().toString();
						if(mType.equals("class java.lang.String")){	
							mInputValue = (String)mValue;
						}	
						else if(mType.equals("java.util.List<java.lang.String>")){
								List<String> valueList = (List<String>)mValue;
								mInputValue = "";
								for(String str : valueList){
									// A comma follows each element, so ["a","b"] gives "a,b,".
									mInputValue = mInputValue + str + ",";
								}						
						}
						else{
							mInputValue = mInputValue + mValue;
						}
						
						// Only the first pair has no ampersand in front of it.
						if (!UrlParamStr.equals("")) {
							UrlParamStr = UrlParamStr + String.format("&%s=%s", mOrigonInputType, mInputValue);
						} 
						else {
							UrlParamStr = String.format("%s=%s", mOrigonInputType, mInputValue);
						}
					}
				} catch (Exception e) {
					// Failures reading or casting a field become an unchecked exception.
					throw new RuntimeException("getUrlParam invocation has error");				
				}						
			}
		}
		
		return UrlParamStr;
	}
	/*
	 * 返回urlpathparam赋值参数
	 */
	public String getUrlPathParam() {
		// UrlPathParam has only placeholders, so the path stays empty. A String field would add
		// "/value" when non-empty.
		Field[] field = urlPathParam.getClass().getFields();
		String UrlPathParamStr = "";
		for (Field fie : field) {
			String mOrigonInputType;
			String mInputValue;
			mOrigonInputType = fie.getName();
			if(isDefauleField(mOrigonInputType)){
				continue;
			}
			else {
				try {
					Object mValue = fie.get(urlPathParam);
					
					// Boxed primitives are never null, and only String or List<String> values add
					// segments; other types are passed over.
					if(mValue != null){
						String mType = fie.getGenericType().toString();
						if(mType.equals("class java.lang.String")){
							mInputValue = (String)mValue;
							if (!mInputValue.equals("")) {
								UrlPathParamStr = UrlPathParamStr + "/" + mValue;
							} 
						}
						else if(mType.equals("java.util.List<java.lang.String>")){
							List<String> pathStrList = (List<String>)mValue;
							for(String pathStr : pathStrList){
								if (!pathStr.equals("")) {
									UrlPathParamStr = UrlPathParamStr + "/" + pathStr;
								}					
							}					
						}	
					}
				} catch (Exception e) {
					// Reflection errors surface with this fixed message.
					throw new RuntimeException("getPathUrlParam invocation has error");				
				}						
			}
	}
		return UrlPathParamStr;
	}
	
	/*
	 *创建运行结果响应
	 */	
	@Override
	public TelberenResponse createResponse() {
		// Each call returns a fresh Response for this request's reply.
		return new Response();
	}
	
	/**
	 * 
	 * Response
	 *
	 */
	public static class Response extends OSExpressApiResponse {
	
		/**
		 * serviceResponse Data body
		 */
		public ResponseData data;

		/**
		 * 记录响应数据
		 * @param dataJson
		 */
		@Override
		public void parseData(String dataJson) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, leaving data unchanged.
				data = gson.fromJson(dataJson,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}		
		}
		
	}
}
