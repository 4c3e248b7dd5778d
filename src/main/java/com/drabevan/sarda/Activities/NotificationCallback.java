package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Network.NotificationPayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<String> {

    final NotificationActivity activity;

    NotificationCallback(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseData = response.body();
                assert responseData != null;
                NotificationPayload notificationPayload = new NotificationPayload();
                notificationPayload.setPriority(1);
                this.activity.databaseHelper.addNotification(notificationPayload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                errorBody.string();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, NotificationPayload.getKey(""), 0).show();
    }
}
