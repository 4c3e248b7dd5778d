/*
 * Decides the adapter's next step after checking the time against a stored validity window.
 * doInBackground reads a time from a server response header into the adapter's cachedTitle while a
 * progress dialog that cannot be cancelled is shown. onPostExecute then compares either that
 * server time or the device clock with the stored start and end dates. If the time is inside the
 * window, it uses database counts and a stored free lesson count to choose between syncing
 * progress, downloading questions and showing exam info. Both branches use the same order of
 * checks and differ only in where the current time comes from and which preferences are read.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServerTimeCheckTask extends AsyncTask<Void, Void, Void> {

    /**
     * Adapter whose progressDialog and cachedTitle this task sets, and whose prefs and helpers it
     * reads.
     */
    final ContentAdapter owner;

    public ServerTimeCheckTask(ContentAdapter owner) {
        this.owner = owner;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is stored on the adapter so onPostExecute can dismiss it. Making it
        // non-cancelable keeps the user from closing it while the request runs.
        owner.progressDialog = new ProgressDialog(owner.activity);
        owner.progressDialog.setMessage(owner.resources.getString(R.string.please_wait));
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }

    protected Void doInBackground(Void... arg0) {

        try {

            // A new client is built on each run on the background thread, so the request never
            // blocks the UI thread.
            HttpClient httpClient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(TrackInfo.decode(""));

            try {

                HttpResponse response = httpClient.execute(httpGet);

                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                int resCode = HttpStatus.SC_OK;
                if (statusCode == resCode) {

                    // getFirstHeader returns null when the header is absent. getValue then throws
                    // NullPointerException, which the outer catch absorbs, and cachedTitle keeps
                    // its earlier value.
                    Header responseHeader = response.getFirstHeader(AddressRecord.decode(""));

                    // Written on the background thread and read in onPostExecute, which AsyncTask
                    // runs on the main thread only after this method returns.
                    owner.cachedTitle = responseHeader.getValue();

                } else {

                    // For a status other than 200, the entity stream is closed to release the
                    // connection, then an IOException carries the reason phrase to the log catch
                    // below.
                    HttpEntity httpEntity = response.getEntity();
                    InputStream inputStream = httpEntity.getContent();
                    inputStream.close();

                    throw new IOException(statusLine.getReasonPhrase());
                }

            } catch (ClientProtocolException e) {
                Log.d(TrackInfo.decode(""), e.getMessage());

            } catch (IOException e) {
                Log.d(AddressRecord.decode(""), e.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result type is Void, so the header value reaches onPostExecute through the adapter's
        // cachedTitle rather than through the return value.
        return null;
    }

    protected void onPostExecute(Void result) {

        try {

            super.onPostExecute(result);

            // The dialog is dismissed before any branch, so every path below, including the early
            // returns, leaves it closed.
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }

            DatabaseHelper databaseHelper = new DatabaseHelper(owner.activity);

            // Nothing in this task sets cachedTitle back to null, so a server time read by an
            // earlier run still selects this branch.
            if (owner.cachedTitle != null) {

                long courseStart = owner.prefs.getLong(TrackInfo.decode(""), 0);
                long examStart = owner.prefs.getLong(AddressRecord.decode(""), 0);
                long courseEnd = owner.prefs.getLong(TrackInfo.decode(""), 0);
                long examEnd = owner.prefs.getLong(AddressRecord.decode(""), 0);
                long subCategory = owner.prefs.getLong(TrackInfo.decode(""), 0);
                int freeLessonCourse = owner.prefs.getInt(AddressRecord.decode(""), 0);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TrackInfo.decode(""), Locale.ENGLISH);
                DateFormat dateFormat = new SimpleDateFormat(AddressRecord.decode(""), Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone(TrackInfo.decode("")));
                // The header value is parsed with the second format in the configured time zone,
                // then formatted and parsed again with the first format. This way currentTime
                // keeps only the fields that the first pattern holds, like the window dates parsed
                // below.
                Date serverTime = dateFormat.parse(owner.cachedTitle);

                assert serverTime != null;

                Date currentTime = simpleDateFormat.parse(simpleDateFormat.format((serverTime)));



                String validData = owner.prefs.getString(AddressRecord.decode(""), null);
                assert validData != null;
                // A substring is replaced in the stored text before parsing so it fits the
                // pattern. A null preference makes replace throw NullPointerException, and the
                // outer catch ends the step.
                String dispValValidFrom = validData.replace(TrackInfo.decode(""), AddressRecord.decode(""));
                Date validFrom = simpleDateFormat.parse(dispValValidFrom);



                String strValidUntil = owner.prefs.getString(TrackInfo.decode(""), null);
                assert strValidUntil != null;
                String mValidUntil = strValidUntil.replace(AddressRecord.decode(""), TrackInfo.decode(""));
                Date validFormatTo = simpleDateFormat.parse(mValidUntil);



                assert currentTime != null;
                // Outside the window, a message is shown and no download, sync or exam step
                // follows.
                boolean checkDateCourse = owner.isDateInRange(currentTime, validFrom, validFormatTo);

                if (!checkDateCourse) {

                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Date_Time));

                    return;
                }



                // A count of zero leads to a progress sync when online. Offline, the method
                // returns without any message.
                long checkFreeLessonCount = databaseHelper.countFreeLessons(courseStart, subCategory, courseEnd, examEnd, examStart);

                if (checkFreeLessonCount == 0) {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        // loadingSpinner is static on DownloadItemViewHolder, so it is one view
                        // shared across holders, not this row's own.
                        DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                        owner.syncProgress();

                    }

                    return;
                }

                int paidLessonCount = databaseHelper.countPaidLessons(subCategory, courseStart, courseEnd, examEnd);

                // Example: a stored count of 5 and 3 paid lessons gives 5 > 3, so questions are
                // downloaded. A stored count of 3 with 3 paid lessons falls through to the scalar
                // check.
                if (freeLessonCourse > paidLessonCount) {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        owner.downloadQuestions();

                    }

                    return;
                }

                // A nonzero scalar shows exam info. Zero downloads questions, but only when a
                // network is available.
                long totalPaidLessonCount = databaseHelper.scalarLong(courseStart, subCategory);
                if (totalPaidLessonCount != 0) {

                    owner.showExamInfo();

                } else {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        owner.downloadQuestions();

                    }

                }

            } else {

                // With no server time, the same ladder of checks runs against the device clock,
                // with the preference keys read in a different arrangement.
                long courseStart = owner.prefs.getLong(AddressRecord.decode(""), 0);
                long courseEnd = owner.prefs.getLong(TrackInfo.decode(""), 0);
                long examStart = owner.prefs.getLong(AddressRecord.decode(""), 0);
                long examEnd = owner.prefs.getLong(TrackInfo.decode(""), 0);
                long subCategory = owner.prefs.getLong(AddressRecord.decode(""), 0);

                int freeLessonCourse = owner.prefs.getInt(TrackInfo.decode(""), 0);


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AddressRecord.decode(""), Locale.ENGLISH);
                // Formatting and parsing again drops the fields the pattern does not hold, so the
                // device time compares like for like with the window dates.
                Date currentTime = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));

                String strValidUntil = owner.prefs.getString(TrackInfo.decode(""), null);
                assert strValidUntil != null;
                String dispValValidFrom = strValidUntil.replace(AddressRecord.decode(""), TrackInfo.decode(""));
                Date validFrom = simpleDateFormat.parse(dispValValidFrom);


                String mValidUntil = owner.prefs.getString(AddressRecord.decode(""), null);
                assert mValidUntil != null;
                String dispValValidTo = mValidUntil.replace(TrackInfo.decode(""), AddressRecord.decode(""));
                Date validTo = simpleDateFormat.parse(dispValValidTo);


                assert currentTime != null;
                boolean checkDateCourse = owner.isDateInRange(currentTime, validFrom, validTo);

                if (!checkDateCourse) {

                    owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Date_Time));

                    return;
                }


                // A zero count syncs progress when online. Otherwise, a stored count above
                // checkPaidCourse downloads questions, and only then does lessonCount choose
                // between exam info and a download.
                long checkFreeCourseCount = databaseHelper.countFreeLessons(courseStart, subCategory, examStart, examEnd, courseEnd);

                if (checkFreeCourseCount == 0) {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                        owner.syncProgress();

                    }

                    return;
                }

                long checkPaidCourse = databaseHelper.countPaidLessons(subCategory, courseStart, examStart, examEnd);

                if (freeLessonCourse > checkPaidCourse) {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        owner.downloadQuestions();

                    }

                    return;
                }

                long lessonCount = databaseHelper.scalarLong(courseStart, subCategory);
                if (lessonCount != 0) {

                    owner.showExamInfo();

                } else {

                    boolean isNetworkAvailable = owner.isNetworkAvailable();

                    if (isNetworkAvailable) {

                        owner.downloadQuestions();

                    }

                }

            }

        } catch (Exception e) {
            // Any parse, null or database error ends the step here with only a stack trace. The
            // progress dialog has already been dismissed above.
            e.printStackTrace();
        }
    }
}
