/*
 * Prepares GET or POST requests that carry an application/xml content type. They come either from
 * a single "METHOD uri" string or from method-specific calls. Every path leads to one private
 * builder, which rejects a null URI before it sets anything.
 */
package com.telberen.client;

import cn.hutool.core.codec.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DmsApiRequest extends TelberenRequest {

	/**
	 * Captured when the object is created, so replacing the environment logger later has no effect
	 * on this request.
	 */
	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	//获取sha1
	private String base64sha1(String uri) {		
		try {		
			MessageDigest shaDigest = MessageDigest.getInstance("SHA-1");
		    byte[] bytes = shaDigest.digest(uri.getBytes());
			String base64Value = Base64.encode(bytes);
			return base64Value;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	//DMS build
	private boolean buildDmsApi(Method method, String uri, String body) {
		
		// Returning before any setter runs leaves the request's earlier method, URI and body
		// unchanged.
		if ( uri == null ) {
			logger.e("DmsApiRequest build uri null");
			return false;
		}
		
		String realuri = uri;

		setMethod(method);
		setUri(realuri);
		setBody(body);
		
		setContentType("application/xml");
		
		return true;
	}

	public boolean buildDmsApi(String methodAndUri, String body) {
		// The prefix must be upper case and followed by one space: "GET /a/b" gives "/a/b" and
		// "POST /x" gives "/x". "get /a" or "PUT /a" is logged and returns false.
		if ( methodAndUri.startsWith("GET ") ) {
			String uri = methodAndUri.substring(4);
			return buildDmsApiGet(uri);
		} else if ( methodAndUri.startsWith("POST ") ) {
			String uri = methodAndUri.substring(5);
			return buildDmsApiPost(uri, body);
		} else {
			logger.e("DmsApiRequest build methodAndUri malformat");
			return false;
		}
	}

	public boolean buildDmsApiGet(String uri) {
		// A GET always goes out with a null body.
		return buildDmsApi(Method.GET, uri, null);
	}

	public boolean buildDmsApiPost(String uri, String body) {
		return buildDmsApi(Method.POST, uri, body);
	}
}
