/*
 * Retrofit callback for MainActivity that reacts to a server reply about records. A successful
 * reply is parsed as JSON, and a nonzero count clears the local table through the repository
 * before uploadPendingRecords runs. An HTTP error shows the error body and status code in a
 * dialog. A transport failure also goes on to uploadPendingRecords. The error and failure paths
 * hide progressDialog2 when it is showing.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.media.PlaybackState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback2 implements Callback<String> {

    final MainActivity activity;

    MainActivityCallback2(final MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            try{
                String rs = response.body();
                assert rs != null;
                JSONObject js = new JSONObject(rs);
                int count = js.optInt(ServerConfig.decode(""));
                // optInt reads a missing key as 0, which leaves the table intact; a count of 3,
                // for example, clears it before the upload.
                if(count != 0){
                    activity.repository.clearTable();
                }
                activity.uploadPendingRecords();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String res = body.string();
                int errorCode = response.code();
                // Reached only after the error body was read; an IOException from body.string()
                // skips the upload and only closes the progress dialog.
                activity.uploadPendingRecords();
                activity.showMessageDialog2(res+PlaybackState.decode("")+errorCode);
                if(activity.progressDialog2.isShowing()){
                    activity.progressDialog2.dismiss();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(activity.progressDialog2.isShowing()){
                    activity.progressDialog2.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if(activity.progressDialog2.isShowing()){
            activity.progressDialog2.dismiss();
        }
        activity.uploadPendingRecords();
    }
}
