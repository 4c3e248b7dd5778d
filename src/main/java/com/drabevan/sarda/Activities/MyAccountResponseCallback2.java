/*
 * Receives a Retrofit String response for MyAccountPage. A non-2xx reply has its JSON error body
 * read, and a message from a nested object is shown through showMessageDialog. A fixed text from
 * Question is shown instead when that message is empty, and the progress bar is then hidden. A
 * successful body goes to saveItemsFromJson, and a transport failure only hides the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.Question;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountResponseCallback2 implements Callback<String> {
    final MyAccountPage page;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // 1. Check the HTTP status code.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                JSONObject jObjError = new JSONObject(error);
                // A missing outer key throws into the catch and shows nothing, while a missing
                // inner field yields an empty string and the fallback text.
                String msg = jObjError.getJSONObject(Question.decode("")).optString(AddressRecord.decode(""));
                if (!msg.isEmpty()) {
                    page.showMessageDialog(msg);
                } else {
                    page.showMessageDialog(Question.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            page.progressBar.setVisibility(View.INVISIBLE);
            return;
        }

        // 2. Hand the response body over to the page.
        String jwtSegment2 = response.body();
        // Unlike the error and failure paths, this success path does not touch the progress bar.
        page.saveItemsFromJson(jwtSegment2);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        page.progressBar.setVisibility(View.INVISIBLE);
    }

    MyAccountResponseCallback2(MyAccountPage page) {
        this.page = page;
    }
}
