/*
 * Keeps a session alive by refreshing its token on a background thread at a fixed interval, using
 * one shared instance. Each pass signs the stored encrypted password with the current token, posts
 * it to the token-update endpoint, and stores the returned token here, in CivilClient and in the
 * environment info when one is set. A BusinessException ends the loop and calls the observer's
 * disconnectNotify. setToken and initEnvironmentInfo should run before start, because the first
 * send already signs with the current token.
 */
package com.android.business.adapter.userexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.android.business.expressSDK.SigUtils;

/**
 * Periodic requests to server
 */
public class HeartBeatImp implements HeartBeatInterface {
    private EnvironmentInfo mEnvInfo;
    private volatile String  mToken;
    boolean mIsKeepLive=false;
    private CivilInterface civil= CivilImpl.getInstance();
    HeartBeatInterface.KeepLiveNotifyObserver mObserver=null;
    /**
     * Interval in seconds between sends; the default is 10.
     */
    private volatile int duration = 10;
    /**
     * This thread is never started. It only gives start something to call isAlive on, and start
     * replaces it, because a finished Thread cannot be started again.
     */
    private Thread threadEexcute= new Thread(new KeepLiveRunnable(),"HeartBeat");
    private HeartBeatImp() {

    }

    public static HeartBeatImp getInstance() {
        return Instance.instance;
    }

    /**
     * @return Heartbeat package interval time, seconds
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @param duration Heartbeat interval time, seconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setObserver(KeepLiveNotifyObserver observer) {
        this.mObserver = observer;
    }

    /**
     * Heartbeat token.
     * @return  heartbeat token
     */
    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }


    private void notifyDisconnect()
    {
        if(null!=mObserver)
        {
            mObserver.disconnectNotify();
        }
    }
    /**
     * Send heartbeat signal
     * @throws BusinessException
     */
    private void send()throws BusinessException
    {
        String json = UserAdapterImp.getInstance().getEncryptPswd();
        json = SigUtils.updateSignature(mToken, json);
        String uri = "/admin/API/accounts/updateToken";
        // The returned token replaces mToken, so the next pass signs with the newest token.
        mToken= civil.accountUserUpdateSession(uri, json,null).data.token;
        CivilClient.instance().setToken(mToken);
        if(null!=mEnvInfo)
        {
            mEnvInfo.setRestToken(mToken);
        }
    }

    public void initEnvironmentInfo(EnvironmentInfo info)throws BusinessException
    {
        mEnvInfo=info;
    }
    /**
     * Start sending heartbeat signal
     */
    public void start()
    {
        mIsKeepLive= true;
        // A new thread is created only when none is running. Calling stop and then start before
        // the old loop checks its flag keeps the old thread going instead of starting a second
        // one.
        if(!threadEexcute.isAlive()) {

            threadEexcute=new Thread(new KeepLiveRunnable(),"HeartBeat");
            threadEexcute.start();
        }
    }

    /**
     * Stop sending heartbeat signal
     */
    public void stop()
    {
        // Only clears the flag; the loop ends after its current send and sleep finish.
        mIsKeepLive=false;
    }

    public class KeepLiveRunnable implements Runnable
    {

        @Override
        public void run() {
            while (mIsKeepLive) {
                try {
                    send();
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mIsKeepLive=false;
                    notifyDisconnect();
                    return;
                }

                try {
                    // The interval is converted to milliseconds, so 10 seconds becomes a 10000 ms
                    // sleep. An interrupt is only printed, and the loop goes on.
                    Thread.currentThread().sleep(duration * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static class Instance {
        static HeartBeatImp instance = new HeartBeatImp();
    }
}
