/*
 * Receives Firebase messages and shows them through NotificationHelper. onMessageReceived passes
 * each message that has a sender id to handleData, which reads fields from the data map and
 * branches on whether the app is in the background. In the background it broadcasts locally, posts
 * a notification and plays the default sound. In the foreground it posts a notification that opens
 * LauncherActivity. handleMessage makes the same split but first saves the message through
 * DatabaseHelper, and opens NotificationActivity in the foreground. Both showNotification
 * overloads create a fresh NotificationHelper and launch the intent into a new, cleared task.
 */
package com.drabevan.sarda.Network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Activities.NotificationActivity;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.drabevan.sarda.database.DatabaseHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "";
    /**
     * Replaced with a new helper, bound to the given context, on every showNotification call.
     */
    private com.drabevan.sarda.Network.NotificationHelper NotificationHelper1;
    String someText;
    DatabaseHelper NotificationStore;
    String someUser;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.e(TAG, ContentEntry.labelFor("") + remoteMessage.getFrom());
        // A message without a sender id is logged and then dropped.
        if (remoteMessage.getSenderId() != null) {
            handleData(remoteMessage);
        }
    }

    /**
     * This overload passes the extra string boo on to the helper; the four-argument overload below
     * does not.
     */
    private void showNotification(Context context, String title, String message,
                                  Intent intent, String boo) {
        this.NotificationHelper1 = new com.drabevan.sarda.Network.NotificationHelper(context);
        // setFlags replaces any flags already on the intent. NEW_TASK with CLEAR_TASK makes the
        // started activity the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationHelper1.showNotification(title, message, intent, boo);
    }

    public void handleMessage(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            try {
                Intent intent = remoteMessage.toIntent();
                // The title and message are read as string extras of the intent built from the
                // message.
                String titleSent = intent.getStringExtra(RawDataKeys.lookupName(""));
                Log.e(TAG, ContentEntry.labelFor("") + titleSent);
                String messageSent = intent.getStringExtra(RawDataKeys.lookupName(""));
                Log.e(TAG, ContentEntry.labelFor("") + messageSent);
                NotificationStore = new DatabaseHelper(this);
                NotificationPayload NModel = new NotificationPayload();
                // The message text goes into the payload's channel field and the title into its
                // sound field, with priority 0. Code reading saved notifications must use the same
                // mapping.
                NModel.setChannel(messageSent);
                NModel.setPriority(0);
                NModel.setSound(titleSent);
                NotificationStore.saveNotification(NModel);
                //checking if the app is in background or foreground
                if (NotificationHelper.isAppInBackground(getApplicationContext())) {
                    //app is in background. show the message in notification tray
                    Intent resultIntent = new Intent("");
                    //adding some extra data to our intent
                    resultIntent.putExtra(RawDataKeys.lookupName(""), messageSent);
                    resultIntent.putExtra(ContentEntry.labelFor(""), titleSent);
                    //showing notification with title and body
                    showNotification(
                            getApplicationContext(),
                            titleSent,
                            messageSent,
                            resultIntent
                    );
                    // A separate helper instance is created only to play the sound.
                    new NotificationHelper(getApplicationContext()).playDefaultSound();
                } else {
                    // In the foreground the tap opens NotificationActivity, and an empty string is
                    // passed as the helper's extra argument.
                    Intent resultIntent = new Intent(getApplicationContext(), NotificationActivity.class);
                    resultIntent.putExtra(RawDataKeys.lookupName(""), messageSent);
                    resultIntent.putExtra(ContentEntry.labelFor(""), titleSent);
                    showNotification(getApplicationContext(), titleSent, messageSent, resultIntent, "");
                }
            } catch (Exception e) {
                // The exception is printed and the method returns without posting anything.
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }


    /**
     * Wraps the whole map as one JSONObject inside a JSONArray. For example, a map {a=1} gives
     * [{"a":"1"}].
     */
    private String toJson(Map<String, String> data) {
        String dataString;
        JSONArray resultItem = new JSONArray();
        resultItem.put(new JSONObject(data));
        dataString = resultItem.toString();
        return dataString;
    }

    private void handleData(RemoteMessage data) {
        try {
            //receiving data
            String someTitle = data.getData().get(RawDataKeys.lookupName(""));
            String someMessage = data.getData().get(ContentEntry.labelFor(""));
            String someBitmap = data.getData().get(RawDataKeys.lookupName(""));
            String someImageUrl = data.getData().get(ContentEntry.labelFor(""));
            if (NotificationHelper.isAppInBackground(getApplicationContext())) {
                //app is in background. show the message in notification tray
                Intent resultIntent = new Intent("");
                //adding some extra data to our intent
                resultIntent.putExtra(RawDataKeys.lookupName(""), someMessage);
                //sending the data as a local broadcast
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                showNotification(getApplicationContext(), someTitle, someMessage, resultIntent);
                new NotificationHelper(getApplicationContext()).playDefaultSound();
            } else {
                Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                intent.putExtra(ContentEntry.labelFor(""), someMessage);
                // In the foreground, the picture value read from the map is passed as the helper's
                // extra argument.
                showNotification(getApplicationContext(), someTitle, someMessage, intent, someBitmap);
            }
        } catch (Exception e) {
            // Any failure is logged with its message only, and no notification is shown.
            Log.e(TAG, RawDataKeys.lookupName("") + e.getMessage());
        }
    }

    /**
     * Same as the five-argument overload except that no extra string is passed to the helper.
     */
    private void showNotification(Context context, String tit, String msg, Intent intent) {
        NotificationHelper1 = new com.drabevan.sarda.Network.NotificationHelper(context);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        NotificationHelper1.showNotification(
                tit,
                msg,
                intent);
    }
}
