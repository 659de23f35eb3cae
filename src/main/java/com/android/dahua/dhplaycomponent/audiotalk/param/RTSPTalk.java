/*
 * RTSP talk parameters: className becomes "RTSPTalk" and the RTSPTalkParam is held in a field
 * named RTSPTalk; toJsonString serializes this whole object with the Gson from a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RTSPTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class RTSPTalk extends AudioBaseTalk{
    /**
     * Always overwritten by the constructor, so null stays null.
     */
    RTSPTalkParam RTSPTalk = new RTSPTalkParam();

    public RTSPTalk(RTSPTalkParam rtspTalkParam ){
        className = "RTSPTalk";
        RTSPTalk = rtspTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = a_2.a();
        String str = gson.toJson(this);
        return str;
    }
}
