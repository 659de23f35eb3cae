/*
 * DPS talk parameters: className becomes "DPSTalk" and the DPSTalkParam sits in a field named
 * DPSTalk; toJsonString serializes this whole object with JsonUtil's Gson.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;
import com.google.gson.Gson;

import util.JsonUtil;

public class DPSTalk extends AudioBaseTalk {
    /**
     * Always overwritten by the constructor, so a null argument leaves it null.
     */
    DPSTalkParam DPSTalk = new DPSTalkParam();

    public DPSTalk( DPSTalkParam dpsTalkParam ){
        className = "DPSTalk";
        DPSTalk = dpsTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = JsonUtil.getGson();
        String str = gson.toJson(this);
        return str;
    }
}
