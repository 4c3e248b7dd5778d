/*
 * Routes bottom-navigation taps in ContentListActivity1. Home returns to MainActivity and closes
 * this screen. Discussion builds a URL from stored live settings and preferences and opens it in a
 * web dialog. Information reads stored values and opens the product dialog. Refresh shows the
 * progress bar and starts a remote fetch. Discussion and refresh do nothing when no network is
 * available. Every tap, including an unknown id, returns true.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevan.sarda.Activities.MainActivity;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;
import com.drabevan.sarda.database.DatabaseHelper;

class ContentNavigationItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Screen whose preferences, dialogs, progress bar and fields every branch reads or writes.
     */
    final ContentListActivity1 activity;


    @Override
    public boolean onNavigationItemSelected(MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            default:
                break;
            case R.id.navigation_home:
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP drops any activities above an existing MainActivity in the task.
                // finish() then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.navigation_discussion:
                try {
                    if (activity.isNetworkAvailable()) {
                        // A new DatabaseHelper is created on each discussion tap.
                        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                        long id = activity.prefs.getLong(ChooserStrings.decode(""), 0);
                        long streamId = activity.prefs.getLong(ServerConfig.decode2(""), 0);
                        long platformId = activity.prefs.getLong(ChooserStrings.decode(""), 0);
                        // Live settings are looked up by three ids read from preferences, each 0
                        // when unset, and the result is kept on the activity.
                        activity.liveSettings = databaseHelper.getLiveSettings(id, streamId, platformId);
                        if (activity.liveSettings.length != 0) {
                            // Only the first entry's discussion URL is used.
                            String baseUrl = activity.liveSettings[0].getDiscussionUrl();
                            if (baseUrl != null && !baseUrl.isEmpty()) {
                                if (baseUrl.matches("")) {
                                    activity.showMessage(ServerConfig.decode2(""));
                                    break;
                                }
                                // Missing string preferences come back as null here.
                                // StringBuilder.append writes a null String as the four characters
                                // null.
                                String token = activity.prefs.getString(ChooserStrings.decode(""), null);
                                String childToken = activity.prefs.getString(ServerConfig.decode2(""), null);
                                String title = activity.prefs.getString(ChooserStrings.decode(""), null);
                                long childId = activity.prefs.getLong(ServerConfig.decode2(""), 0);
                                String mediaId = activity.prefs.getString(ChooserStrings.decode(""), null);
                                // The URL is the base followed by values in fixed order: media id,
                                // child id, child token, title, platform id, stream id, token.
                                // Each value is preceded by a separator from ServerConfig.decode2
                                // or ChooserStrings.decode, alternating, and longs are appended in
                                // decimal.
                                StringBuilder urlBuilder = new StringBuilder();
                                // Inserting at offset 0 of an empty builder has the same effect as
                                // appending.
                                urlBuilder.insert(0, baseUrl);
                                urlBuilder.append(ServerConfig.decode2(""));
                                urlBuilder.append(mediaId);
                                urlBuilder.append(ChooserStrings.decode(""));
                                urlBuilder.append(childId);
                                urlBuilder.append(ServerConfig.decode2(""));
                                urlBuilder.append(childToken);
                                urlBuilder.append(ChooserStrings.decode(""));
                                urlBuilder.append(title);
                                urlBuilder.append(ServerConfig.decode2(""));
                                urlBuilder.append(platformId);
                                urlBuilder.append(ChooserStrings.decode(""));
                                urlBuilder.append(streamId);
                                urlBuilder.append(ServerConfig.decode2(""));
                                urlBuilder.append(token);
                                String url = urlBuilder.toString();
                                activity.showWebDialog(url);
                                break;
                            }
                            // Reached when the first entry's discussion URL is null or empty.
                            activity.showMessage(ChooserStrings.decode(""));
                            break;
                        }
                        // Reached when the database returns no live settings for the stored ids.
                        activity.showMessage(ServerConfig.decode2(""));
                    }
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                break;
            case R.id.information_:
                try {
                    // Reads ten stored values for the product dialog. Missing strings are null and
                    // missing numbers are 0.
                    String nodeToken = activity.prefs.getString(ChooserStrings.decode(""), null);
                    int childId = activity.prefs.getInt(ServerConfig.decode2(""), 0);
                    String token = activity.prefs.getString(ChooserStrings.decode(""), null);
                    long bookId = activity.prefs.getLong(ServerConfig.decode2(""), 0);
                    String chapterId = activity.prefs.getString(ChooserStrings.decode(""), null);
                    String token2 = activity.prefs.getString(ServerConfig.decode2(""), null);
                    String token3 = activity.prefs.getString(ChooserStrings.decode(""), null);
                    String token4 = activity.prefs.getString(ServerConfig.decode2(""), null);
                    String token5 = activity.prefs.getString(ChooserStrings.decode(""), null);
                    // The saved value is kept on the activity as well as passed to the dialog.
                    activity.savedValue = activity.prefs.getString(ServerConfig.decode2(""), null);
                    activity.showProductDialog(bookId, token, chapterId, token2, token3, token4, token5, activity.savedValue, nodeToken, childId);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                break;
            case R.id.navigation_refresh:
                try {
                    if (activity.isNetworkAvailable()) {
                        // Shown before the fetch starts; this branch never hides it.
                        // ContentListFetchCallback hides this same bar when its request finishes.
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.fetchRemoteIfConnected();
                    }
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                break;
        }
        // Returning true marks the tapped item as selected in the bottom navigation.
        return true;
    }
    ContentNavigationItemSelectedListener(ContentListActivity1 paramContentListActivity) {
        this.activity = paramContentListActivity;
    }
}
