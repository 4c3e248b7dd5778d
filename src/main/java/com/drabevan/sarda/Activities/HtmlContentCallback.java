/*
 * Retrofit callback for DisplayHTMLContent's content request. On success it stores the HTTP code
 * on the owner and passes the body string to handleQueryResponse. On an error response it records
 * the code, parses the error body as JSON, reads a message from a nested object, and shows that
 * message or the generic service-error string in the owner's dialog. A transport failure only
 * shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.support.util.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HtmlContentCallback implements Callback<String> {

        final DisplayHTMLContent owner;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String jsonContent = response.body();
                owner.responseCode = response.code();
                owner.handleQueryResponse(jsonContent);
            } else {
                String alText = "";
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                try {
                    owner.responseCode = response.code();
                    // string() reads and closes the body, so it can be consumed only once.
                    String res = errorBody.string();
                    JSONObject jsonObject1 = new JSONObject(res);
                    // getJSONObject throws JSONException when the nested object is absent; that is
                    // caught below and no dialog is shown.
                    JSONObject jsonObject = jsonObject1.getJSONObject(JsonKeys.decodeText(alText));
                    String message = jsonObject.optString(JsonKeys.decodeText(alText));
                    // optString returns an empty string for a missing field, so that case falls
                    // back to the generic resource message.
                    if (!message.isEmpty()) {
                        owner.showMessageDialog(message);
                    } else {
                        owner.showMessageDialog(owner.context.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(owner.getApplicationContext(), owner.context.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        }

    HtmlContentCallback(DisplayHTMLContent displayhtmlcontent) {
        owner = displayhtmlcontent;
    }
    }
