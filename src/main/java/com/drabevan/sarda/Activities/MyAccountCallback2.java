/*
 * Retrofit callback for MyAccountPage's customer request. A successful body goes to
 * handleCustomerResponse. An error body is parsed as JSON, and its message, or a fixed fallback,
 * is shown with showMessageDialog. A transport failure shows a toast. Each of these paths ends by
 * hiding the page's progressBar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.ZoomRio.common.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback2 implements Callback<String> {
    final MyAccountPage page;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            this.page.handleCustomerResponse(result);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                // A body that is not JSON, or that lacks the nested object, throws here. The catch
                // only prints the trace, so no dialog appears, but the progress bar is still
                // hidden below.
                JSONObject errorObject = (new JSONObject(errorResponse)).getJSONObject(ResponseKeys.lookup(""));
                String message = errorObject.optString(RatingDao.lookup(""));
                if (!message.isEmpty()) {
                    this.page.showMessageDialog(message);
                } else {
                    this.page.showMessageDialog(ResponseKeys.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        this.page.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.page, RatingDao.lookup(""), Toast.LENGTH_SHORT).show();
        this.page.progressBar.setVisibility(View.INVISIBLE);
    }

    MyAccountCallback2(MyAccountPage myAccountPage) {
        this.page = myAccountPage;
    }
}
