/*
 * Cloud-base talk parameters: className is set to "CloudBaseTalk" and the CloudBaseTalkParam sits
 * in a field of the same name; toJsonString serializes this whole object with the Gson from
 * a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class CloudBaseTalk extends AudioBaseTalk {
    /**
     * The constructor always overwrites this default, so a null argument leaves it null.
     */
    CloudBaseTalkParam CloudBaseTalk = new CloudBaseTalkParam();

    public CloudBaseTalk( CloudBaseTalkParam cloudBaseTalkParam ){
        className = "CloudBaseTalk";
        CloudBaseTalk = cloudBaseTalkParam;
    }

    @Override
    public String toJsonString() {

        Gson gson = a_2.a();
        String str = gson.toJson(this);

        return str;
    }
}
