/*
 * Express talk parameters: className becomes "ExpressTalk" and the ExpressTalkParam sits in a
 * field named ExpressTalk; toJsonString serializes this whole object with JsonUtil's Gson.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.google.gson.Gson;

import util.JsonUtil;

public class ExpressTalk extends AudioBaseTalk {
    /**
     * The constructor always overwrites this default, so a null argument leaves it null.
     */
    ExpressTalkParam ExpressTalk = new ExpressTalkParam();

    public ExpressTalk(ExpressTalkParam expressTalkParam) {
        className = "ExpressTalk";
        ExpressTalk = expressTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = JsonUtil.getGson();
        String str = gson.toJson(this);
        return str;
    }
}
