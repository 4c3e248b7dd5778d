/*
 * Retrofit callback that saves a downloaded response body as a file and passes it to the adapter.
 * On success, the whole body is written to a decoded file name in the app's external Downloads
 * directory, and the file then goes to readVaultFile. An HTTP error shows the raw error text, and
 * a transport failure shows a generic toast. Both failure paths close progressDialog2 if it is
 * showing.
 */
package com.drabevan.sarda.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback4 implements Callback<ResponseBody> {
    final ContentAdapter adapter;

    FileDownloadCallback4(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    // The app-specific Downloads directory under external storage. The separator
                    // and the file name both come from decode calls.
                    File dir = this.adapter.activity
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui
                            .CountryCodeKeys.decode("");
                    String fullPath = dir + com.drabevan.sarda.Models.DisplayServiceStrings.decode("") + fileName;
                    File file = new File(fullPath);
                    // try-with-resources closes the stream even when writing throws. bytes() loads
                    // the whole body into memory before it is written.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] fileBytes = response.body().bytes();
                        IOUtils.write(fileBytes, fos);
                    }
                    // Runs after the stream is closed, so readVaultFile sees the complete file.
                    // Any exception up to here is only printed.
                    this.adapter.readVaultFile(file);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // For a non-2xx response, the error body text is shown to the user as is.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                // Dismisses progressDialog2 only when it is visible, so dismiss is not called on a
                // dialog that is already closed.
                if (this.adapter.progressDialog2.isShowing()) {
                    this.adapter.progressDialog2.dismiss();
                }
                this.adapter.showMessage(error);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable ex) {
        // Called when no response arrives at all. It shows a short generic error toast and closes
        // the progress dialog.
        Toast.makeText(this.adapter.activity,
            this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred),
            Toast.LENGTH_SHORT).show();
        if (this.adapter.progressDialog2.isShowing()) {
            this.adapter.progressDialog2.dismiss();
        }
    }
}
