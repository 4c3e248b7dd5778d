/*
 * Retrofit callback for a notification read-mark request. On a success response it saves each sent
 * id locally through databaseHelper with priority 1. Error bodies are only read, and a transport
 * failure shows a short toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.Network.NotificationPayload;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<String> {

    final NotificationActivity activity;
    // the messages whose read mark was sent
    final List<Integer> items;

    NotificationCallback(NotificationActivity activity2, List<Integer> items) {
        this.activity = activity2;
        this.items = items;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseData = response.body();
                assert responseData != null;
                // One payload is saved per id, in list order; an empty list saves nothing.
                for (int id : items) {
                    NotificationPayload notificationPayload = new NotificationPayload();
                    notificationPayload.setId(id);
                    notificationPayload.setPriority(1);
                    this.activity.databaseHelper.addNotification(notificationPayload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The error body is read and discarded; a failed read is printed.
                errorBody.string();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, NotificationPayload.getKey(""), Toast.LENGTH_SHORT).show();
    }
}
