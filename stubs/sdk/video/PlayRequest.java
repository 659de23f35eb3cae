/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): a native play request: the stream's address and credentials as the play paths give them, and the context the player reports its events with; build() gives its JSON.
 */
package video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayRequest {
    private final String token;
    private final JSONArray params = new JSONArray();
    private String context = "";

    public PlayRequest(String token, int channelId, int bateMode, long netsdkId, String deviceId, String userName, String password) {
        this(token, new Object[]{channelId, bateMode, netsdkId, deviceId, userName, password});
    }

    public PlayRequest(String token, int channelId, int streamType, long netsdkId, String deviceId, String userName, String password,
                       long startTime, long endTime, int offset) {
        this(token, new Object[]{channelId, streamType, netsdkId, deviceId, userName, password, startTime, endTime, offset});
    }

    public PlayRequest(String token, String playAddress, String userName, String password, boolean isEncrypt, String encryptKey,
                       double speed, String deviceId, int channelId, int bateMode, boolean isOpt) {
        this(token, new Object[]{playAddress, userName, password, isEncrypt, encryptKey, speed, deviceId, channelId, bateMode, isOpt});
    }

    public PlayRequest(String token, String playAddress, String userName, String password, boolean isEncrypt, String encryptKey,
                       double speed, boolean isPlayBack, int playType, String deviceId, int channelId, int bateMode, boolean isOpt,
                       long startTime, long endTime, String fileId) {
        this(token, new Object[]{playAddress, userName, password, isEncrypt, encryptKey, speed, isPlayBack, playType, deviceId, channelId,
                bateMode, isOpt, startTime, endTime, fileId});
    }

    public PlayRequest(String token, String playAddress, String playHost, boolean isCloud, String encryptKey, int startTime, int timeout,
                       int offset, int speed, String deviceId, int channelId, String recordId, int recordType) {
        this(token, new Object[]{playAddress, playHost, isCloud, encryptKey, startTime, timeout, offset, speed, deviceId, channelId,
                recordId, recordType});
    }

    private PlayRequest(String token, Object[] values) {
        this.token = token;
        for (Object value : values) params.put(value);
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String build() {
        try {
            return new JSONObject().put("className", "PlayRequest").put("context", context).put("token", token).put("params", params).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
