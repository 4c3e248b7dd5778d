/*
 * Retrofit callback that carries the index given by MainActivity. On success it stores the body in
 * nonceValue and passes it with index to saveRecordByType. On an error status it shows a message
 * parsed from the JSON error body, or a fallback string, then hides progress. On a transport
 * failure it shows a toast and hides progress.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;
import com.drabevan.sarda.media.PaddedCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback2 implements Callback<String> {
        final MainActivity activity;
        final int index;

        ResponseCallback2(MainActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {

            if (response.isSuccessful()) {

                activity.nonceValue = response.body();
                // Unlike the other paths, this one does not call hideProgress.
                activity.saveRecordByType(activity.nonceValue, index);


            } else {

                ResponseBody responseBody = response.errorBody();

                try {

                    assert responseBody != null;
                    String error = responseBody.string();

                    JSONObject errorObject = new JSONObject(error);
                    // getJSONObject throws JSONException when the nested object is missing.
                    // optString yields an empty string for a missing field, which leads to the
                    // fallback message.
                    String item = errorObject.getJSONObject(RawDataKeys2.decode("")).optString(PaddedCipher.decode(""));

                    if (!item.isEmpty()) {
                        activity.showInfoDialog(item);
                    } else {

                        activity.showInfoDialog(RawDataKeys2.decode(""));


                    }


                } catch (IOException | JSONException e) {
                    // hideProgress is also called after the catch, so after a read or parse
                    // failure it runs twice.
                    e.printStackTrace();
                    activity.hideProgress();

                }
                activity.hideProgress();


            }


        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

            Toast.makeText(activity, PaddedCipher.decode(""), Toast.LENGTH_SHORT).show();
            activity.hideProgress();


        }

    }
