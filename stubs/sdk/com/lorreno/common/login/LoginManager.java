/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the native device login manager; it keeps the log level and the connection infos it is told (there are no device logins to make).
 */
package com.lorreno.common.login;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public int logLevel;
    public final List<String> connectInfos = new ArrayList<>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    public synchronized void reportConnectInfo(int mediaType, String url, int errorCode, String requestId, String errorMessage) {
        connectInfos.add(requestId + " " + mediaType + " " + url + " " + errorCode + " " + errorMessage);
    }

    public synchronized void setConnectInfoConfig(int port, String address, int protocol, String requestId, String talkRequestId) {
        connectInfos.add(requestId + " " + talkRequestId + " " + address + ":" + port + " " + protocol);
    }
}
