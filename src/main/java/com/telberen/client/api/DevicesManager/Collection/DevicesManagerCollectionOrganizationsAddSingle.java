/*
 * Sends a PUT that adds one organization. The caller fills data.orgInfo and urlPathParam.orgCode,
 * then calls build. build turns data into JSON with Gson, uses reflection to turn the two URL
 * holders into a query string and a path string, and passes them with the API name to
 * buildExpressApi. Fields are read only when build runs, so they must be set before it.
 * createResponse supplies a Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.DevicesManager.Collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class DevicesManagerCollectionOrganizationsAddSingle extends OSExpressApiRequest {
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
		// With a fresh RequestData the body is an orgInfo object holding childNum 0, hasData false
		// and sort 0. By default Gson leaves out the null name, orgCode and parentOrgCode.
		Gson gson = new Gson();
		// The query string is passed before the path string, and the result of buildExpressApi is
		// returned unchanged.
		return this.buildExpressApi(
				 "PUT"
				, getUrlParam()
				, getUrlPathParam()
				, "DevicesManager.Collection.OrganizationsAddSingle"
				, gson.toJson(data)
				);
	}
	
	/*

	 *Json响应参数类
	 */
	public static class ResponseData {
		
		/**
		 * Placeholder fields: Gson fills them only if the reply has keys with these exact names,
		 * and it ignores every other key.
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
	//请求参数orgInfo
	public	OrgInfo orgInfo = new OrgInfo(); 
		
			/**
			 * Serialized as the nested orgInfo object. The int and boolean fields cannot be null,
			 * so they are always sent, as 0 or false when unset.
			 */
			public static class OrgInfo {	
				public int childNum;
				public boolean hasData;
				public String name;
				public String orgCode;
				public String parentOrgCode;
				public int sort;
			}	
	}
	
	/*
	 *Request初始化内部类
	 *以下为生成UrlPathParam瞬时内部类
	 * 
	*/
	public static class UrlPathParam{	
	//url path参数
		public String orgCode;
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
		// Only these two names are skipped; every other public field of a holder becomes a URL
		// parameter or path segment.
		if (key.equals("_nouse") || key.equals("hasFieldOf_nouse")){
			return true;
		}
		return false;		
	}	
	
	/*
	 * 返回urlparam赋值参数
	 */	
	public String getUrlParam() {
		// getFields lists only public fields, and UrlParam here has just the two skipped
		// placeholders, so the loop adds nothing and the method returns an empty string.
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
						// The generic type text picks the format. A String is used as is, a
						// List<String> is joined with a comma after each element (["a","b"] gives
						// "a,b,"), and anything else is concatenated (int 5 gives "5").
						String mType = fie.getGenericType().toString();
						if(mType.equals("class java.lang.String")){	
							mInputValue = (String)mValue;
						}	
						else if(mType.equals("java.util.List<java.lang.String>")){
								List<String> valueList = (List<String>)mValue;
								mInputValue = "";
								for(String str : valueList){
									mInputValue = mInputValue + str + ",";
								}						
						}
						else{
							mInputValue = mInputValue + mValue;
						}
						
						// Only the first pair has no leading ampersand, so the string grows as
						// a=1, then a=1&b=2.
						if (!UrlParamStr.equals("")) {
							UrlParamStr = UrlParamStr + String.format("&%s=%s", mOrigonInputType, mInputValue);
						} 
						else {
							UrlParamStr = String.format("%s=%s", mOrigonInputType, mInputValue);
						}
					}
				} catch (Exception e) {
					// Any reflection or cast failure surfaces as an unchecked exception with this
					// fixed message.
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
		// Builds the path by adding "/value" for each non-empty String, in field order. An orgCode
		// of "A01" gives "/A01"; a null or empty orgCode gives an empty string.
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
					
					// Null values add nothing, and fields that are neither String nor List<String>
					// are ignored. A list adds one segment per non-empty element, so ["a","","b"]
					// gives "/a/b".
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
		// A new Response is made on each call, so replies from earlier calls are not shared.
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
				// On malformed JSON the stack trace is printed and data keeps its previous value,
				// which is null for a new Response.
				data = gson.fromJson(dataJson,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}		
		}
		
	}
}
