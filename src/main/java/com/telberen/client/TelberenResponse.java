/*
 * Base for parsed responses: subclasses implement parse() to fill the protected apiRetCode and
 * apiRetDesc from the body, alongside code, desc, authenticate and body, which only their setters
 * change.
 */
package com.telberen.client;

/**
 * telberen 消息响应的基类
 *
 */
public abstract class TelberenResponse {
	/**
	 * Both success constants are 1000, so a check against either gives the same result.
	 */
	public final static int API_SUCCESS = 1000;
	
	public final static int CODE_SUCCESS = 1000;
	
	public abstract void parse();
	
    /* API 返回码 */
	protected int apiRetCode = 0;
	
    protected String strApiRetCode = null;

    /* API 返回消息描述 */
    protected String apiRetDesc;
    
	private int code;
	
	private String desc;
	
	private String authenticate;
	
	private String body;
	
	public TelberenResponse() {
	}
	
	public int getApiRetCode(){
		return apiRetCode;
	}
	
	public String getApiRetCodeStr(){
		return strApiRetCode;
	}
	
	public String getApiRetDesc(){
		return apiRetDesc;
	}
	
	public String getAuthenticate() {
		return authenticate;
	}
	
	public String getBody() {
		return body;
	}
	
	public int getCode() {
		return code;
	}
	
	public abstract String getDateHeader();
	
	public String getDesc() {
		return desc;
	}
	
	/**
	 * Does nothing here, so calling it has no effect unless a subclass overrides it.
	 */
	public void parseApiCode() {
		
	}
    
	public void setApiRetCodeStr(String strApiRetCode){
		this.strApiRetCode = strApiRetCode;
	}
	
	public void setAuthenticate(String authenticate) {
		this.authenticate = authenticate;
	}
	
	public void setBody(String body) {
		this.body = body;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
}
