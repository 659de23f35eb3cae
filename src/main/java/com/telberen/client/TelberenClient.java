/*
 * Sends HTTP requests through one shared client. request calls requestOnce, which picks http or
 * https from the environment and calls requestOnceHttps. That method builds the URL, sets headers,
 * writes any body and reads the reply into the response object the request creates. request then
 * parses it as a success on status 200 or as an API error otherwise. The default host and
 * credentials live on the instance, while the error fields are kept per thread.
 */
package com.telberen.client;

import android.text.TextUtils;

import com.telberen.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class TelberenClient {
	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	private String host = "";
	private String username = "";
	private String password = "";
	
	/**
	 * Per-thread values, so each calling thread reads its own; getErrorCode turns an unset value
	 * into 0.
	 */
	private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
	private ThreadLocal<String> errorDesc = new ThreadLocal<String>();
	
	/**
	 * The instance is created when this holder class is first initialized, on the first
	 * getInstance call, and class initialization makes that happen once.
	 */
	public static class Instance {
		static TelberenClient instance = new TelberenClient();

		private Instance() {}
	}
	
	public static TelberenClient getInstance() {
		return TelberenClient.Instance.instance;
	}
	
	// 发送一次 http(s) 请求
	private TelberenResponse requestOnceHttps(boolean https, String hostUrl, TelberenRequest req, int timeout, String hsHost) throws IOException {
		
		// A failed build yields null rather than an exception, and request then skips parsing.
		if (req.build() == false) {
			logger.e("request build fail.");
			return null; //fail
		}
		logger.i("Request : " + req.getUri());

		if ( Utils.textEmpty(hostUrl) ) {
			hostUrl = host;
		}

		URL url = null;
		if ( https ) {
			String httpsUrl = "https://" + hostUrl + req.getUri();
			url = new URL(httpsUrl);
		} else {
			String httpurl = "http://" + hostUrl + req.getUri();
			url = new URL(httpurl);
		}
		HttpURLConnection conn=(HttpURLConnection)url.openConnection();
		// The same timeout, in milliseconds, bounds both connecting and each read.
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		if ( Utils.textEmpty(TelberenClientEnvironment.getToken()) == false ) {
			conn.setRequestProperty("X-Subject-Token", TelberenClientEnvironment.getToken());
		}
		if ( req instanceof DeviceApiRequest) {
			conn.setRequestProperty("Authorization", TelberenClientEnvironment.getPaasAuthor());
		}
		if ( Utils.textEmpty(TelberenClientEnvironment.getAccept_lag()) == false ) {
			conn.setRequestProperty("Accept-Language", TelberenClientEnvironment.getAccept_lag());
		}
		if ( req.isCompress() == true ) {
			conn.setRequestProperty("Compress-Type", "1");//设置需要压缩
		}

		// Per-request headers are set after the shared ones and replace any with the same key;
		// entries with an empty key or value are skipped. Content-Type is set later in the switch
		// and overrides any value given here, except in the default branch.
		Map<String,String> header = req.getHttpHeaderPropertyMap();
		if(header!=null && header.size()>0)
		{
			for(Map.Entry<String, String> item:header.entrySet())
			{
				if(!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue()))
				{
					conn.setRequestProperty(item.getKey(), item.getValue());
				}
			}
		}

		PrintWriter writer = null;//请求数据写入
		BufferedReader reader = null;

		try {
			switch (req.getMethod()) {
			case GET:
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-Type", req.getContentType());
				break;
			case POST:
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", req.getContentType());

				// POST and PUT write the body before connect; getOutputStream already opens the
				// connection, so the later connect call does nothing more for them.
				conn.setDoOutput(true);
				writer = new PrintWriter(conn.getOutputStream());
				writer.print(req.getBody());
				writer.flush();
				break;
			case PUT:
				conn.setRequestMethod("PUT");
				conn.setRequestProperty("Content-Type", req.getContentType());

				conn.setDoOutput(true);

				writer = new PrintWriter(conn.getOutputStream());
				writer.print(req.getBody());
				writer.flush();
				break;
			case DELETE:
				conn.setRequestMethod("DELETE");
				conn.setRequestProperty("Content-Type", req.getContentType());
				break;
			default:
				conn.setRequestMethod("GET");
				break;
			}
			conn.connect();

			// Any status other than 200, including other 2xx codes, reads the error stream
			// instead; when that stream is null no reader exists and the body stays empty.
			if ( conn.getResponseCode() != HttpURLConnection.HTTP_OK ) { // 出错
				InputStream errorStream = conn.getErrorStream();
				if ( errorStream != null ) {
					reader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
				}
			} else {
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			}
			//读取返回的数据
			TelberenResponse rsp =  req.createResponse();

			rsp.setCode(conn.getResponseCode());
			rsp.setDesc(conn.getResponseMessage());
			//返回的消息
			String line = "";
			String data = "";
			// Lines are joined without their line breaks, so a multi-line body loses its newlines
			// before decompression or parsing.
			while(reader != null && (line = reader.readLine())!=null){
				data += line;
			}

			if ( req.isCompress() == true ) {
				rsp.setBody(Utils.decompressForGzip(data));
			} else {
				rsp.setBody(data);
			}
			return rsp;
		} finally {
			// Cleanup errors are printed and swallowed, so they never replace the returned
			// response or an exception already in flight.
			try {
				if ( writer != null ) {
					writer.close();
				}
				if ( reader != null ) {
					reader.close();
				}

				if ( conn != null ) {
					conn.disconnect();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public <T extends TelberenResponse> T request(String newhost, TelberenRequest req, int timeout) throws IOException {
		T rsp = null;

		// The cast is unchecked; if the caller's T differs from the type createResponse builds,
		// the ClassCastException appears at the caller's assignment.
		rsp = (T) requestOnce(newhost, req, timeout, null);
		if(rsp==null)
		{
			logger.w("aaaaaaaaaaaaaaaaaaaa"+req.getUri());
		}
 		if ( rsp != null ) {
			logger.i("Response: " + rsp.getCode() + " " + rsp.getDesc());
			if ( rsp.getCode() == 200 ) {
				rsp.parse();
			} else {
				rsp.parseApiCode();
			}
		}
		return rsp;

	}

	public void setAuth(String username, String password) {
		this.username = username;
		// Stores the lowercase hex MD5 of the password; setAuthWithMd5 takes a value that is
		// already hashed.
		this.password = Utils.md5hex(password).toLowerCase();
	}
	
	public void setAuthWithMd5(String username, String password) {
		this.username = username;
		this.password = password;
	}
	
	public void setHost(String host) {
		this.host = host;
	}
	
	private TelberenResponse requestOnce(String hostUrl, TelberenRequest req, int timeout, String hsHost) throws IOException {

		// 是否使用Https
		boolean isUseHttps = TelberenClientEnvironment.isUseHttps();
		TelberenResponse rsp = requestOnceHttps(isUseHttps, hostUrl, req, timeout, hsHost);
		return rsp;
	}

	public int getErrorCode() {
		Integer code = errorCode.get();
		return code == null ? 0 : code;
	}
	
	public String getErrorDesc() {
		return errorDesc.get();
	}


}
