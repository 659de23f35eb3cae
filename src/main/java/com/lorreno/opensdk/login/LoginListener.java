/*
 * Passes login manager callbacks on to subscribed observers, with each dispatch and each subscribe
 * or unSubscribe locking the observer map. Device state, P2P log info and NetSDK disconnect events
 * go to every observer. A login result goes only to the first observer in the map's iteration
 * order, and its return value is passed back. clearInstance replaces the shared instance, so the
 * old one keeps its observers while getInstance hands out an empty one.
 */
package com.lorreno.opensdk.login;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.ILoginListener;

import java.util.HashMap;
import java.util.Map;

public class LoginListener implements ILoginListener{
    private final String TAG = "LoginListener";
    /**
     * Keyed by observer, so subscribing the same observer again replaces its stored device id or
     * token. Dispatch reads that value but never passes it on.
     */
    private final Map<ILoginObserver, String> mObserverMap = new HashMap<ILoginObserver, String>();
    
    private LoginListener() {
    }

    public static class SingletonHolder{
        /**
         * Not final, so clearInstance can swap it; getInstance reads it without taking any lock.
         */
        private static LoginListener sInstance = new LoginListener();

        private SingletonHolder() {
        }
    }
    
    /**
     * @return LoginListener 实例
     */
    public static LoginListener getInstance() {
        return SingletonHolder.sInstance;
    }
    
    public static void clearInstance() {
        // Once cleared, getInstance returns a new instance without observers.
        SingletonHolder.sInstance = new LoginListener();
    }
    
    public void onDeviceState(String deviceSn, int loginType, String json) {
        Logger.d(TAG, "onDeviceState:");
        // Observers are called while the lock is held. An observer that subscribes or unsubscribes
        // from inside a callback changes the map during iteration, which can throw
        // ConcurrentModificationException.
        synchronized (mObserverMap) {
            for ( Map.Entry<ILoginObserver, String> e : mObserverMap.entrySet() ) {
                ILoginObserver mObserver = e.getKey();
                mObserver.onDeviceState(deviceSn, loginType, json);
            }
        }
    } 
    
    public int onLoginResult(int isConnID, String deviceId, int code, 
            int loginType, String json) {
        Logger.d(TAG, "onLoginResult type:" + isConnID + ",deviceSn:" + deviceId + 
                ",code:" + code + ",devType:" + loginType);
        synchronized (mObserverMap) {
            // only the first observer is notified and its result returned
            for ( Map.Entry<ILoginObserver, String> e : mObserverMap.entrySet() ) {
                String deviceIdOrtoken = e.getValue();
                ILoginObserver mObserver = e.getKey();
                return mObserver.onLoginResult(isConnID, deviceId, code, loginType, json);
            }
        }
        // Reached only when no observer is subscribed.
        return 0;
    }
    
    public void onP2PLogInfo(String json) {
        Logger.d(TAG, "onP2PLogInfo:");
        synchronized (mObserverMap) {
            for ( Map.Entry<ILoginObserver, String> e : mObserverMap.entrySet() ) {
                ILoginObserver mObserver = e.getKey();
                mObserver.onP2PLogInfo(json);
            }
        }       
    }
    
    public void onNetSDKDisconnect(String deviceId, int channel) {
        Logger.d(TAG, "onNetSDKDisconnect deviceSn:"+deviceId+",devType:"+channel);         
        synchronized (mObserverMap) {
            for ( Map.Entry<ILoginObserver, String> e : mObserverMap.entrySet() ) {
                String deviceIdOrtoken = e.getValue();
                ILoginObserver mObserver = e.getKey();
                mObserver.onNetSDKDisconnect(deviceId, channel);
            } 
        }        
    }
    
    /**
     * subscribe
     * @param observer 监听器
     * @param deviceIdOrtoken 设备id或者token
     */
    public void subscribe(ILoginObserver observer, String deviceIdOrtoken) {
        synchronized (mObserverMap) {
            mObserverMap.put(observer, deviceIdOrtoken);
        }
    }
    
    /**
     * unSubscribe
     * @param observer 监听器
     */
    public void unSubscribe(ILoginObserver observer) {
        synchronized (mObserverMap) {
            mObserverMap.remove(observer);
        }
    }  
}
