package com.android.dahua.dhplaycomponent.audiotalk;

import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

/**
 * A talk with a device: start and stop the talk, the microphone sampling and the sound.
 */
public interface IAudioTalker {
/**
 * Most calls return an int status, but destroy and stopTalk return nothing.
 */
void destroy();
    long getRecvAudioCallBack();
    boolean isOptHandleOK(String s);
    int playSound();
    int setListener(LCOpenSDK_TalkerListener lcOpenSDK_talkerListener);
    int startSampleAudio();
    int startTalk();
    int stopSampleAudio();
    int stopSound();
    void stopTalk();
}
