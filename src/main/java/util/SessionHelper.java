package util;

import com.telberen.client.TelberenClientEnvironment;

/**
 * 当前视频平台会话：登录后由心跳刷新的 token
 */
public class SessionHelper {

    public static String getSessionId() {
        return TelberenClientEnvironment.getToken();
    }
}
