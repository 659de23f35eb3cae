package com.android.dahua.dhplaycomponent.audiotalk.param;

/**
 * Base of the talk parameter types: className names the talk type, and toJsonString gives the
 * JSON that the talker hands to the SDK (the class name and the parameters under their key).
 */
public abstract class AudioBaseTalk {
    /**
     * className is protected so that each subclass can set it.
     */
    protected String className;

    public abstract String toJsonString();
}
