/*
 * Retrofit callback that decodes a successful raw response body into a Bitmap and passes it to
 * HomeController.showBitmap. For a non-2xx response it shows the error body text in a message
 * dialog, and when the call fails outright it shows a short toast.
 */
package com.drabevan.sarda.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.drabevan.sarda.Models.TrackInfo;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BitmapResponseCallback implements Callback<ResponseBody> {
    final HomeController owner;

    BitmapResponseCallback(HomeController homeController) {
        this.owner = homeController;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String err = errorBody.string();
                owner.showMessageDialog(err);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // A success response with a null body is skipped without any message.
            if (response.body() != null) {
                InputStream inputStream = response.body().byteStream();
                // BitmapFactory.decodeStream returns null for bytes it cannot decode, and
                // showBitmap then receives that null.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                owner.showBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.context, TrackInfo.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
