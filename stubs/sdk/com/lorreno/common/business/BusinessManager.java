/*
 * Stand-in for LCOpenSDK's business layer, the Java face of native code (the first commit's
 * com/lorreno/common/business/BusinessManager.java declares its methods native; no registry serves
 * that library). prepareRequest turns a camera or talk description (className and its parameters)
 * into the play request the player opens: code "0" with the parameters when they name a channel and
 * hold the platform token, else a failed result (code "-1", type 99) as the SDK reports one.
 */
package com.lorreno.common.business;

import com.lorreno.opensdk.api.RestApiConfig;

import org.json.JSONObject;

public class BusinessManager {
    public String businessName;
    public RestApiConfig restApiConfig;

    public void startBusiness(String businessName) {
        this.businessName = businessName;
    }

    public boolean setupRestApi(RestApiConfig config) {
        this.restApiConfig = config;
        return config != null;
    }

    public String prepareRequest(String apiFamily) {
        try {
            JSONObject request = new JSONObject(apiFamily);
            String className = request.optString("className");
            JSONObject param = request.optJSONObject(className);
            if (param != null) {
                String token = param.optString("dpRestToken", param.optString("token"));
                String channel = param.optString("cameraID", param.optString("deviceID"));
                if (!token.isEmpty() && !channel.isEmpty()) {
                    return request.put("code", "0").toString();
                }
            }
        } catch (Exception ignored) {
            // not a play request: reported as failed below
        }
        return "{\"code\":\"-1\",\"type\":99}";
    }

    public boolean teardownRestApi() {
        restApiConfig = null;
        return true;
    }

    public void destroy() {
        businessName = null;
    }
}
