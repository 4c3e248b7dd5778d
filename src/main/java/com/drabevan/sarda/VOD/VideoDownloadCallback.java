/*
 * Retrofit callback for a video download. For an unsuccessful response, it reads the error body
 * and shows it in an info dialog once the progress dialog is closed. For a successful response, it
 * writes the body to a file with a UUID name in the app's external Downloads directory, stores
 * that path in shared preferences and hands the path to the activity. Any exception while saving
 * goes to onFailure, which shows a generic error toast and closes the progress dialog.
 */
package com.drabevan.sarda.VOD;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoDownloadCallback implements Callback<ResponseBody> {

    final LiveVideoPlayerActivity activity;

    VideoDownloadCallback(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {

                assert errorBody != null;
                // string() reads the whole error body and closes it, so the body can be read only
                // once.
                String errorMessage = errorBody.string();
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                activity.showInfoDialog(errorMessage);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Returning here keeps a failed response away from the save path below.
            return;
        }

        try {
            if (response.body() != null) {
                File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // An upper-cased random UUID gives each download a distinct name, so earlier files
                // are not overwritten.
                String newFileName = UUID.randomUUID().toString().toUpperCase() + ContactCard.decode("");
                String actualPath = downloadsDir + FileItem.decode("") + newFileName;

                File newFile = new File(actualPath);
                try (FileOutputStream outputStream = new FileOutputStream(newFile)) {
                    // bytes() loads the whole body into memory before writing, and
                    // try-with-resources closes the stream even if the write fails.
                    IOUtils.write(response.body().bytes(), outputStream);
                }
                // The path is stored before handleDownloadedFile runs; apply commits the change to
                // disk asynchronously.
                activity.preferencesEditor.putString(ContactCard.decode(""), actualPath);
                activity.preferencesEditor.apply();
                
                // Call the activity method to handle the success case
                activity.handleDownloadedFile(actualPath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Passing the exception to onFailure reuses its toast and progress-dialog cleanup.
            onFailure(call, ex);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, activity.localizedResources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
        }
    }
}
