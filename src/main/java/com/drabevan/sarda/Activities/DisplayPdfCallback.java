/*
 * Routes the result of an asynchronous Retrofit call back into the PDF activity. A successful body
 * goes to handleResponse. An HTTP error body is parsed for a message to show in an error dialog. A
 * transport failure shows a toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ErrorMessageKeys;
import com.drabevan.sarda.Models.ErrorObjectKeys;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayPdfCallback implements Callback<String> {
    final DisplayPDF pdf;

    DisplayPdfCallback(DisplayPDF pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String pdfUrl = response.body();
            // The status code is stored on the activity in both branches before the body is used.
            pdf.statusCode = response.code();
            pdf.handleResponse(pdfUrl);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                pdf.statusCode = response.code();
                String pdfError = errorBody.string();
                JSONObject jObjError = new JSONObject(pdfError);
                // optString returns an empty string when the inner key is absent, which selects
                // the generic service-error text.
                String pdfMsg = jObjError.getJSONObject(ErrorObjectKeys.lookupKey("")).optString(ErrorMessageKeys.lookupKey(""));
                if (!pdfMsg.isEmpty()) pdf.showErrorDialog(pdfMsg);
                else
                    pdf.showErrorDialog(pdf.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body, or a missing outer key, still shows the
                // generic service-error dialog here rather than nothing.
                pdf.showErrorDialog(pdf.resources.getString(R.string.MainActivity_Error_In_Service));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(pdf.getApplicationContext(), pdf.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
