/*
 * When a status change reports the token code, three stored values are blanked: the main page
 * cache, the selected reservoir data and the user cache.
 */
package com.telrolia.module_shuikumainpage.listener;

import com.telrolia.ecloudbase.listener.status.ECloudStatus;
import com.telrolia.ecloudbase.listener.status.ECloudStatusCode;
import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.ecloudbase.util.DataCache;
import com.telrolia.module_shuikumainpage.constant.SkMainPageConstants;
import com.telrolia.util.SpUtils;

/**
 * TOKEN失效 ， 清空缓存
 */
public class SkMainPageTokenChangeListener implements ECloudStatus {

    @Override
    public void onStatusChange(int statusCode, String message) {
        // Other status codes are ignored; values are overwritten with empty strings, not removed.
        if (statusCode == ECloudStatusCode.TOKEN.code) {
            //如果TOKEN无效，就需要清除缓存数据
            SpUtils.put(AppContextHolder.getContext(), SkMainPageConstants.KEY_MAIN_CACHE, "");
            //清空已选水库数据
            new DataCache().save(AppContextHolder.getContext(),"skeg_select_reservoir_data","");
            SpUtils.put(AppContextHolder.getContext(), SkMainPageConstants.KEY_USER_CACHE, "");
        }
    }
}
