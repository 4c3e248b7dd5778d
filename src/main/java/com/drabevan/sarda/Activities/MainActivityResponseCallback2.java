/*
 * Retrofit callback for a String response. On HTTP success it passes the body to
 * MainActivity.handleRegisterResponse. On an error status it parses the error body as JSON and
 * shows a message taken from a nested object, or a generic service-error string when that message
 * is empty. The progress bar is hidden in every outcome; progressDialog3 is dismissed only on the
 * error and failure paths.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback2 implements Callback<String> {
        final MainActivity activity;

        MainActivityResponseCallback2(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {

            if (response.isSuccessful()) {

                String nonceValue = response.body();

                activity.handleRegisterResponse(nonceValue);


            } else {

                ResponseBody responseBody = response.errorBody();

                try {

                    assert responseBody != null;
                    String error = responseBody.string();

                    JSONObject errorObject = new JSONObject(error);
                    // getJSONObject throws JSONException when the nested object is missing, which
                    // skips both dialogs. optString returns an empty string for a missing field,
                    // which leads to the generic message.
                    String item = errorObject.getJSONObject(DisplayServiceStrings.decode2("")).optString(FileItem.decode(""));

                    if (!item.isEmpty()) {
                        activity.showInfoDialog(item);
                    } else {
                        activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));

                    }


                } catch (IOException | JSONException e) {
                    // Only IOException from reading the body and JSONException from parsing are
                    // caught here; either one leaves no dialog shown.
                    e.printStackTrace();
                }

                // Runs whether or not parsing succeeded. The null and isShowing checks skip a
                // dialog that was never created or is already closed.
                if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
                    activity.progressDialog3.dismiss();
                }

            }

            // Reached on both the success and the error path.
            activity.progressBar.setVisibility(View.INVISIBLE);


        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

            if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
                activity.progressDialog3.dismiss();
            }

            Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.INVISIBLE);


        }

    }
