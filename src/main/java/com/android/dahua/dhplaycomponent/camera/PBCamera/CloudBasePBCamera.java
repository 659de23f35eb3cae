/*
 * Wraps a CloudBasePBParam as a Camera, so it can go wherever a Camera is expected. It tags itself
 * by writing a fixed string into the inherited className field. The param object is kept by
 * reference from the constructor and is only read back afterwards. The large-picture adjustment
 * flag starts false.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBasePBCamera extends Camera
{
    private boolean isEnableLargePicAdjustment;
    
    private CloudBasePBParam CloudBasePBCamera ;

    public CloudBasePBCamera(CloudBasePBParam camera)
    {
        className = "CloudBasePBCamera";
        // Stores the reference without copying or a null check, so getCloudBasePBCamera returns
        // the very object passed in, or null.
        this.CloudBasePBCamera = camera;
    }

    public CloudBasePBParam getCloudBasePBCamera()
    {
        return CloudBasePBCamera;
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
