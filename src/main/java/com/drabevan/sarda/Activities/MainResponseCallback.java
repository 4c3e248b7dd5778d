/*
 * Retrofit callback for a string-returning MainActivity request. On success the body becomes the
 * owner's orderId, completeVerification runs and the email dialog is closed. On an HTTP error the
 * error body is parsed as JSON and a message from a nested object is shown with showInfoDialog.
 * Every path ends by hiding the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.ModuleDownload.ContentCache;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback implements Callback<String>
{
    final MainActivity owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            // Handle successful response
            owner.orderId = response.body();
            assert owner.orderId != null;

            owner.completeVerification();

            if (owner.emailDialog.isShowing())
                owner.emailDialog.dismiss();
        }

        else
        {
            // Handle error
            ResponseBody errorBody = response.errorBody();

            try
            {
                assert errorBody != null;
                // string() reads the whole body and closes it, so it can be consumed only once.
                String errorResponse = errorBody.string();

                // Parse the JSON string
                JSONObject jsonObject = new JSONObject(errorResponse);

                JSONObject errorObject = jsonObject.getJSONObject(ContentCache.decode(""));

                String message = errorObject.optString(IntentCategories.decode(""));

                // optString returns an empty string when the key is missing, which selects the
                // generic service-error message instead.
                if (!message.isEmpty())
                {
                    owner.showInfoDialog(message);
                }

                else
                {
                    // Error In Service
                    owner.showInfoDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }

            catch (IOException | JSONException e)
            {
                // A non-JSON body or a missing error object ends here with no dialog shown, but
                // the progress bar is still hidden below.
                e.printStackTrace();
            }
        }

        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        owner.progressBar.setVisibility(View.INVISIBLE);
    }

    MainResponseCallback(MainActivity activity)
    {
        owner = activity;
    }
}
