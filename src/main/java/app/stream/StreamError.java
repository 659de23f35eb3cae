package app.stream;

/**
 * Result of a talk (intercom) start that the play manager reports to the screen
 * (ErrorListener.onFailure).
 */
public enum StreamError {
    /**
     * eTalkUnknow marks in-between codes, which TalkListener drops.
     */
    eTalkUnknow, eTalkSuccess, eTalkFailed
}
