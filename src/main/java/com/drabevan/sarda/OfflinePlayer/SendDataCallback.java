package com.drabevan.sarda.OfflinePlayer;

import android.widget.Toast;

import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.keys.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Server answer to the offline PDF viewer's query.
class SendDataCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final DisplayPDF_Local activity;

    SendDataCallback(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String jsonData;
        if (response.isSuccessful()) {
            jsonData = response.body();
            activity.responseCode = response.code();
            activity.handleQueryResponse(jsonData);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                activity.responseCode = response.code();
                jsonData = errorBody.string();
                String errorMsg = new JSONObject(jsonData).getJSONObject(ResponseKeys.decrypt("")).optString(ModuleRepository.decrypt(""));
                if (!errorMsg.isEmpty()) {
                    activity.showMessageDialog(errorMsg);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
