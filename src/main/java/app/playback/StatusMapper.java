/*
 * Translates raw integer statuses into ErrorCode play states and StreamError talk states through
 * fixed switch tables; any value not listed keeps the unknown default.
 */
package app.playback;

import app.stream.ErrorCode;
import app.stream.StreamError;

public class StatusMapper {

    public static ErrorCode toPlayStatus(int mainStatus) {
        int playStatus = mainStatus;
        ErrorCode code = ErrorCode.eStatusUnknow;
        // For example, 2 and 7 stay eStatusUnknow, while -1 counts as ePlayFailed.
        switch (playStatus) {
            case -1:
            case 0:
            case 1:
            case 3:
                code = ErrorCode.ePlayFailed;
                break;
            case 4:
            case 6:
                code = ErrorCode.eStatusPlayReady;
                break;
            case 5:
                code = ErrorCode.ePlayEnd;
                break;
        }
        return code;
    }

    public static StreamError toTalkStatus(int status) {
        StreamError code = StreamError.eTalkUnknow;
        // Unlike the play table, -1 is not listed here, so it stays eTalkUnknow; only 4 means
        // success.
        switch (status) {
            case 0:
            case 1:
            case 3:
                code = StreamError.eTalkFailed;
                break;
            case 4:
                code = StreamError.eTalkSuccess;
                break;
        }
        return code;
    }
}
