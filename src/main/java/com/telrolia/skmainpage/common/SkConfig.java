/*
 * Maps each page key from ContextKey to its route path, using a static HashMap that is filled once
 * when the class loads.
 */
package com.telrolia.skmainpage.common;

import java.util.HashMap;

public class SkConfig {
    /**
     * The map is public and mutable, so callers can add or replace routes at run time.
     */
    public static HashMap<String, String> mMainPageHashMap = new HashMap<>();

    static {
        mMainPageHashMap.put(ContextKey.KEY_PAGE_ENTRY, "/skmainpage/entry");
        mMainPageHashMap.put(ContextKey.KEY_PAGE_ADMIN, "/skmainpage/admin");
        mMainPageHashMap.put(ContextKey.KEY_PAGE_INSPECTOR, "/skmainpage/inspector");
    }

}
