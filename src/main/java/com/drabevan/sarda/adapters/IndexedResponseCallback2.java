/*
 * Mirrors the saving callback but ends a successful request with updateRecord: the response string
 * becomes HomeController.channelName and is passed along with the stored position. An error
 * response is read as JSON, and the message comes from a string field of a nested object, with a
 * fixed fallback dialog text when that field is absent or empty. Progress is dismissed afterwards.
 * If the body cannot be read or is not valid JSON, no dialog appears and only the progress is
 * dismissed. A transport failure shows a toast.
 */
package com.drabevan.sarda.adapters;

import android.widget.Toast;

import com.drabevan.sarda.Activities.LocaleHelper;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedResponseCallback2 implements Callback<String> {

    final HomeController owner;
    final int position;

    IndexedResponseCallback2(HomeController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.channelName = response.body();
            owner.updateRecord(owner.channelName, position);
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();

                JSONObject jsonObject = new JSONObject(str);
                JSONObject jsonObj = jsonObject.getJSONObject(LocaleHelper.lookup(""));
                String errorMsg = jsonObj.optString(PrefKeysB.lookup(""));
                if (!errorMsg.isEmpty()) {
                    owner.showMessageDialog(errorMsg);
                } else {
                    owner.showMessageDialog(LocaleHelper.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.dismissProgress();
            }
            owner.dismissProgress();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.activity, PrefKeysB.lookup(""), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
