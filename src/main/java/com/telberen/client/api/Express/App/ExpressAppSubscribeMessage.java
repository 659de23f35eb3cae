/*
 * Describes the PUT call Express.App.SubscribeMessage, whose body carries a status, msgData and
 * msgType. Those are the same three string fields that GetMessageSubscribeStatus returns. The URL
 * and path holders are placeholders, so build passes empty query and path strings together with
 * the Gson-serialized body, and the reply parses into a placeholder object.
 */
package com.telberen.client.api.Express.App;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.List;

public class ExpressAppSubscribeMessage extends OSExpressApiRequest{
	
	// 请求数据
	public RequestData data = new RequestData();
	// 路径参数
	public UrlPathParam urlPathParam = new UrlPathParam();
	// url参数
	public UrlParam urlParam = new UrlParam();

	/**
	 * Fields left null are omitted by Gson's default settings, so only the values that were set
	 * appear in the body.
	 */
	public static class RequestData{
		public String status;
		public String msgData;
		public String msgType;
	}
	/**
	 * Only skipped names, so getUrlPathParam yields "".
	 */
	public static class UrlPathParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	/**
	 * No real reply fields; parseData keeps only values named _nouse or hasFieldOf_nouse.
	 */
	public static class ResponseData{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class Response extends OSExpressApiResponse{
		public ResponseData data;
		public void parseData(String content){
			Gson gson = new Gson();
			try{
				// A JsonParseException is printed and swallowed, leaving data null on a new
				// Response.
				data = gson.fromJson(content, ResponseData.class);
			}catch(JsonParseException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * These two names exist only to fill empty holders and must not reach the URL.
	 */
	private boolean isDefauleField(String strKey){
		if(strKey.equals("_nouse")||strKey.equals("hasFieldOf_nouse"))
			return true;
		else
			return false;
	}

	/**
	 * 生成了一个Express的api请求参数格式：
	 * @return 成功调用返回true 错误返回false
	 */
	public boolean build(){
		Gson gson = new Gson();

		// The verb is PUT and the query and path strings are empty, so every value in the request
		// comes from data.
		return buildExpressApi("PUT", getUrlParam(),
				getUrlPathParam(),
				"Express.App.SubscribeMessage",
				gson.toJson(data));

	}

	/**
	 * Skipping placeholders and null fields, the method emits name=value joined by "&". A
	 * List<String> becomes its items each followed by a comma, and other types use their string
	 * form, so true becomes "true". Reflection or cast errors are rethrown as a RuntimeException.
	 */
	public String getUrlParam() {
		Field[] fields = urlParam.getClass().getFields();
		Object obj;
		String filed_name;
		String filed_url_param = "";
		for (Field field : fields) {
			filed_name = field.getName();
			if (isDefauleField(filed_name))
				continue;
			try {
				obj = field.get(urlParam);
				if (obj != null) {
					String strGTName = field.getGenericType().toString();
					String filed_value;
					if (strGTName.equals("class java.lang.String")) {
						filed_value = (String) obj;
					} else if (strGTName.equals("java.util.List<java.lang.String>")) {
						List<String> strings = (List<String>) obj;
						filed_value = "";
						for (String item : strings) {
							filed_value += item + ",";
						}
					} else {
						filed_value = "" + obj;
					}
					if (!filed_url_param.equals("")) {
						filed_url_param += String.format("&%s=%s", filed_name,
								filed_value);
					} else {
						filed_url_param = String.format("%s=%s", filed_name,
								filed_value);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return filed_url_param;

	}

	/**
	 * Non-empty String fields and list items each add "/value", while empty ones and non-string
	 * fields are skipped.
	 */
	public String getUrlPathParam() {
		Field[] fields = urlPathParam.getClass().getFields();
		Object obj;
		String filed_name;
		String filed_url_param = "";
		for (Field field : fields) {
			filed_name = field.getName();
			if (isDefauleField(filed_name))
				continue;
			try {

				obj = field.get(urlPathParam);
				if (obj != null) {
					String strGTName = field.getGenericType().toString();
					if (strGTName.equals("class java.lang.String")) {
						String filed_value = (String) obj;

						if (!filed_value.equals(""))
							filed_url_param += "/" + filed_value;
					} else if (strGTName.equals("java.util.List<java.lang.String>")) {
						List<String> strings = (List<String>) obj;
						for (String item : strings) {
							if (item.equals(""))
								continue;
							filed_url_param += "/" + item;
						}
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return filed_url_param;
	}


	/**
	 * Hands back the Response subtype for this call, which is parsed into a placeholder object.
	 */
	public TelberenResponse createResponse(){
		return new Response();
	}

}
