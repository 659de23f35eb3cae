/*
 * Holds one shared EnvironmentInfo. The nested holder class creates the instance the first time
 * getInstance reads it, and the field stays null until setEnvironmentInfo stores a value.
 */
package app.util;

import com.android.business.entity.EnvironmentInfo;

/**
 * 用户会话管理器
 * 保存环境信息
 */
public class UserSessionManager {
    public EnvironmentInfo environmentInfo;

    public UserSessionManager() {}

    public static class InstanceHolder {
        public static UserSessionManager instance = new UserSessionManager();
    }

    public static UserSessionManager getInstance() {
        return UserSessionManager.InstanceHolder.instance;
    }

    public EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo;
    }

    public void setEnvironmentInfo(EnvironmentInfo environmentInfo) {
        this.environmentInfo = environmentInfo;
    }
}
