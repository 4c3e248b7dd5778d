/*
 * Turns a Retrofit String response into stored records for MainActivity. A non-2xx reply has its
 * error body parsed as JSON, and the message from a nested object goes to an info dialog. The
 * MainActivity_Error_In_Service string is used instead when that message is empty. A successful
 * body is passed to parseAndStoreRecords. The progress bar is made invisible in the error, success
 * and failure handlers.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceResponseCallback implements Callback<String> {
        final MainActivity activity;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // 1. Check the HTTP status code.
            if (!response.isSuccessful()) {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    String error = errorBody.string();
                    JSONObject jObjError = new JSONObject(error);
                    // getJSONObject throws when the key is missing, which lands in the catch and
                    // skips the dialog, whereas optString returns an empty string for a missing
                    // field and so selects the fallback text.
                    String msg = jObjError.getJSONObject(ModuleRepository.decode("")).optString(AesCrypto.decode(""));
                    if (!msg.isEmpty()) {
                        activity.showInfoDialog(msg);
                    } else {
                        activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            // 2. Hand the response body over to the activity.
            String jwtSegment2 = response.body();
            activity.parseAndStoreRecords(jwtSegment2);
            // Progress is hidden only after parsing returns, so the indicator stays up while the
            // records are stored, and an exception from parsing leaves it visible.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(Call<String> call, Throwable throwable) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

        MainServiceResponseCallback(MainActivity activity) {
            this.activity = activity;
        }
    }
