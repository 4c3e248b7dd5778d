/*
 * Retrofit callback that saves a downloaded response body as a file under the public Downloads
 * directory and passes the path to ContentDialog2.showCertificateStatus. A successful body is
 * written to a file named with a random upper-case UUID. Any exception while writing goes to
 * onFailure, which shows a toast and dismisses the dialog's progress dialog. An unsuccessful
 * response reads the error body as text, dismisses the progress dialog if it is showing and hands
 * the text to showMessage.
 */
package com.drabevan.sarda.adapters;

import android.os.Environment;
import android.widget.Toast;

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

    final ContentDialog2 owner;

    FileDownloadCallback2(ContentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    final File root1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // A random UUID gives each saved file a distinct name, so repeated downloads
                    // do not overwrite each other.
                    String uniqueID1 = UUID.randomUUID().toString().toUpperCase();
                    String fileName1 = uniqueID1 + com.drabevan.sarda.Models.PreferenceKeys.lookup("");
                    String imgFileName = root1 + com.drabevan.sarda.Models.DownloadState.lookup("") + fileName1;
                    File image = new File(imgFileName);
                    FileOutputStream fos = new FileOutputStream(image);
                    byte[] responseBytes = response.body().bytes();
                    IOUtils.write(responseBytes, fos);

                    owner.showCertificateStatus(imgFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reusing onFailure gives write errors the same toast and progress-dialog cleanup
                // as network failures.
                onFailure(call, e);
            }
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String str = body.string();
                // Dismiss progress dialog
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                // Show error message
                owner.showMessage(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.hostActivity, com.drabevan.sarda.Models.PreferenceKeys.lookup(""), Toast.LENGTH_SHORT).show();
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
