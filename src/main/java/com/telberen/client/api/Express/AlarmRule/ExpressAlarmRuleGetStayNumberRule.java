/*
 * Describes the GET call Express.AlarmRule.GetStayNumberRule and turns its three holder objects
 * into the pieces passed to buildExpressApi. build reads urlParam into a query string, reads
 * urlPathParam into slash-prefixed path segments and serializes data to JSON with Gson, so the
 * holders must be filled before build is called. The reply text goes through Response.parseData
 * into ResponseData: one rule with its threshold, plus a list of channels that each carry their
 * own device rules.
 */
package com.telberen.client.api.Express.AlarmRule;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.OSExpressApiRequest;
import com.telberen.client.OSExpressApiResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressAlarmRuleGetStayNumberRule extends OSExpressApiRequest{
	
	// 请求数据
	public RequestData data = new RequestData();
	// 路径参数
	public UrlPathParam urlPathParam = new UrlPathParam();
	// url参数
	public UrlParam urlParam = new UrlParam();

	/**
	 * Carries no real input, but Gson still writes primitive fields, so the body sent is an object
	 * with _nouse as 0 and hasFieldOf_nouse as false.
	 */
	public static class RequestData{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}
	public static class UrlPathParam{
				/**
				 * The only path value: getUrlPathParam turns id "42" into "/42", while null or ""
				 * adds no segment.
				 */
				public String id;
	}
	/**
	 * Holds only the two names isDefauleField filters out, so getUrlParam returns "" for this
	 * call.
	 */
	public static class UrlParam{
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class ResponseData{
		public List<ChannelRulesElement> channelRules = new ArrayList<ExpressAlarmRuleGetStayNumberRule.ResponseData.ChannelRulesElement>();
		public int ruleId;
		public int ruleThreshold;
		public String ruleName;
		public static class ChannelRulesElement{
			public String channelId;
			public int abnormal;
			public String channelName;
			public List<DeviceRulesElement> deviceRules = new ArrayList<ExpressAlarmRuleGetStayNumberRule.ResponseData.ChannelRulesElement.DeviceRulesElement>();
			public static class DeviceRulesElement{
				public String deviceRuleCode;
				public String deviceRuleName;
			}
		}
	}
	public static class Response extends OSExpressApiResponse{
		public ResponseData data;
		public void parseData(String content){
			Gson gson = new Gson();
			try{
				// If the text does not parse, the trace is printed and data keeps its old value,
				// which is null on a fresh Response, so readers of data must allow for null.
				data = gson.fromJson(content, ResponseData.class);
			}catch(JsonParseException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lists the two placeholder names that the URL and path builders skip; the JSON body built
	 * from data is not filtered by this check.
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
		// Both builders are evaluated before buildExpressApi runs, so a reflection failure in
		// either one throws before any request is formed.
		return buildExpressApi("GET", getUrlParam(),
				getUrlPathParam(),
				"Express.AlarmRule.GetStayNumberRule",
				gson.toJson(data));

	}

	/**
	 * Builds name=value pairs from each non-null public field of urlParam and joins them with "&",
	 * in whatever order getFields returns them. A String is used as it is, a List<String> becomes
	 * each item followed by a comma (["a","b"] gives "a,b,"), and any other type uses its string
	 * form, so an int 3 gives "3". Any exception is rethrown as a RuntimeException with a fixed
	 * message.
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
	 * Each non-empty String field adds "/value", and each non-empty item of a List<String> adds
	 * its own segment, so ["a","","b"] gives "/a/b". Fields of any other type, such as int, add
	 * nothing. A null list item fails in equals and surfaces as the RuntimeException below.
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
	 * Gives the caller this call's Response, whose parseData fills the nested ResponseData.
	 */
	public TelberenResponse createResponse(){
		return new Response();
	}

}
