/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the parameters of one play: read from the play JSON (className and the object under it) or set one by one.
 */
package com.lorreno.opensdk.media;

import org.json.JSONObject;

public class VideoPlayParameter {
    private String jsonString;
    private String token;
    private String deviceID;
    private String encryptKey;
    private int channelID;
    private int bateMode;
    private int platForm;
    private int playType;
    private long startTime;
    private long endTime;
    private String fileId;
    private int offsetTime;
    private boolean isP2pUrl;
    private boolean throwP2PAuthErr;

    public VideoPlayParameter setJsonString(String jsonString) {
        this.jsonString = jsonString;
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONObject param = root.optJSONObject(root.optString("className"));
            if (param != null) {
                token = param.optString("token", token);
                deviceID = param.optString("deviceID", deviceID);
                channelID = param.optInt("channelID", channelID);
                platForm = param.optInt("platForm", platForm);
            }
        } catch (Exception ignored) {
        }
        return this;
    }

    public String getJsonString() {
        return jsonString;
    }

    public VideoPlayParameter setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public VideoPlayParameter setDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public VideoPlayParameter setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public VideoPlayParameter setChannelID(int channelID) {
        this.channelID = channelID;
        return this;
    }

    public int getChannelID() {
        return channelID;
    }

    public VideoPlayParameter setBateMode(int bateMode) {
        this.bateMode = bateMode;
        return this;
    }

    public int getBateMode() {
        return bateMode;
    }

    public VideoPlayParameter setPlatForm(int platForm) {
        this.platForm = platForm;
        return this;
    }

    public int getPlatForm() {
        return platForm;
    }

    public VideoPlayParameter setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public int getPlayType() {
        return playType;
    }

    public VideoPlayParameter setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public VideoPlayParameter setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public VideoPlayParameter setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getFileId() {
        return fileId;
    }

    public VideoPlayParameter setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
        return this;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setIsP2pUrl(boolean isP2pUrl) {
        this.isP2pUrl = isP2pUrl;
    }

    public boolean getIsP2pUrl() {
        return isP2pUrl;
    }

    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        this.throwP2PAuthErr = throwP2PAuthErr;
    }

    public boolean isThrowP2PAuthErr() {
        return throwP2PAuthErr;
    }
}
