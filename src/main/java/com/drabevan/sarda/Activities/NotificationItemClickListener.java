/*
 * Item click handler for the notification list. It copies the tapped notification's count,
 * message, title and URL onto the activity. When the URL is non-empty and contains one of the two
 * checked strings, an inner check chooses between joining a meeting through ZoomSDK and
 * showTeacherProfile. The join path splits the link into a meeting number and password and uses
 * the display name stored in preferences. A null or empty URL does nothing beyond the field
 * copies.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.PreferenceKeys;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
        final NotificationActivity owner;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // position indexes the notifications array directly, so it must match the adapter's
            // order; the fields are copied before any check, so they are set even when nothing is
            // joined.
            owner.count = owner.notifications[position].getCount();
            owner.message = owner.notifications[position].getMessage();
            owner.title = owner.notifications[position].getTitle();
            owner.url = owner.notifications[position].getUrl();
            if (owner.url != null && !owner.url.isEmpty() && (owner.url.contains(PreferenceKeys.decodeKey("")) || owner.url.contains(ConnectionConfig.decodeKey("")))) {
                String text = "";
                if (owner.url.contains(text)) {
                        // the link carries the meeting number and the password
                        text = PreferenceKeys.decodeKey(text);
                        String url = owner.url;
                        // split takes a regular expression; the part before the separator holds
                        // the meeting number and the part after it the password, and splited[1]
                        // throws if the separator is absent.
                        String[] splited = url.split(text);
                        text = ConnectionConfig.decodeKey("");
                        String meetingId = splited[0];
                        // Only the text after the last occurrence of the second separator is kept;
                        // if it is absent, lastIndexOf gives -1, the start index becomes 0 and the
                        // whole first part is kept.
                        meetingId = meetingId.substring(meetingId.lastIndexOf(text)+1);
                        String meetingPassword = splited[1];
                        ZoomSDK zoomSDK = ZoomSDK.getInstance();
                        String pref = PreferenceKeys.decodeKey("");
                        // The name is null when no preference is stored and is passed to the join
                        // parameters as it is.
                        String name = owner.prefs.getString(pref, null);
                        // Joining requires an initialized SDK; otherwise a long toast is shown and
                        // the click ends without a join.
                        if(!zoomSDK.isInitialized()) {
                            text = "";
                            text = ConnectionConfig.decodeKey(text);
                            Toast.makeText(owner, text, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The SDK's real-name authentication UI is shown only when the customized
                        // meeting UI is off.
                        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
                            ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(false);
                        } else {
                            ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(true);
                        }
                        JoinMeetingOptions opts = new JoinMeetingOptions();
                        // The join options turn off inviting from inside the meeting.
                        opts.invite_options = 0;
                        opts.no_invite = true;
                        opts.meeting_views_options = 100;
                        JoinMeetingParams params = new JoinMeetingParams();
                        params.displayName = name;
                        params.meetingNo = meetingId;
                        params.password = meetingPassword;
                        ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(owner, params, opts);
                    } else {
                        owner.showTeacherProfile();
                    }

                }
            }

        NotificationItemClickListener(NotificationActivity notificationactivity) {
            owner = notificationactivity;
        }
}
