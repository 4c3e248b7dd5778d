/*
 * Retrofit callback that returns the reply for one item position to MainActivity. A successful
 * body is kept in nonceValue and passed with the stored index to handleIndexedResponse. An HTTP
 * error shows a message from a nested JSON object in the error body, or a fixed text when that
 * message is empty. A transport failure shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityIndexedCallback2 implements Callback<String> {

    final MainActivity mainActivity;
    /**
     * Position this request was made for, passed unchanged to handleIndexedResponse so the reply
     * reaches the matching item.
     */
    final int index;

    MainActivityIndexedCallback2(final MainActivity mainActivity,final int index){
        this.mainActivity = mainActivity;
        this.index = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            mainActivity.nonceValue = response.body();
            mainActivity.handleIndexedResponse(mainActivity.nonceValue, index);
        }else{
            ResponseBody body = response.errorBody();

            assert body != null;
            try {
                String res = body.string();
                JSONObject object = new JSONObject(res);

                // A missing or non-object entry throws JSONException, so no dialog appears and
                // only the stack trace is printed.
                object = object.getJSONObject(StringKeys.decode(""));
                String errorMessage = object.optString(TransferStats.decode(""));
                if(!errorMessage.isEmpty()){
                    mainActivity.showInfoDialog(errorMessage);
                }else{
                    mainActivity.showInfoDialog(StringKeys.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, TransferStats.decode(""), Toast.LENGTH_SHORT).show();
    }
}
