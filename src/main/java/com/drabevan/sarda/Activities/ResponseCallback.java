/*
 * Retrofit callback for a request from the account page: a successful response closes the OTP
 * dialog if it is showing, an error response shows its body text as an alert, and a network
 * failure shows a short toast. Every path hides the progress bar at the end.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.media.PaddedCipher;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String>
{
    final MyAccountPageOld outer;


    ResponseCallback(MyAccountPageOld myAccountPageOld)
    {
        this.outer = myAccountPageOld;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        String result;

        if (response.isSuccessful())
        {
            if (outer.otpScreenDialog != null && outer.otpScreenDialog.isShowing())
            {
                outer.otpScreenDialog.dismiss();
            }

            result = response.body();
        }
        else
        {
            ResponseBody responseBody = response.errorBody();

            try
            {
                assert responseBody != null;

                // string consumes and closes the error body, so it can be read only once; an empty
                // message shows nothing.
                String message = responseBody.string();

                if (!message.isEmpty())
                {
                    outer.showAlert(message);
                }
            }
            catch (Exception e)
            {
                // A failure reading the body is only printed, and the progress bar is still hidden
                // below.
                e.printStackTrace();
            }
        }

        outer.progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(outer, PaddedCipher.decode(""), Toast.LENGTH_SHORT).show();

        outer.progressBar.setVisibility(View.INVISIBLE);
    }
}
