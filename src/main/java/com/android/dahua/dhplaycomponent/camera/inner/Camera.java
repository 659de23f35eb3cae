/*
 * Abstract serializable base that holds a class-name string, a flag for throwing the p2p auth
 * error, and a directory for saved streams; subclasses reach the protected fields directly.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public abstract class Camera implements Serializable {
    /**
     * 类的完整路径
     */
    protected String className;

    protected boolean isThrowP2PAuthErr; // 是否抛 p2p 鉴权失败错误

    /**
     * Stays null until setStreamSaveDirectory is called; no path check is made on store or read.
     */
    protected String streamSaveDirectory;


    public String getStreamSaveDirectory() {
        return streamSaveDirectory;
    }

    public boolean isThrowP2PAuthErr() {
        return isThrowP2PAuthErr;
    }

    public void setStreamSaveDirectory(String streamSaveDirectory) {
        this.streamSaveDirectory = streamSaveDirectory;
    }

    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        isThrowP2PAuthErr = throwP2PAuthErr;
    }
}
