/*
 * Turns a developer session on ApiManager on and off. The isDeveloper preference gates it, and the
 * enabled flag makes repeated calls do nothing.
 */
package app.core2;

import com.telrolia.ecloudnative.EcloudNative;

import prefs.PreferenceUtils;
import network.ApiManager;
import session.EcloudSession;

public class DeveloperMode {
    public static boolean enabled;
    public static EcloudSession ecloudSession;

    public static void enable() {
        if (enabled) {
            return;
        }
        // Needs AppContext to be initialised; with the preference off nothing changes and enabled
        // stays false.
        if (!((Boolean) PreferenceUtils.get(AppContext.getApplication(), "isDeveloper", Boolean.FALSE))) {
            return;
        }
        ApiManager.getInstance().setSession(DeviceIdUtil.getDeviceId(AppContext.getApplication()));
        // A session kept from an earlier enable is removed before the new one is added, so only
        // one is registered.
        if(ecloudSession!=null && ApiManager.getInstance().contains(ecloudSession)){
            ApiManager.getInstance().remove(ecloudSession);
        }
        ecloudSession = new EcloudSession(EcloudNative.INSTANCE.getAppSecret(), EcloudNative.INSTANCE.getDeviceId());
        ApiManager.getInstance().add(ecloudSession);
        ApiManager.getInstance().apply();
        enabled = true;
    }

    public static void disable(){
        if(!enabled){
            return;
        }
        ApiManager.getInstance().setSession(null);
        if(ecloudSession!=null){
            ApiManager.getInstance().remove(ecloudSession);
        }
        ApiManager.getInstance().apply();
        enabled = false;
    }

    /**
     * Ends disabled if the preference has been turned off in the meantime.
     */
    public static void restart(){
        disable();
        enable();
    }
}
