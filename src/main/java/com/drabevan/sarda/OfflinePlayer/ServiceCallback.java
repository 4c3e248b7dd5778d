/*
 * Retrofit callback for a string request from the local player activity. A successful body goes to
 * saveResponse. An HTTP error body is parsed as JSON for a message shown through showMessage. A
 * transport failure shows a short generic toast. errorCount receives the HTTP status code on both
 * success and error replies, so it holds codes such as 200 as well as error codes.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.Models.ErrorEnvelope;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback implements Callback<String>
{
    final NewRioActivity_Local activity;
    
    ServiceCallback(NewRioActivity_Local activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final Call<String> call, final Response<String> response)
    {
        if (response.isSuccessful())
        {
            String responseString = response.body();
            // Set even when the body is null, since body() can be null for an empty successful
            // reply.
            activity.errorCount = response.code();
            activity.saveResponse(responseString);
        }
        else
        {
            final ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try
            {
                final int responseCode = response.code();
                activity.errorCount = responseCode;
                // The OkHttp error body can be read only once, so the text is kept in a local
                // string before parsing.
                String error = errorBody.string();
                JSONObject jsonObject = new JSONObject(error);
                // getJSONObject throws when the envelope key is missing or the body is not JSON.
                // The JSONException catch then only prints a trace and nothing is shown to the
                // user.
                JSONObject object = jsonObject.getJSONObject(ErrorEnvelope.resolveKey(""));
                String errorMessage = object.optString(TransferStats.resolveKey(""));
                // An absent message field makes optString return an empty string, which selects
                // the generic service-error text.
                if (!errorMessage.isEmpty())
                {
                    activity.showMessage(errorMessage);
                }
                else
                {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onFailure(final Call<String> call, final Throwable t)
    {
        // No HTTP response exists here, so errorCount is left unchanged.
        final String errorMessage = activity.resources.getString(R.string.MainActivity_An_Error_Occurred);
        Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
