package app.playback;

import app.stream.ErrorCode;

/**
 * Play states of the platform streams (DPS, Express, cloud base and finance cloud cameras). These
 * streams come over RTSP from the platform's media server and report the RTSP status codes, so
 * they map as StatusMapper maps them.
 */
public class DpsStatusMapper {

    /**
     * Delegates unchanged, so any change to StatusMapper applies to platform streams as well.
     */
    public static ErrorCode toPlayStatus(int mainStatus) {
        return StatusMapper.toPlayStatus(mainStatus);
    }
}
