package us.zoom.sdk;

import android.content.Context;

// Stand-in for the Zoom SDK's meeting service. Joining needs the SDK's meeting engine, which this build lacks: the
// request (who joins which meeting, with which options) is kept where the engine would take it over, and the join is
// refused with a non-zero error code (0 would mean the join started).
public class MeetingService {
    private static final int MEETING_ERROR_SDK_UNAVAILABLE = 1;

    public JoinMeetingParams lastJoinParams;
    public JoinMeetingOptions lastJoinOptions;

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        lastJoinParams = params;
        lastJoinOptions = options;
        return MEETING_ERROR_SDK_UNAVAILABLE;
    }
}
