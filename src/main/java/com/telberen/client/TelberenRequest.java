/*
 * Holds the settings of one outgoing HTTP request: body, URI, method, content type, header map and
 * a compression flag, each with a getter and setter. Subclasses supply build(), which reports
 * success as a boolean, and createResponse(), which returns the response object that goes with the
 * request.
 */
package com.telberen.client;

import java.util.Map;

/**
 * telberen 请求抽象类.
 *
 */
public abstract class TelberenRequest{
    private String body = "";
    /**
     * Stays null until set, and the setter and getter pass the caller's map itself, not a copy.
     */
    private Map<String, String> httpHeaderPropertyMap;
    private String uri = "";
    private String contentType;
    /**
     * Defaults are GET, an empty body and URI, and compression off; contentType starts null.
     */
    private Method method = Method.GET;
    private boolean isCompressRsp = false;
    public TelberenRequest(){
    }
    
    public String getBody() {
		return body;
	}

	public String getContentType() {
		return contentType;
	}

	public Map<String, String> getHttpHeaderPropertyMap() {
		return httpHeaderPropertyMap;
	}

	public Method getMethod() {
		return method;
	}

	public String getUri() {
		return uri;
	}

	public boolean isCompress() {
		return isCompressRsp;
	}
    
	public void setBody(String body) {
		this.body = body;
	}

	public void setCompress(boolean isCompressRsp) {
		this.isCompressRsp = isCompressRsp;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setHttpHeaderPropertyMap(Map<String, String> httpHeaderPropertyMap) {
		this.httpHeaderPropertyMap = httpHeaderPropertyMap;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public abstract boolean build();
    public abstract TelberenResponse createResponse();

    public enum Method {
        GET, POST, PUT, DELETE
    }
}
