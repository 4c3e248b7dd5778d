/*
 * Retrofit callback for an Upload_TheoryPaper string request. A successful body goes to onSuccess,
 * which hands it to checkResponse. An HTTP error body is parsed as JSON, and a message from a
 * nested object, or a generic service error, is shown with showDialog. A network failure shows a
 * short toast, and every path ends by hiding the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.MessageEnvelope;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<String>
{
    final Upload_TheoryPaper owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            String body = response.body();

            // Handle successful response
            onSuccess(body);
        }

        else
        {
            // Handle error
            ResponseBody errorBody = response.errorBody();

            try
            {
                assert errorBody != null;
                // string() reads the whole body and closes it, so it cannot be read twice.
                String errorResponse = errorBody.string();

                // Parse the JSON string
                JSONObject jsonObject = new JSONObject(errorResponse);

                JSONObject errorObject = jsonObject.getJSONObject(MessageEnvelope.decodeText(""));

                String message = errorObject.optString(ModuleRepository.decode(""));

                // optString gives an empty string for a missing key, which selects the generic
                // message instead.
                if (!message.isEmpty())
                {
                    owner.showDialog(message);
                }

                else
                {
                    // Error In Service
                    owner.showDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }

            catch (IOException | JSONException e)
            {
                // Unparseable or unexpected error bodies end here without any dialog; the progress
                // bar is still hidden below.
                e.printStackTrace();
            }
        }

        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // Handle failure
        Toast.makeText(owner, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    UploadCallback(Upload_TheoryPaper activity)
    {
        owner = activity;
    }

    void onSuccess(String body)
    {
        owner.checkResponse(body);
    }
}
