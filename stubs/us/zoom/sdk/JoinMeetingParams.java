package us.zoom.sdk;

// Stand-in for the Zoom SDK's join parameters: who joins which meeting with which password.
public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
