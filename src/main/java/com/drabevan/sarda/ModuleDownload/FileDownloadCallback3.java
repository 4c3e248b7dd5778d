/*
 * Receives a raw file download for ContentAdapter and writes the whole body into the app's
 * external Downloads directory under a fixed name. It then hands the written File to
 * readVaultFile. On an HTTP error it shows the error body text, and on a transport failure a
 * generic toast. Both of those paths dismiss progressDialog2 if it is showing.
 */
package com.drabevan.sarda.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback3 implements Callback<ResponseBody> {
    final ContentAdapter host;
    FileDownloadCallback3(ContentAdapter host) {
        this.host = host;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    File fileDirectory = host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = AppConstants.resolveConstant("");
                    // Concatenating the directory File with a separator and the name uses the
                    // directory's path string.
                    String filePath = fileDirectory + AddressRecord.getSeparator("") + fileName;
                    File file = new File(filePath);
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // bytes() loads the entire body into memory before writing.
                        // try-with-resources closes the stream before readVaultFile opens the
                        // file.
                        IOUtils.write(response.body().bytes(), outputStream);
                    }
                    // This success path leaves progressDialog2 untouched.
                    host.readVaultFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                // string() consumes the error body, so it can be read only once.
                String errorMessage = errorBody.string();
                if (host.progressDialog2.isShowing())
                    host.progressDialog2.dismiss();
                host.showMessage(errorMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.activity, host.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (host.progressDialog2.isShowing())
            host.progressDialog2.dismiss();
    }
}
