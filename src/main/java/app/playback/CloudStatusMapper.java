package app.playback;

import app.stream.ErrorCode;

/**
 * Play states of the cloud streams (cloud live and record cameras, open cloud playback). The
 * cloud player reports the RTSP status codes as well, so they map as StatusMapper maps them.
 */
public class CloudStatusMapper {

    /**
     * Delegates unchanged, so any change to StatusMapper applies to cloud streams too.
     */
    public static ErrorCode toPlayStatus(int mainStatus) {
        return StatusMapper.toPlayStatus(mainStatus);
    }
}
