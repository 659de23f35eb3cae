package app.stream;

/**
 * Play state of a window that the play manager reports to the screen (StatusListener.onError).
 */
public enum ErrorCode {
    /**
     * Constant order fixes the ordinals, so new states go at the end if ordinals are kept
     * anywhere.
     */
    eStatusUnknow, eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, eStatusPlayReady, ePlayFailed,
    eNetworkaAbort, eStatusTimeOut, ePlayEnd, ePlayOver, eBadFile
}
