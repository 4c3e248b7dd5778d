/*
 * Handles the string reply of an asynchronous HTTP call. A successful body is parsed as JSON, and
 * when a looked-up integer field is non-zero, an active session record is inserted into the
 * owner's database. An error body is read and parsed down to a nested object and one string field.
 * Parsing and I/O exceptions are printed and not rethrown, so a malformed reply leaves the
 * database unchanged.
 */
package com.drabevan.sarda.VOD;

import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AntMediaResponseCallback implements Callback<String> {
    final AntMediaLiveVideoPlayerActivity owner;

 AntMediaResponseCallback(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            try {
                String responseString = response.body();
                assert responseString != null;
                JSONObject mainObject = new JSONObject(responseString);
               // getInt throws JSONException when the key is missing or not numeric, and the catch
               // below then skips the insert.
               if(mainObject.getInt(RangeSettings.lookup("")) != 0){
                   SessionRecord sessionRecord = new SessionRecord();
                   // Only the active flag is set, to 1, before the record is inserted.
                   sessionRecord.setActive(1L);
                   owner.database.insertSession(sessionRecord);
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                // ResponseBody.string() reads the whole stream into memory and can be consumed
                // only once.
                String responseString = responseBody.string();
                JSONObject mainObject = new JSONObject(responseString);
                // getJSONObject throws when the nested object is absent, whereas optString below
                // returns an empty string for a missing key.
                JSONObject detailsObject = mainObject.getJSONObject(PdfPageBuilder.lookup(""));
                String redirectToUrl = detailsObject.optString(RangeSettings.lookup(""));
                if(!redirectToUrl.isEmpty()){;
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
