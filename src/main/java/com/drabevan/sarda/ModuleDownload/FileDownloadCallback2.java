/*
 * Retrofit callback that saves a downloaded response body as a file and hands it on for playback.
 * On success it writes the bytes to a file with a random upper-case UUID name in the app's
 * external Downloads directory. It then stores the path in the owner's preferences and calls
 * owner.playDownloadedFile; any exception in that work is routed to onFailure. An error reply
 * closes the owner's progressDialog2 and shows the raw error-body text, and onFailure shows a
 * generic toast and closes that dialog too.
 */
package com.drabevan.sarda.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.common.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback2 implements Callback<ResponseBody> {
    final ContentAdapter owner;

    FileDownloadCallback2(final ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {


            try {

                if (response.body() != null) {

                    File mydir = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                    // A random UUID gives each download a new file name, so earlier files are not
                    // overwritten; the preference written below keeps only the latest path.
                    String fileUUID = UUID.randomUUID().toString().toUpperCase();
                    String fileName = fileUUID + FrameInfo.xorDecodeAlt("");
                    String path = mydir + PrefKeys.xorDecode("") + fileName;
                    File file = new File(path);
                    // try-with-resources closes the stream even when the write throws;
                    // body().bytes() loads the whole body into memory before it is written.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        IOUtils.write(response.body().bytes(), fos);
                    }
                    owner.prefsEditor.putString(FrameInfo.xorDecodeAlt(""), path);
                    // apply() writes to disk asynchronously, so the new path is visible in memory
                    // at once but may not be on disk yet when playback starts.
                    owner.prefsEditor.apply();
                    owner.playDownloadedFile(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reusing onFailure gives the same toast and closes the progress dialog, which
                // this branch does not close itself.
                onFailure(call, e);
            }


        } else {
            ResponseBody errorojbect = response.errorBody();
            try {

                assert errorojbect != null;
                String errorJson = errorojbect.string();
                // The progress dialog is closed before the message is shown, so the message is not
                // left behind it.
                if (owner.progressDialog2.isShowing()) {
                    owner.progressDialog2.dismiss();
                }
                owner.showMessage(errorJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (owner.progressDialog2.isShowing()) {
            owner.progressDialog2.dismiss();
        }
    }
}
