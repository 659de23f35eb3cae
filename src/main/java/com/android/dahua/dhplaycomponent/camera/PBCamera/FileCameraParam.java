/*
 * Serializable description of a local media file to play: its path, a file type code, and whether
 * it is encrypted along with its key. The no-argument constructor fills in a fixed mp4 path, type
 * 1, no encryption and an empty key, so every getter returns a non-null value until a setter
 * changes it. Each setter replaces exactly one value.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.io.Serializable;

public class FileCameraParam implements Serializable
{
    private String filePath;
    
    private int fileType;
    
    private boolean isEncrypt;
    
    private String psk;

    public FileCameraParam()
    {
        filePath = "/storage/emulated/0/easy4ip/D41EFDF1CF600073F2663C7D2FA53D92/video/20170822093732.mp4";
        
        // 1 is only the starting value. setFileType accepts any int without checking it.
        fileType = 1;
        
        isEncrypt = false;
        
        // Set to an empty string rather than left null, so getPsk never returns null on a freshly
        // built object.
        psk = "";
    }
    
    public String getFilePath()
    {
        return filePath;
    }
    
    public int getFileType()
    {
        return fileType;
    }
    
    public String getPsk()
    {
        return psk;
    }    
    
    public boolean isEncrypt()
    {
        return isEncrypt;
    }  

    public void setEncrypt(boolean isEncrypt)
    {
        this.isEncrypt = isEncrypt;
    }    

    /**
     * Replaces the default path outright. The path is not checked for existence or format here.
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }
    
    public void setFileType(int fileType)
    {
        this.fileType = fileType;
    }

    public void setPsk(String psk)
    {
        this.psk = psk;
    }


}
