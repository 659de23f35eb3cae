/*
 * Wraps a FileCameraParam as a Camera and writes CLASS_NAME into the inherited className field.
 * The param object given to the constructor is kept by reference and returned by
 * getFileCameraParam. The large-picture adjustment flag starts false and changes only through its
 * setter.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera
{
    /**
     * The same constant is assigned to className in the constructor.
     */
    public static final String CLASS_NAME = "FileCamera";
    
    private boolean isEnableLargePicAdjustment;
    
    /**
     * The initializer builds a default FileCameraParam, but the constructor then replaces it with
     * its argument. Passing null therefore leaves the field null rather than holding the default.
     */
    private FileCameraParam FileCamera = new FileCameraParam();

    public FileCamera(FileCameraParam camera)
    {
        className = CLASS_NAME;
        this.FileCamera = camera;
    }

    public FileCameraParam getFileCameraParam()
    {
        return FileCamera;
    }
   
    public boolean isEnableLargePicAdjustment()
    {
        return isEnableLargePicAdjustment;
    }
    
    public void setEnableLargePicAdjustment(boolean isEnableLargePicAdjustment)
    {
        this.isEnableLargePicAdjustment = isEnableLargePicAdjustment;
    }
}
