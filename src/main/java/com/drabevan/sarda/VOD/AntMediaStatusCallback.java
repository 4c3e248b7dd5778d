/*
 * Reacts to an asynchronous HTTP string reply. On success the body is parsed as JSON, and a
 * non-zero looked-up integer clears a table in the owner's database. On an error status the error
 * body is parsed down to a nested object and one string field. Parsing and I/O failures are
 * printed and swallowed.
 */
package com.drabevan.sarda.VOD;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ZoomRio.keys.ZoomRioKeyHolder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AntMediaStatusCallback implements Callback<String> {
    final AntMediaLiveVideoPlayerActivity owner;

 AntMediaStatusCallback(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            try {
                String responseString = response.body();
                assert responseString != null;
                JSONObject mainObject = new JSONObject(responseString);
               // optInt returns 0 for a missing or non-numeric key, so an absent field leaves the
               // table intact instead of throwing.
               if(mainObject.optInt(ZoomRioKeyHolder.CategoryKeys.lookup("")) != 0){
                   owner.database.clearTable();
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String responseString = responseBody.string();
                JSONObject mainObject = new JSONObject(responseString);
                // A missing nested object throws JSONException, which the catch below prints.
                JSONObject detailsObject = mainObject.getJSONObject(MediaRecord.lookup(""));
                String redirectToUrl = detailsObject.optString(ZoomRioKeyHolder.CategoryKeys.lookup(""));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
