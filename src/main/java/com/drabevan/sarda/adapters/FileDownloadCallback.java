/*
 * Retrofit callback for a download started by HomeController, which either saves the returned body
 * to the public Downloads folder or reports the failure. On an HTTP error it closes the download
 * dialog and shows the error body's text in the host's message dialog. On success it writes the
 * bytes to a file with a random name, stores that path in the host's preferences and passes it to
 * checkDownloadComplete. A failure while saving ends in onFailure, the same as a transport
 * failure, and that path shows a toast and closes the download dialog.
 */
package com.drabevan.sarda.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.R;
import com.drabevan.sarda.media.PaddedCipher;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody> {
    final HomeController host;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody offlineResponseBody = response.errorBody();
            try {
                assert offlineResponseBody != null;
                // The error text is read before the dialog is touched, so if the read throws, only
                // the stack trace is printed and the download dialog stays open.
                String errorResponse = offlineResponseBody.string();
                if (host.downloadDialog.isShowing()) {
                    host.downloadDialog.dismiss();

                }
                host.showMessageDialog(errorResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }



        } else {
            try{
                if (response.body() != null) {

                    File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // The name is a random UUID in upper case followed by the suffix from
                    // PaddedCipher.decode, so each download gets its own file and earlier ones are
                    // not overwritten.
                    String fileName = UUID.randomUUID().toString().toUpperCase() + PaddedCipher.decode("");
                    String filePath = downloadsFolder + ChooserStrings.decode("") + fileName;

                    File file =  new File(filePath);
                    // The try-with-resources block closes the stream even if the write throws.
                    // bytes() loads the whole body into memory before it is written.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        IOUtils.write(response.body().bytes(), fos);
                    }
                    // The path is stored under a preferences key before checkDownloadComplete is
                    // called with the same path.
                    host.prefsEditor.putString(PaddedCipher.decode(""), filePath);
                    host.prefsEditor.apply();

                    host.checkDownloadComplete(filePath);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure in writing or saving is sent to onFailure, so the user sees the same
                // toast and the download dialog is closed, just as for a network error.
                onFailure(call, e);
            }

        }




    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.activity,
                host.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();

        // The isShowing check means a dialog that is already closed is left alone.
        if (host.downloadDialog.isShowing()) {
            host.downloadDialog.dismiss();

        }
    }

    FileDownloadCallback(HomeController host) {
        this.host = host;
    }
}
