/*
 * Decides whether the content screen may load, using a date taken from a server response or,
 * failing that, the device clock. onPreExecute shows a non-cancelable progress dialog on the
 * activity. doInBackground sends a GET request and, on status 200, stores one response header's
 * value in activity.cachedKey. onPostExecute dismisses the dialog, parses the current date and
 * checks it against a from/to window read from prefs. If the date is in range, it compares stored
 * counters through contentStore and then calls loadContent, loadContent3 or showExamInfoDialog.
 * All state is shared through fields of NewContentListActivity.
 */
package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ContentDateCheckTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Activity whose dialog, cachedKey, prefs, contentStore and load methods this task reads and
     * drives; the task holds no other state.
     */
    final NewContentListActivity activity;

    @Override
    protected void onPostExecute(Void aVoid)
    {
        try
        {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before any parsing, so it closes even when a later step
            // throws into the catch below.
            if(activity.progressDialog2.isShowing())
                activity.progressDialog2.dismiss();

            // cachedKey is only assigned on a 200 response and is never cleared here, so a value
            // captured by an earlier run is still used if this run's request failed.
            if(activity.cachedKey!=null)
            {
                // Each stored long and the hit count default to 0 when absent; they go unchanged
                // into the contentStore comparisons below.
                long offsetSecondsOld = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                long diff = activity.prefs.getLong(AppConstants.decodeString(""), 0);
                long timeezone_up_oldest = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                long timeezone_down_oldest = activity.prefs.getLong(AppConstants.decodeString(""), 0);
                long oldestDate = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                int hitCount = activity.prefs.getInt(AppConstants.decodeString(""), 0);
                SimpleDateFormat datetime = new SimpleDateFormat(PrefKeys.decodeString(""));

                DateFormat http = new SimpleDateFormat(AppConstants.decodeString(""));
                // The header value is parsed with its own pattern in a fixed time zone, separate
                // from the datetime pattern used for the window bounds.
                http.setTimeZone(TimeZone.getTimeZone(PrefKeys.decodeString("")));
                Date serverDate = (http.parse(activity.cachedKey));
                assert serverDate != null;
                // Formatting and then re-parsing with the datetime pattern drops any fields that
                // pattern lacks, so the current date compares on the same terms as the stored
                // bounds.
                Date currentDate = datetime.parse(datetime.format(serverDate)); //Current date time of the server

                String fromD = activity.prefs.getString(AppConstants.decodeString(""), null);
                assert fromD != null;
                // The stored string has one substring replaced by another before parsing; a
                // missing preference makes replace throw, which ends in the catch with nothing
                // loaded.
                Date fromDate = datetime.parse(fromD.replace(PrefKeys.decodeString(""), AppConstants.decodeString("")));

                String toD = activity.prefs.getString(PrefKeys.decodeString(""), null);
                assert toD != null;
                Date toDate = datetime.parse(toD.replace(AppConstants.decodeString(""), PrefKeys.decodeString("")));

                assert currentDate != null;
                // Outside the window, only a message dialog is shown and no content request is
                // made.
                if(!activity.isDateInRange(currentDate, fromDate, toDate))
                {
                    activity.showMessageDialog(AppConstants.decodeString(""));
                }
                else
                {
                    // The branches are tried in order: a compareTimes result of 0 loads through
                    // loadContent with the progress bar shown; otherwise a hit count above
                    // computeOffset's result calls loadContent3; otherwise getDifference decides.
                    if(activity.contentStore.compareTimes(offsetSecondsOld, oldestDate, timeezone_up_oldest, timeezone_down_oldest, diff) == 0)
                    {
                        if(activity.isConnected())
                        {
                            activity.progressBar.setVisibility(View.VISIBLE); // show progress bar
                            activity.loadContent();
                        }
                    }
                    else if(hitCount > activity.contentStore.computeOffset(oldestDate, offsetSecondsOld, timeezone_up_oldest, timeezone_down_oldest))
                    {
                        // In every loading branch, nothing happens when isConnected is false; no
                        // message is shown.
                        if(activity.isConnected())
                        {
                            activity.loadContent3();
                        }
                    }
                    else
                    {
                        // A non-zero difference shows the exam info dialog instead of loading;
                        // zero falls through to loadContent3.
                        if(activity.contentStore.getDifference(oldestDate, offsetSecondsOld) != 0)
                        {
                            activity.showExamInfoDialog();
                        }
                        else
                        {
                            if(activity.isConnected())
                            {
                                activity.loadContent3();
                            }
                        }
                    }
                }
            }
            else
            {
                // The same window check and decision chain as above, except the current date comes
                // from the device clock because no header value was captured.
                long offsetSecondsOld = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                long diff = activity.prefs.getLong(AppConstants.decodeString(""), 0);
                long timeezone_up_oldest = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                long timeezone_down_oldest = activity.prefs.getLong(AppConstants.decodeString(""), 0);
                long oldestDate = activity.prefs.getLong(PrefKeys.decodeString(""), 0);
                int hitCount = activity.prefs.getInt(AppConstants.decodeString(""), 0);
                SimpleDateFormat datetime = new SimpleDateFormat(PrefKeys.decodeString(""));
                Date currentDate = datetime.parse(datetime.format(Calendar.getInstance().getTime())); //Current local date time

                String fromD = activity.prefs.getString(AppConstants.decodeString(""), null);
                assert fromD != null;
                Date fromDate = datetime.parse(fromD.replace(PrefKeys.decodeString(""), AppConstants.decodeString("")));

                String toD = activity.prefs.getString(PrefKeys.decodeString(""), null);
                assert toD != null;
                Date toDate = datetime.parse(toD.replace(AppConstants.decodeString(""), PrefKeys.decodeString("")));

                assert currentDate != null;
                if(!activity.isDateInRange(currentDate, fromDate, toDate))
                {
                    activity.showMessageDialog(AppConstants.decodeString(""));
                }
                else
                {
                    if(activity.contentStore.compareTimes(offsetSecondsOld, oldestDate, timeezone_up_oldest, timeezone_down_oldest, diff) == 0)
                    {
                        if(activity.isConnected())
                        {
                            activity.progressBar.setVisibility(View.VISIBLE); // show progress bar
                            activity.loadContent();
                        }
                    }
                    else if(hitCount > activity.contentStore.computeOffset(oldestDate, offsetSecondsOld, timeezone_up_oldest, timeezone_down_oldest))
                    {
                        if(activity.isConnected())
                        {
                            activity.loadContent3();
                        }
                    }
                    else
                    {
                        if(activity.contentStore.getDifference(oldestDate, offsetSecondsOld) != 0)
                        {
                            activity.showExamInfoDialog();
                        }
                        else
                        {
                            if(activity.isConnected())
                            {
                                activity.loadContent3();
                            }
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            // Parse errors, missing preferences or failures inside the activity calls all end here
            // and are only printed, so neither a dialog nor any content appears.
            e.printStackTrace();
        }

    }

    public ContentDateCheckTask(final NewContentListActivity context)
    {
        this.activity = context;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The dialog is stored on the activity so onPostExecute can dismiss it; being
        // non-cancelable, the user cannot close it before the check finishes.
        activity.progressDialog2 = new ProgressDialog(activity);
        activity.progressDialog2.setMessage(AppConstants.decodeString(""));
        activity.progressDialog2.setCancelable(false);
        activity.progressDialog2.show();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            HttpClient client = new DefaultHttpClient();
            // The request is a plain GET with no body or extra headers; only the response's status
            // and one header are used.
            HttpGet get = new HttpGet(PrefKeys.decodeString(""));
            HttpResponse responseGet;
            try
            {
                responseGet = client.execute(get);
                StatusLine statusLine = responseGet.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // If the named header is absent, getFirstHeader yields null and getValue throws,
                // which the outer catch only prints, leaving cachedKey as it was.
                if (statusCode == HttpURLConnection.HTTP_OK)
                    activity.cachedKey = responseGet.getFirstHeader(AppConstants.decodeString("")).getValue();
                else
                {   // request failed, close stream and throw an exception
                    // The response content is closed to release the connection before the
                    // IOException is raised.
                    responseGet.getEntity().getContent().close();
                    // The IOException is caught just below and logged with the reason phrase, so
                    // onPostExecute still runs.
                    throw new IOException(statusLine.getReasonPhrase());
                }
            }
            catch (ClientProtocolException e)
            {
                Log.d(PrefKeys.decodeString(""), e.getMessage());
            } catch (IOException e)
            {
                Log.d(AppConstants.decodeString(""), e.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The task returns no result; onPostExecute reads cachedKey from the activity instead.
        return null;
    }
}
