/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the listener of a talk: every talk event, doing nothing unless overridden.
 */
package com.lorreno.opensdk;

public class LCOpenSDK_TalkerListener {
    public void onTalkResult(String error, int type) {
    }

    public void onTalkPlayReady() {
    }

    public boolean onRealAudioInfo(int sampleRate, int sampleDepth) {
        return false;
    }

    public void onAudioReceive(byte[] data, int dataType, int dataFlag, int dataSize, int p2pType) {
    }

    public void onAudioRecord(byte[] data, int dataType, int dataFlag, int dataSize, int p2pType) {
    }

    public void onStreamLogInfo(String log) {
    }

    public void onProgressStatus(String log) {
    }
}
