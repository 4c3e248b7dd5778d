/*
 * Retrofit callback for an Upload_TheoryPaper request. A successful reply body goes to the host's
 * deleteAnswerSheetResponse. An HTTP error shows a message read from the error body, or a generic
 * service error, and a transport failure shows a toast. Both callback methods set the progress bar
 * invisible at their end.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback2 implements Callback<String> {
    final Upload_TheoryPaper host;
    private static final boolean assertionsOff = true;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String uploadResponse = response.body();
            // The raw body string is passed on without parsing here.
            this.host.deleteAnswerSheetResponse(uploadResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                // With assertionsOff fixed at true, this check never throws.
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                String errBody = errorBody.string();
                JSONObject jObjError = new JSONObject(errBody);
                // The message sits in a nested object; a missing nested object throws
                // JSONException and leads to the generic message below.
                JSONObject jObjError1 = jObjError.getJSONObject(AddressRecord.resolveAlt(""));
                String s1 = jObjError1.optString(TransferStats.resolveAlt(""));
                // An empty or missing message field falls back to the
                // MainActivity_Error_In_Service text.
                if (!s1.isEmpty()) {
                    this.host.showDialog(s1);
                } else {
                    String s2 = this.host.resources.getString(R.string.MainActivity_Error_In_Service);
                    this.host.showDialog(s2);
                }
            } catch (IOException | JSONException iOException) {
                this.host.showDialog(this.host.resources.getString(R.string.MainActivity_Error_In_Service));
                iOException.printStackTrace();
            }
        }
        this.host.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // A transport failure shows only a short toast and no dialog.
        String message1 = this.host.resources.getString(R.string.MainActivity_An_Error_Occurred);
        Toast.makeText(this.host, message1, Toast.LENGTH_SHORT).show();
        this.host.progressBar.setVisibility(View.INVISIBLE);
    }

    UploadTheoryPaperCallback2(Upload_TheoryPaper paper) {
        this.host = paper;
    }
}
