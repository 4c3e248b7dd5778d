/*
 * Retrofit callback that handles responses the same way as the content callback. A successful
 * string body is passed to ContentAdapter.parseTheoryJson. An error body's nested message is
 * shown, or the generic service error when that message is empty, and a transport failure shows a
 * short toast. The error-message keys come from different decode helpers than in
 * ContentResponseCallback.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.TouchUtils.PaperKeys;
import com.drabevan.sarda.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListResponseCallback implements Callback<String> {
    final ContentAdapter adapter;

    ListResponseCallback(ContentAdapter contentAdapter) {
        this.adapter = contentAdapter;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        ContentAdapter contentAdapter;
        if (response.isSuccessful()) {
            String responseBody = response.body();
            contentAdapter = adapter;

            contentAdapter.parseTheoryJson(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String responseErrorBody = errorBody.string();
                JSONObject obj = new JSONObject(responseErrorBody);
                // A missing outer object throws JSONException, which is caught with no message
                // shown; a missing inner field gives an empty string and the generic text.
                String error = obj.getJSONObject(PaperKeys.decode("")).optString(UiStrings.decode(""));
                if (!error.isEmpty()) {
                    contentAdapter = adapter;
                    contentAdapter.showMessage(error);
                } else {
                    contentAdapter = adapter;
                    contentAdapter.showMessage(contentAdapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
        // Hides the static spinner shared across download rows once the response is handled.
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        // Transport failures show a fixed error toast that carries no detail from the throwable.
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
