/*
 * Decides whether the PDF upload screen MainActivityPdf may open, based on a time taken from a
 * server response. onPreExecute shows a non-cancelable progress dialog stored on the
 * TheoryExamsDisplayAdapter. doInBackground sends a GET and saves one response header into
 * adapter.label. onPostExecute then runs on the UI thread: it dismisses the dialog, parses that
 * header as a date and checks it against the start and end times kept in adapter.prefs. The upload
 * activity starts only when that check passes and the network is available; otherwise a toast
 * reports the refusal or an error.
 */
package com.drabevan.sarda.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ApiClientSettings;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.drabevan.sarda.media.PaddedCipher;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

    public class ServerTimeTask extends AsyncTask<Void, Void, Void> {
        /**
         * This adapter is shared with the task, which writes progressDialog and label on it and
         * reads prefs, resources and activity from it.
         */
        final TheoryExamsDisplayAdapter adapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adapter.progressDialog = new ProgressDialog(adapter.activity);
            adapter.progressDialog.setMessage(adapter.resources.getString(R.string.please_wait));
            adapter.progressDialog.setCancelable(false);
            adapter.progressDialog.show();
        }

        public ServerTimeTask(TheoryExamsDisplayAdapter adapter) {
            super();

            this.adapter = adapter;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
          try {
              super.onPostExecute(aVoid);
              if (adapter.progressDialog.isShowing()) {
                  //dismiss progress dialog
                  adapter.progressDialog.dismiss();
              }

              SimpleDateFormat time = new SimpleDateFormat(PaddedCipher.decode(""), Locale.ENGLISH);
              String timeLocal = time.format(Calendar.getInstance().getTime());
              time.parse(timeLocal);
              SimpleDateFormat formatter = new SimpleDateFormat(ApiClientSettings.decodeAlt(""), Locale.ENGLISH);


              DateFormat formatter2 = new SimpleDateFormat(PaddedCipher.decode(""), Locale.ENGLISH);
              formatter2.setTimeZone(TimeZone.getTimeZone(ApiClientSettings.decodeAlt("")));
              // If doInBackground could not obtain the header, label is null and parse throws.
              // That exception reaches the catch below, which shows the generic error toast.
              Date date2 = formatter2.parse(adapter.label);
              assert date2 != null;
              // Formatting and reparsing with formatter keeps only the fields in formatter's
              // pattern, so date3 has the same precision as the stored start and end values it is
              // compared with.
              Date date3 = formatter.parse(formatter.format(date2));


              // If the start or end key is missing, getString returns null. With assertions off,
              // as Android runs by default, the replace call then throws NullPointerException and
              // also reaches the error toast.
              String startTimesString = adapter.prefs.getString(PaddedCipher.decode(""), null);
              assert startTimesString != null;
              Date dateStart = formatter.parse(startTimesString.replace(ApiClientSettings.decodeAlt(""), PaddedCipher.decode("")));


              String endTimesString = adapter.prefs.getString(ApiClientSettings.decodeAlt(""), null);
              assert endTimesString != null;
              Date dateEnd = formatter.parse(endTimesString.replace(PaddedCipher.decode(""), ApiClientSettings.decodeAlt("")));
              assert date3 != null;
              // the paper can only be uploaded inside the stored start and end time
              if (!adapter.isWithinRange(date3, dateStart, dateEnd)) {
                  Toast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_not_upload_paper_now), Toast.LENGTH_LONG).show();
                  return;
              }


              // When no network is available, nothing is shown and the task simply ends.
              if (adapter.isNetworkAvailable()) {


                  Intent intent = new Intent(adapter.activity, MainActivityPdf.class);
                  adapter.activity.startActivity(intent);

              }
          }
          catch (Exception e)
          {
              e.printStackTrace();
              Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // label is cleared first, so a value from an earlier run cannot pass the time check if
            // this request fails.
            adapter.label = null;
            try {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(PaddedCipher.decode(""));
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    StatusLine statusLine = httpResponse.getStatusLine();
                    // If the header is absent, getFirstHeader returns null and getValue throws.
                    // The outer catch prints that exception, and label stays null.
                    if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

                        // keep the header value for the time check in onPostExecute
                        adapter.label = httpResponse.getFirstHeader(ApiClientSettings.decodeAlt("")).getValue();

                    } else {
                        //Closes the connection.
                        httpResponse.getEntity().getContent().close();
                        // A status other than 200 becomes an IOException, which is caught just
                        // below and logged, leaving label null.
                        throw new IOException(statusLine.getReasonPhrase());
                    }
                } catch (ClientProtocolException e) {
                    Log.d(PaddedCipher.decode(""), e.getMessage());
                } catch (IOException e) {
                    Log.d(ApiClientSettings.decodeAlt(""), e.getMessage());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
            return null;
        }
    }
