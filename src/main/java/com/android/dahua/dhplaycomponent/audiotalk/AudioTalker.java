/*
 * Wraps an LCOpenSDK_Talk instance so callers drive two-way audio talk through IAudioTalker. The
 * constructor serializes the given AudioBaseTalk to JSON once and keeps that string; startTalk
 * later starts the talk either by pulling token, device ID and key from an LCOpenTalk section or
 * by handing the whole string to the SDK. Every method checks the SDK object first, so after
 * destroy the int methods return -1, getRecvAudioCallBack returns 0, isOptHandleOK returns false
 * and stopTalk does nothing.
 */
package com.android.dahua.dhplaycomponent.audiotalk;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTalker implements IAudioTalker {

    private LCOpenSDK_Talk audioTalker = null;
    private String audioTalkJsonString;

    public AudioTalker(AudioBaseTalk audioBaseTalk) {
        audioTalker = new LCOpenSDK_Talk();
        // Serialized once here, so later changes to audioBaseTalk are not seen by startTalk.
        audioTalkJsonString = audioBaseTalk.toJsonString();
    }

    @Override
    public void destroy() {
        if( audioTalker == null ){
            return;
        }
        // Only drops the references; it does not stop a running talk, sampling or sound first.
        audioTalkJsonString = null;
        audioTalker = null;
    }

    @Override
    public long getRecvAudioCallBack() {
        if( audioTalker != null ){
            return audioTalker.getRecvAudioCallBack();
        }

        return 0;
    }

    @Override
    public boolean isOptHandleOK(String s) {
        if( audioTalker != null ){
            return audioTalker.isOptHandleOK(s);
        }

        return false;
    }

    @Override
    public int playSound() {
        if( audioTalker == null ){
            return -1;
        }

        return audioTalker.playSound();
    }

    @Override
    public int setListener(LCOpenSDK_TalkerListener lcOpenSDK_talkerListener) {
        if( audioTalker == null ){
            return -1;
        }

        audioTalker.setListener(lcOpenSDK_talkerListener);
        // 0 is returned whenever the SDK object exists, whatever setListener does.
        return 0;
    }

    @Override
    public int startSampleAudio() {
        if( audioTalker == null ){
            return -1;
        }
        return audioTalker.startSampleAudio();
    }

    @Override
    public int startTalk() {
        if( audioTalker == null ){
            return -1;
        }

        // LCOpenTalk 参数单独解析后通过 playTalk 发起对讲
        int talkStatus = -1;
        // The substring test matches "LCOpenTalk" anywhere in the JSON, whether as the className
        // value or as the field key that LCOpenTalk.toJsonString writes.
        if( !TextUtils.isEmpty( audioTalkJsonString ) && audioTalkJsonString.contains("LCOpenTalk")) {
            try {
                JSONObject jsSon = new JSONObject(audioTalkJsonString);
                // optString gives the nested object back as text, or an empty string when the key
                // is missing; parsing that empty string throws JSONException and leaves talkStatus
                // at -1.
                String jsString = jsSon.optString("LCOpenTalk");
                JSONObject json = new JSONObject(jsString);
                String token = json.optString("token");
                String deviceID = json.optString("deviceID");
                String key = json.optString("encryptKey");
                audioTalker.playTalk(token, deviceID, key);
                // 0 only means playTalk was reached without a JSON error; playTalk's own outcome
                // is not checked.
                talkStatus = 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Also taken when the JSON string is empty; the SDK receives the string unchanged and
            // its result is returned.
            talkStatus = audioTalker.playTalkWithJsonString(audioTalkJsonString);
        }

        return talkStatus;
    }

    @Override
    public int stopSampleAudio() {
        if( audioTalker == null ){
            return -1;
        }
        return audioTalker.stopSampleAudio();
    }

    @Override
    public int stopSound() {
        if( audioTalker == null ){
            return -1;
        }

        return audioTalker.stopSound();
    }

    @Override
    public void stopTalk() {
        if( audioTalker != null ){
            audioTalker.stopTalk();
        }
    }
}
