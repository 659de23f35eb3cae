/*
 * Sends a GET whose reply lists organizations. The body, path and query holders contain only the
 * two placeholder fields, so the caller has no input to set. build turns the holders into a JSON
 * body, a query string and a path string, passes them with the API name to buildExpressApi, and
 * returns its result. createResponse gives a Response whose parseData fills ResponseData with the
 * results list and totalCount from the reply.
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

public class DevicesManagerCollectionOrganizationsQuery extends OSExpressApiRequest {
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
		// Gson does not skip the placeholders, so the body string built here is
		// {"_nouse":0,"hasFieldOf_nouse":false}. isDefauleField only filters URL parameters.
		Gson gson = new Gson();
		return this.buildExpressApi(
				 "GET"
				, getUrlParam()
				, getUrlPathParam()
				, "DevicesManager.Collection.OrganizationsQuery"
				, gson.toJson(data)
				);
	}
	
	/*

	 *Json响应参数类
	 */
	public static class ResponseData {
		/**
		 * Starts as an empty list, so if the reply has no results key the field is an empty list
		 * rather than null. This holds because Gson builds the object through its no-argument
		 * constructor.
		 */
		public List<ResultsElement> results = new ArrayList<ResultsElement>();
		/**
		 * An int, so a missing totalCount key leaves 0.
		 */
		public int totalCount;
			/**
			 * Each element carries the same six keys that the add call sends as orgInfo, read by
			 * name from each array entry.
			 */
			public static class ResultsElement {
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
	 * 以下为生成RequestData瞬时内部类
	 *  
	*/	
	public static class RequestData{	
	//占位参数
		public int _nouse;
	    public boolean hasFieldOf_nouse;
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
		// Both checks are exact and case-sensitive, so a field called _NoUse would not be skipped.
		if (key.equals("_nouse") || key.equals("hasFieldOf_nouse")){
			return true;
		}
		return false;		
	}	
	
	/*
	 * 返回urlparam赋值参数
	 */	
	public String getUrlParam() {
		// UrlParam holds only skipped fields, so this returns an empty string. Any new public
		// field would be formatted by the branches below.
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
						String mType = fie.getGenericType().toString();
						// The String branch matches the text "class java.lang.String" that
						// getGenericType gives for a plain String field.
						if(mType.equals("class java.lang.String")){	
							mInputValue = (String)mValue;
						}	
						else if(mType.equals("java.util.List<java.lang.String>")){
								List<String> valueList = (List<String>)mValue;
								mInputValue = "";
								for(String str : valueList){
									// Every element, including the last, gets a comma after it, so
									// ["x"] becomes "x,".
									mInputValue = mInputValue + str + ",";
								}						
						}
						else{
							mInputValue = mInputValue + mValue;
						}
						
						// Pairs are joined with "&", with none before the first.
						if (!UrlParamStr.equals("")) {
							UrlParamStr = UrlParamStr + String.format("&%s=%s", mOrigonInputType, mInputValue);
						} 
						else {
							UrlParamStr = String.format("%s=%s", mOrigonInputType, mInputValue);
						}
					}
				} catch (Exception e) {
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
		// UrlPathParam here has only placeholder fields, so no segment is added and the path is
		// empty.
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
					
					// Field.get boxes int and boolean values, so they are never null. Only String
					// or List<String> fields reach the path.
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
					// Reflection and cast failures become an unchecked exception with a fixed
					// message.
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
				// If parsing throws JsonParseException, the trace is printed and data is left as
				// it was.
				data = gson.fromJson(dataJson,ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}		
		}
		
	}
}
