package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * Image or view of a cell window that the window resources supply.
 */
public enum ResourceType {
    /**
     * The first four are control views; the Cloud_ values are the PTZ direction and zoom images.
     */
    Open_Image, Reflash_Image, Replay_Image, Progress_View, Cloud_LeftImage, Cloud_LeftUpImage, Cloud_LeftDownImage, Cloud_RightImage, Cloud_RightUpImage, Cloud_RightDownImage, Cloud_UpImage, Cloud_DownImage, Cloud_InImage, Cloud_OutImage
}
