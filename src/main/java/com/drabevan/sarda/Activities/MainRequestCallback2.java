/*
 * Retrofit callback for a MainActivity request tagged with an integer request id. A successful
 * body is stored on the owner as nonceValue and then saved through saveRecordByType with that id.
 * An error response parses the error JSON and shows its message or a fallback text, and a
 * transport failure shows a toast. Both the error and failure paths end with hideProgress.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRequestCallback2 implements Callback<String> {

        /**
         * Request id chosen by the caller, passed back unchanged to saveRecordByType together with
         * the body.
         */
        final int requestId;
        final MainActivity owner;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                // nonceValue is assigned before saveRecordByType runs, so the stored field and the
                // saved record hold the same value; progress is not hidden on this path.
                owner.nonceValue = response.body();
                owner.saveRecordByType(owner.nonceValue, requestId);
            } else {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                try {
                    String res = errorBody.string();
                    JSONObject jsonObject1 = new JSONObject(res);
                    JSONObject jsonObject = jsonObject1.getJSONObject(ApiResponseKeys.decodeKey(""));
                    String message = jsonObject.optString(ViewAnimUtils.decodeText(""));
                    if (!message.isEmpty()) {
                        owner.showInfoDialog(message);
                    } else {
                        String text = "";
                        text = ApiResponseKeys.decodeKey(text);
                        owner.showInfoDialog(text);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // On a read or parse error hideProgress runs here and once more after the
                    // catch, so it must tolerate a repeat call.
                    owner.hideProgress();
                }
                owner.hideProgress();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            String text = "";
            text = ViewAnimUtils.decodeText(text);
            Toast.makeText(owner, text, Toast.LENGTH_SHORT).show();
            owner.hideProgress();
        }

    MainRequestCallback2(MainActivity mainactivity, int i) {
        owner = mainactivity;
        requestId = i;
    }
    }
