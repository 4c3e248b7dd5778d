/*
 * Handles the result of a Retrofit download. For an error response, it closes the progress dialog
 * and shows the body text through the adapter's showMessage. A successful body is saved under a
 * random uppercase UUID name in the app's external Downloads directory; the saved path is stored
 * in the adapter's preferences and then passed to playDownloadedFile. Any exception while saving
 * goes through onFailure, which shows a short error toast and closes the progress dialog if it is
 * open.
 */
package com.drabevan.sarda.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.drabevan.sarda.ZoomRio.ui.StringKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody> { // FileDownloadCallback
   final ContentAdapter owner; // ContentAdapter

   FileDownloadCallback(ContentAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(Call<ResponseBody > call, Response<ResponseBody > response) {
      ResponseBody errorBody;
      if (!response.isSuccessful()) {
         errorBody = response.errorBody();
         try {
            assert errorBody != null;
            // Only an IOException from reading the error body is caught here.
            String value = errorBody.string();
            if (this.owner.progressDialog2.isShowing()) {
               this.owner.progressDialog2.dismiss();
            }
            this.owner.showMessage(value);
         } catch (IOException e) {
            e.printStackTrace();
         }
         return;
      }
      try {
         if (response.body() != null) {
            File f = this.owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StringBuilder builder = new StringBuilder();
            String token = UUID.randomUUID().toString().toUpperCase();
            builder.insert(0, token);
            builder.append(StringKeys.getKey(""));
            String str = f + PrefKeysB.getKey("") + builder.toString();
            File file = new File(str);
            // try-with-resources closes the stream even when writing fails; bytes() reads the
            // whole body into memory first.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                IOUtils.write(response.body().bytes(), fos);
            }
            // Remember where the downloaded file is stored
            this.owner.prefsEditor.putString(StringKeys.getKey(""), str);
            this.owner.prefsEditor.apply();
            // apply has already updated the in-memory preferences, so the stored path can be read
            // during this call.
            this.owner.playDownloadedFile(str);
         }
      } catch (Exception e) {
         e.printStackTrace();
         onFailure(call, e);
      }
   }

   @Override
   public void onFailure(Call<ResponseBody > call, Throwable t) {
      Toast.makeText(this.owner.activity, this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
      if (this.owner.progressDialog2.isShowing()) {
         this.owner.progressDialog2.dismiss();
      }
   }
}
