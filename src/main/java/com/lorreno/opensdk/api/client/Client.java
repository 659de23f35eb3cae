/*
 * Sends SDK requests over HttpURLConnection and turns the replies into BaseResponse objects. A
 * caller sets the host first, then calls request with either a BaseRequest or a nested RequestData
 * object, which reflection maps to its enclosing request class. Each attempt builds the request
 * with the shared static count and picks http or https from the host's port suffix. It writes a
 * UTF-8 body for POST and fills a response from createResponse with the status code, message and
 * body. An HTTP 200 whose body fails parse is retried once, and the _cost variants also put the
 * elapsed milliseconds in end[0].
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.BaseLogger;
import com.lorreno.opensdk.api.utils.ssl.TrustAllX509HostnameVerifier;
import com.lorreno.opensdk.api.utils.ssl.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class Client {
	/**
	 * Shared by all instances; it is passed to every build call and only ever grows, through
	 * addCount.
	 */
	private static int count;
	static {
		// This applies to every HttpURLConnection in the JVM, not only to the ones opened here.
		HttpURLConnection.setFollowRedirects(true);
		count = 0;
	}
	private String host;

	/**
	 * Holder idiom: the static block runs on first access to context, so the TLS context is
	 * created once, when the first https request needs it.
	 */
	public static class SingletonHolder {
		private static SSLContext context;

		static {
			try {
				context = SSLContext.getInstance("TLS");
				// Null arguments make the context use the platform's default key managers, trust
				// managers and random source.
				context.init(null, null,
						null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private SingletonHolder() {
		};
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseResponse> T request(BaseRequest request, int timeout)
			throws Exception {
		// Null means build failed; it is returned as is, with no logging or retry.
		BaseResponse response = requestOnce(request, timeout);
		if (response == null)
			return (T) response;
		BaseLogger.i("HTTPResponse: " + response.getCode() + " "
				+ response.getDesc());
		if (response.getCode() == 200) {
			int retry_times = 1;
			// The negated parse is evaluated first, so parse also runs on the retried response.
			// Trace: the first parse is false, retry_times goes from 1 to 0 and a second request
			// is sent. The loop then calls parse on it and exits whatever the result, so at most
			// two requests are made.
			while ((!response.parse(request.getApiId())) && (retry_times != 0)) {
				retry_times--;
				response = requestOnce(request, timeout);
			}
		}
		return (T) response;
	}

	/**
	 * 请求
	 * 
	 * @param <T>
	 * @param data
	 * @return
	 * @throws Exception
	 */
	
	@SuppressWarnings({ "unchecked" })
	public <T> T request(Object data, int timeout) throws Exception {
		String clsName = data.getClass().getName();
		// Any object that is not a nested class named RequestData yields null and sends no
		// request.
		if (!clsName.endsWith("$RequestData")) {
			return null;
		}
		// Example: com.x.FooRequest$RequestData loses its 12-character suffix and becomes
		// com.x.FooRequest. That class needs a public no-argument constructor and a public field
		// named data.
		clsName = clsName.substring(0, clsName.length() - 12);
		@SuppressWarnings("rawtypes")
		BaseRequest request = (BaseRequest) Class.forName(clsName).newInstance();
		request.getClass().getField("data").set(request, data);

		BaseResponse response = request(request, timeout);
		// The payload is unwrapped only on HTTP 200 with an API code of 1000 or 0; every other
		// outcome gives null.
		if (response!=null && response.getCode() == 200 && (response.getApiRetCode().equals("1000") || response.getApiRetCode().equals("0")))
			return (T) response.getClass().getField("data").get(response);
		else
			return null;
	}

	/**
	 * Synchronized on the Client class, so concurrent increments are not lost.
	 */
	public static synchronized void addCount() {
		count++;
	}

	private BaseResponse requestOnce(BaseRequest request, int timeout)
			throws Exception {
		// The current count is handed to build; a false result stops here with null.
		if (!request.build(count)) {
			BaseLogger.e("request building fail.");
			return null;
		}

		BaseLogger.i("HTTPRequest : " + request.getClass().getSimpleName());
		HttpURLConnection conn = null;
		try {
			// 建立连接
			URLConnection uc_temp;
			URL url_temp;
			if (!host.endsWith(":443")) {
				url_temp = new URL("http://" + host + request.getUri());
				uc_temp = url_temp.openConnection();
				conn = (HttpURLConnection) uc_temp;
			} else {
				url_temp = new URL("https://" + host + request.getUri());
				uc_temp = url_temp.openConnection();
				conn = (HttpURLConnection) uc_temp;
				HttpsURLConnection httpsConn;
				httpsConn = (HttpsURLConnection) conn;
				// Uses the JVM default hostname verifier and the socket factory of the shared TLS
				// context.
				httpsConn.setHostnameVerifier(HttpsURLConnection
						.getDefaultHostnameVerifier());
				httpsConn.setSSLSocketFactory(SingletonHolder.context
						.getSocketFactory());
				conn = httpsConn;
			}
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// 设置contenttype
			conn.setRequestProperty("Content-type", request.getContentType());
			conn.setRequestProperty("Connection", "close");
			// 设置参数
			if (timeout > 0) {
				// 设置连接超时时间
				conn.setConnectTimeout(timeout);
				// 设置读取超时时间
				conn.setReadTimeout(timeout);
			}
			// Runs after the common headers, so the request can add to them or replace them.
			request.setHeadvalue(conn);
            if (request.getMethod().equals("POST")) {
            	conn.setRequestMethod("POST");
    			conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write((request.getBody()).getBytes("UTF-8"));
                os.flush();
                os.close();
            } else {
            	conn.setRequestMethod("GET");
            }
			
			
			// For 4xx and 5xx statuses HttpURLConnection throws here, so those replies reach the
			// catch instead of becoming a BaseResponse.
			InputStream in = conn.getInputStream();
			StringBuilder sb = new StringBuilder();
			// Lines are joined with no separator, so the body loses its newlines; any other status
			// leaves the body empty.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(in, "UTF-8"));
				String strTemp = null;
				while ((strTemp = bReader.readLine()) != null) {
					sb.append(strTemp);
				}
				bReader.close();
			}
			in.close();

			// The request decides the concrete response type.
			BaseResponse response = request.createResponse();
			response.setCode(conn.getResponseCode());
			response.setDesc(conn.getResponseMessage());
			response.setBody(sb.toString());
			return response;
		} catch (Exception e) {
			// The exception is logged and rethrown unchanged; finally still disconnects.
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * 请求时间测试
	 * 
	 * @param request  需要请求的数据
	 * @param timeout  超时时间
	 * @throws Exception
	 */
	
	
	@SuppressWarnings("unchecked")
	private BaseResponse requestOnce_cost(BaseRequest request, long[] start, long[] end, int timeout)
			throws Exception {
		if (!request.build(count)) {
			BaseLogger.e("request building fail.");
			return null;
		}

		BaseLogger.i("HTTPRequest : " + request.getClass().getSimpleName());
		HttpURLConnection conn = null;
		try {
			// 建立连接
			URLConnection uc_temp;
			URL url_temp;
			if (!host.endsWith(":443")) {
				url_temp = new URL("http://" + host + request.getUri());
				uc_temp = url_temp.openConnection();
				conn = (HttpURLConnection) uc_temp;
			} else {
				url_temp = new URL("https://" + host + request.getUri());
				uc_temp = url_temp.openConnection();
				conn = (HttpURLConnection) uc_temp;
				HttpsURLConnection httpsConn;
				httpsConn = (HttpsURLConnection) conn;
				httpsConn.setHostnameVerifier(HttpsURLConnection
						.getDefaultHostnameVerifier());
				httpsConn.setSSLSocketFactory(SingletonHolder.context
						.getSocketFactory());
				conn = httpsConn;
			}
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// 设置contenttype
			conn.setRequestProperty("Content-type", request.getContentType());
			conn.setRequestProperty("Connection", "close");
			// 设置参数
			if (timeout > 0) {
				// 设置连接超时时间
				conn.setConnectTimeout(timeout);
				// 设置读取超时时间
				conn.setReadTimeout(timeout);
			}
			request.setHeadvalue(conn);

			// 输出数据流
			
			long t0 = 0, t1 = 0;
            if (request.getMethod().equals("POST")) {
            	conn.setRequestMethod("POST");
    			conn.setDoOutput(true);
        		// Timing starts just before the connection opens, so it covers sending and waiting
        		// until the response is available.
        		t0 = System.currentTimeMillis();
                OutputStream os = conn.getOutputStream();
                os.write((request.getBody()).getBytes("UTF-8"));
                os.flush();
                os.close();
            } else {
            	conn.setRequestMethod("GET");
            	t0 = System.currentTimeMillis();
            	conn.connect();
            }
            
    		
			InputStream in = conn.getInputStream();
			t1 = System.currentTimeMillis();
			// end needs at least one element; the elapsed milliseconds go in end[0].
			end[0] = t1 - t0;
			
			StringBuilder sb = new StringBuilder();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(in, "UTF-8"));
				String strTemp = null;
				while ((strTemp = bReader.readLine()) != null) {
					sb.append(strTemp);
				}
				bReader.close();
			}
			in.close();

			BaseResponse response = request.createResponse();
			response.setCode(conn.getResponseCode());
			response.setDesc(conn.getResponseMessage());
			response.setBody(sb.toString());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
	
	public String getHost() {
		return host;
	}

	public <T extends BaseResponse> T request_cost(BaseRequest request, long[] start,long[] end, int timeout)
			throws Exception {
		BaseResponse response = requestOnce_cost(request, start, end, timeout);
		if (response == null)
			return (T) response;
		BaseLogger.i("HTTPResponse: " + response.getCode() + " "
				+ response.getDesc());
		if (response.getCode() == 200) {
			int retry_times = 1;
			while ((!response.parse(request.getApiId())) && (retry_times != 0)) {
				retry_times--;
				// The retry uses the untimed requestOnce, so end[0] keeps the first attempt's
				// time.
				response = requestOnce(request, timeout);
			}
		}
		return (T) response;
	}
	
	public void setHost(String host) {
		this.host = host;
		// The host is also passed to TrustAllX509TrustManager, so both hold the same value.
		TrustAllX509TrustManager.setHost(host);
	}
	

}
