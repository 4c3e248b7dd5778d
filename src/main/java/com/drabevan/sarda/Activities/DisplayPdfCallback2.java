/*
 * Retrofit callback for a DisplayPDF request. It records the HTTP code in pdf.statusCode for both
 * successful and error responses. A successful body goes to handleResponse, and an error body
 * becomes a dialog through showErrorDialog. A transport failure only shows a short toast and
 * leaves statusCode unchanged.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.LogTags;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayPdfCallback2 implements Callback<String> {
    final DisplayPDF pdf;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String result = response.body();
            pdf.statusCode = response.code();
            pdf.handleResponse(result);
        } else {
            // Handle error response
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                pdf.statusCode = response.code();
                String errorResponse = errorBody.string();
                JSONObject responseObject = new JSONObject(errorResponse);
                // The message sits in a nested JSON object; if that object is missing, a
                // JSONException is thrown and the catch below handles it with the generic
                // service-error text.
                String errString = responseObject.getJSONObject(DisplayServiceStrings.lookup("")).optString(LogTags.lookup(""));
                if (!errString.isEmpty()) {
                    pdf.showErrorDialog(errString);
                } else {
                    pdf.showErrorDialog(pdf.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body still gives the user the generic
                // service-error dialog rather than failing silently.
                pdf.showErrorDialog(pdf.resources.getString(R.string.MainActivity_Error_In_Service));
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(pdf.getApplicationContext(), pdf.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    DisplayPdfCallback2(DisplayPDF pdf) {
        this.pdf = pdf;
    }
}
