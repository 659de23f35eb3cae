/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the native talk request builder of the open cloud talk paths; build() gives its JSON.
 */
package audiotalk;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkRequest {
    private final JSONObject json = new JSONObject();

    public TalkRequest(String token, long netsdk, String deviceID, String userName, String password, boolean isEncrypt,
                         int channel, boolean isOpt) {
        put("className", "NetSDKTalk");
        put("token", token);
        put("netsdk", netsdk);
        put("deviceID", deviceID);
        put("channel", channel);
    }

    public TalkRequest(String token, String playAddress, String deviceID, boolean isEncrypt, String psk) {
        put("className", "RTSPTalk");
        put("token", token);
        put("playAddress", playAddress);
        put("deviceID", deviceID);
        put("isEncrypt", isEncrypt);
    }

    public void setSampleDepth(int sampleDepth) {
        put("sampleDepth", sampleDepth);
    }

    public void setPackType(int packType) {
        put("packType", packType);
    }

    public void setEncodeType(int encodeType) {
        put("encodeType", encodeType);
    }

    public String build() {
        return json.toString();
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
