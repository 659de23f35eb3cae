/*
 * Holds process-wide static settings: a token, client identity, push ID, project, an accept
 * language, a PaaS author value, an HTTPS flag and the shared logger. Every string starts empty
 * apart from the accept language, which starts as "zh-CN". CivilApiRequest reads the client type,
 * MAC, push ID and project each time it builds a body, so changes apply to later builds. Request
 * and response objects read the logger once, when they are created.
 */
package com.telberen.client;

public abstract class TelberenClientEnvironment {
	private static String accept_lag = "zh-CN";

	private static String token = "";
	private static String clientType = "";
	private static String clientMac = "";
	private static String clientPushId = "";
	private static String project = "";
	private static String paasAuthor = "";
	private static boolean useHttps = false; // 是否使用Https

	/**
	 * A default logger exists from the start, so getLogger has a value before setLogger is called.
	 */
	private static BaseLogger logger = new BaseLogger();
	
	/**
	 * Objects created earlier keep the logger they already hold, so replace it before making
	 * requests.
	 */
	public static void setLogger(BaseLogger logger) {
		TelberenClientEnvironment.logger = logger;
	}
	
	public static BaseLogger getLogger() {
		return logger;
	}
	/**
	 * Only the logger held now is toggled. A logger installed later with setLogger keeps its own
	 * flag.
	 */
	public static void setLogEnalbe(boolean enable) {
		logger.setLogEnable(enable);
	}
	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		TelberenClientEnvironment.token = token;
	}

	public static String getClientType() {
		return clientType;
	}

	public static String getClientMac() {
		return clientMac;
	}

	/**
	 * The type and the MAC are always set together, and there is no setter for just one of them.
	 */
	public static void setClient(String clientType, String clientMac) {
		TelberenClientEnvironment.clientType = clientType;
		TelberenClientEnvironment.clientMac = clientMac;
	}

	public static String getAccept_lag()
	{
		return accept_lag;
	}
	public static void setAccept_lag(String lag)
	{
		accept_lag = lag;
	}

	public static void setClientPushId(String pushId)
	{
		clientPushId = pushId;
	}

	public static String getClientPushId() {
		return clientPushId;
	}

	public static void setProject(String pro) {
		project = pro;
	}

	public static String getProject() {
		return project;
	}

	public static void setPaasAuthor(String paasAuthor)
	{
		TelberenClientEnvironment.paasAuthor = paasAuthor;
	}

	public static String getPaasAuthor()
	{
		return TelberenClientEnvironment.paasAuthor;
	}

	public static boolean isUseHttps() {
		return useHttps;
	}

	public static void setUseHttps(boolean useHttps) {
		TelberenClientEnvironment.useHttps = useHttps;
	}
}
