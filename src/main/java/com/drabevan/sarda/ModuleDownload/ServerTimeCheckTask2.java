/*
 * AsyncTask that decides what a content row does next based on a trusted date. onPreExecute puts a
 * fresh non-cancelable progress dialog on the host. doInBackground sends an HTTP GET and, on
 * status 200, stores one response header's value in host.cachedTitle. onPostExecute closes the
 * dialog and compares the server date (or the device clock if cachedTitle is null) with package
 * start and end dates from preferences. It then uses DatabaseHelper counts to choose between
 * downloadQuestions, showExamInfo, syncProgress or a date/time message.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServerTimeCheckTask2 extends AsyncTask<Void, Void, Void> {
    final ContentAdapter host;

    public ServerTimeCheckTask2(ContentAdapter contentAdapter) {
        super();
        this.host = contentAdapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            HttpGet request = new HttpGet(TransferStats.decrypt(""));
            try {
                // A new DefaultHttpClient is made per run, and the call blocks on the background
                // thread.
                HttpResponse response = (new DefaultHttpClient()).execute(request);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // On any non-200 status the body stream is closed and an IOException with the
                // reason phrase is thrown, caught and logged below, leaving cachedTitle unwritten.
                if(statusCode != 200) {
                    InputStream in = response.getEntity().getContent();
                    in.close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
                // getFirstHeader returns null when the header is absent, so that case ends in the
                // outer catch. cachedTitle is written only here, so a value set by an earlier run
                // on the same host survives a failed request.
                this.host.cachedTitle = response.getFirstHeader(LogTags.decrypt("")).getValue();
            } catch (ClientProtocolException e) {
                Log.d(TransferStats.decrypt(""),e.getMessage());
            } catch (IOException e){
                Log.d(LogTags.decrypt(""),e.getMessage());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        boolean networkAvailable;
        try {
            super.onPostExecute(result);
            // The dialog is closed before any checks, so it goes away even when a later step
            // throws.
            if(this.host.progressDialog.isShowing()) {
                this.host.progressDialog.dismiss();
            }

            DatabaseHelper dbHelper = new DatabaseHelper(this.host.activity);
            // A non-null cachedTitle selects the server-time branch; otherwise the device clock is
            // used.
            if(this.host.cachedTitle != null) {
                // Every id and the cycle limit default to 0 when their preference is missing.
                long tokenId = this.host.preferences.getLong(TransferStats.decrypt(""), 0L);
                long accessToken = this.host.preferences.getLong(LogTags.decrypt(""), 0L);
                long moduleId = this.host.preferences.getLong(TransferStats.decrypt(""), 0L);
                long paperId = this.host.preferences.getLong(LogTags.decrypt(""), 0L);
                long studentId = this.host.preferences.getLong(TransferStats.decrypt(""), 0L);
                int paperCycleLimit = this.host.preferences.getInt(LogTags.decrypt(""), 0);

                // androidDateFormat is the shared pattern for comparing dates. serverDateFormat
                // parses the header in the time zone named by TransferStats.decrypt.
                SimpleDateFormat androidDateFormat = new SimpleDateFormat(TransferStats.decrypt(""), Locale.ENGLISH);
                DateFormat serverDateFormat = new SimpleDateFormat(LogTags.decrypt(""), Locale.ENGLISH);
                serverDateFormat.setTimeZone(TimeZone.getTimeZone(TransferStats.decrypt("")));
                Date serverDate = serverDateFormat.parse(this.host.cachedTitle);
                // Java assert statements are off unless enabled, and DateFormat.parse throws
                // ParseException rather than returning null, so this line stops nothing.
                assert serverDate != null;

                // The format-then-parse round trip reduces the server instant to the fields
                // androidDateFormat keeps, in the local zone. This matches how the package dates
                // below are parsed.
                String androidDate = androidDateFormat.format(serverDate);
                serverDate = androidDateFormat.parse(androidDate);
                String packageStartString = this.host.preferences.getString(LogTags.decrypt(""), null);
                assert packageStartString != null;
                // The stored string has one substring replaced before parsing. A missing
                // preference makes replace throw NullPointerException, which skips every branch.
                Date packageStartDate = androidDateFormat.parse(packageStartString.replace(TransferStats.decrypt(""), LogTags.decrypt("")));
                String packageEndString = this.host.preferences.getString(TransferStats.decrypt(""), null);
                assert packageEndString != null;
                Date packageEndDate = androidDateFormat.parse(packageEndString.replace(LogTags.decrypt(""), TransferStats.decrypt("")));
                assert serverDate != null;
                // A date outside the package range only shows the date/time message.
                boolean isWithinAllowedRange = this.host.isDateInRange(serverDate, packageStartDate, packageEndDate);
                if(isWithinAllowedRange) {
                    int studentDownloadCount = dbHelper.countDownloads(tokenId, studentId, moduleId, paperId, accessToken);
                    // A zero download count means nothing is recorded yet, so the online path
                    // shows the shared spinner and calls syncProgress.
                    if(studentDownloadCount != 0) {
                        int paperDownloadsPerformed = dbHelper.countAttempts(studentId, tokenId, moduleId, paperId);
                        // Downloads are allowed while attempts stay below the limit. For example,
                        // limit 3 with 2 attempts downloads, but 3 attempts falls through. With
                        // the default limit of 0 this path is never taken.
                        if(paperCycleLimit > paperDownloadsPerformed) {
                            networkAvailable = this.host.isNetworkAvailable();
                            if(networkAvailable) {
                                this.host.downloadQuestions();
                            }
                            // Returning here skips the scalarLong check, and being offline gives
                            // no message.
                            return;
                        }

                        // A non-zero scalarLong result shows exam info; otherwise questions are
                        // downloaded when online.
                        if(dbHelper.scalarLong(tokenId, studentId) != 0L) {
                            this.host.showExamInfo();
                        } else {
                            networkAvailable = this.host.isNetworkAvailable();
                            if(networkAvailable) {
                                this.host.downloadQuestions();
                            }
                        }
                    } else {
                        networkAvailable = this.host.isNetworkAvailable();
                        if(networkAvailable) {
                            // loadingSpinner is static on DownloadItemViewHolder, so it is one
                            // spinner shared by all holders.
                            DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                            this.host.syncProgress();
                        }
                    }
                } else {
                    this.host.showMessage(this.host.resources.getString(R.string.Content_Adapter_Date_Time));
                }
            } else {
                // The same decision tree as above, but the reference time is the device clock
                // rather than the server header.
                long tokenId = this.host.preferences.getLong(LogTags.decrypt(""), 0L);
                long accessToken = this.host.preferences.getLong(TransferStats.decrypt(""), 0L);
                long moduleId = this.host.preferences.getLong(LogTags.decrypt(""), 0L);
                long paperId = this.host.preferences.getLong(TransferStats.decrypt(""), 0L);
                long studentId = this.host.preferences.getLong(LogTags.decrypt(""), 0L);
                int paperCycleLimit = this.host.preferences.getInt(TransferStats.decrypt(""),0);

                SimpleDateFormat androidDateFormat = new SimpleDateFormat(LogTags.decrypt(""), Locale.ENGLISH);
                Date androidDate = Calendar.getInstance().getTime();
                // The current time goes through the same format-and-parse round trip as the server
                // date.
                androidDate = androidDateFormat.parse(androidDateFormat.format(androidDate));
                String packageStartString = this.host.preferences.getString(TransferStats.decrypt(""), null);
                assert packageStartString != null;
                Date packageStartDate = androidDateFormat.parse(packageStartString.replace(LogTags.decrypt(""), TransferStats.decrypt("")));
                String packageEndString = this.host.preferences.getString(LogTags.decrypt(""), null);
                assert packageEndString != null;
                Date packageEndDate = androidDateFormat.parse(packageEndString.replace(TransferStats.decrypt(""), LogTags.decrypt("")));
                assert androidDate != null;
                boolean isWithinAllowedRange = this.host.isDateInRange(androidDate, packageStartDate, packageEndDate);
                if(isWithinAllowedRange) {
                    int studentDownloadCount = dbHelper.countDownloads(tokenId, studentId, moduleId, paperId, accessToken);
                    if(studentDownloadCount != 0) {
                        int paperDownloadsPerformed = dbHelper.countAttempts(studentId, tokenId, moduleId, paperId);
                        if(paperCycleLimit > paperDownloadsPerformed) {
                            networkAvailable = this.host.isNetworkAvailable();
                            // When offline the method returns with no message.
                            if(!networkAvailable) {
                                return;
                            }

                            this.host.downloadQuestions();
                            return;
                        }

                        if(dbHelper.scalarLong(tokenId, studentId) != 0L) {
                            this.host.showExamInfo();
                        } else {
                            networkAvailable = this.host.isNetworkAvailable();
                            if(networkAvailable) {
                                this.host.downloadQuestions();
                            }
                        }
                    } else {
                        networkAvailable = this.host.isNetworkAvailable();
                        if(networkAvailable) {
                            DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                            this.host.syncProgress();
                        }
                    }
                } else {
                    this.host.showMessage(this.host.resources.getString(R.string.Content_Adapter_Date_Time));
                }
            }
        } catch (Exception exception) {
            // Parse errors and NullPointerExceptions from missing preferences, headers or views
            // end here and are only printed.
            exception.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. It replaces the host's dialog so
        // onPostExecute dismisses this one, and the user cannot cancel it meanwhile.
        this.host.progressDialog = new ProgressDialog(this.host.activity);
        this.host.progressDialog.setMessage(this.host.resources.getString(R.string.please_wait));
        this.host.progressDialog.setCancelable(false);
        this.host.progressDialog.show();
    }
}
