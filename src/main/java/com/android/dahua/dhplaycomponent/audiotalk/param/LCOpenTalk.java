/*
 * LCOpen talk parameters: className and the field holding the LCOpenTalkParam are both named
 * LCOpenTalk, matching the key AudioTalker.startTalk reads to get token, deviceID and encryptKey.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.LCOpenTalkParam;
import com.google.gson.Gson;

import util.JsonUtil;

public class LCOpenTalk extends AudioBaseTalk {

    /**
     * Always overwritten by the constructor, so a null argument leaves it null.
     */
    LCOpenTalkParam LCOpenTalk = new LCOpenTalkParam();

    public LCOpenTalk(LCOpenTalkParam lcOpenTalkParam) {
        className = "LCOpenTalk";
        LCOpenTalk = lcOpenTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = JsonUtil.getGson();
        String str = gson.toJson(this);
        return str;
    }
}
