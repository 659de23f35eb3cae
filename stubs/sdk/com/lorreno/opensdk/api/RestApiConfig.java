/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the open cloud REST settings (host, port, app id and secret) the business layer is set up with.
 */
package com.lorreno.opensdk.api;

public class RestApiConfig {
    public String host;
    public int port;
    public String appId;
    public String appSecret;
}
