/*
 * Retrofit callback for a main activity request that returns a string. A successful body is stored
 * in the activity's nonceValue and passed to handleRecordResponse. An error reply is parsed for a
 * nested error message, which is shown in an info dialog, with a fallback text when the message is
 * empty. A transport failure shows a toast. The error and failure paths hide the progress
 * indicator here, while the success path does not hide it in this class.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.RangeSettings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback4 implements Callback<String> {

    final MainActivity mainActivity;

    MainActivityCallback4(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful())  {
            // The body is kept on the activity before it is handled, so it stays readable after
            // this callback returns.
            mainActivity.nonceValue = response.body();
            mainActivity.handleRecordResponse(mainActivity.nonceValue);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;

                String errors = null;
                errors = errorBody.string();

                JSONObject jsonObject = new JSONObject(errors);

                // getJSONObject throws when the nested object is missing, and the catch then only
                // logs the error and hides progress.
                JSONObject error = jsonObject.getJSONObject(RangeSettings.decodeString(""));
                String message = error.optString(ChangeRecord.decodeString(""));
                if(!message.isEmpty())  {
                    mainActivity.showInfoDialog(message);
                }
                else    {
                    mainActivity.showInfoDialog(RangeSettings.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mainActivity.hideProgress();
            }
            // This runs after the try on every non-2xx reply, whether parsing succeeded or failed.
            mainActivity.hideProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, ChangeRecord.decodeString(""), Toast.LENGTH_SHORT).show();
        mainActivity.hideProgress();
    }
}
