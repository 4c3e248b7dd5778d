package us.zoom.sdk;

// Stand-in for the Zoom SDK's join options: invite buttons and which meeting views are hidden.
public class JoinMeetingOptions {
    public int invite_options;
    public boolean no_invite;
    public int meeting_views_options;
}
