/*
 * Receives a Retrofit download response for LiveVideoPlayerActivity. For an unsuccessful status,
 * the error body's text is shown in the activity's info dialog. For a success, the body is written
 * to a file in the app's external Downloads folder, and that file is handed to loadVault. Any
 * exception during the write goes to onFailure, which shows an error toast and closes the progress
 * dialog.
 */
package com.drabevan.sarda.VOD;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveVideoDownloadCallback implements Callback<ResponseBody> {

    final LiveVideoPlayerActivity host;

    LiveVideoDownloadCallback(LiveVideoPlayerActivity host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The error body is read as text before the dialog is shown. The return keeps an error
        // response from reaching the file-writing branch.
        if (!response.isSuccessful()) {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String bodyStr = body.string();
                if (host.progressDialog.isShowing()) {
                    host.progressDialog.dismiss();
                }

                host.showInfoDialog(bodyStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (response.body() != null) {
                File targetParentFolder = host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                String filename = ContentEntry.lookup("");
                String filePath = targetParentFolder + Attempt.lookup("") + filename;
                File targetFile = new File(filePath);
                // bytes() reads the whole body into memory. try-with-resources closes the stream
                // before loadVault receives the file, and also closes it when the write throws.
                try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                    IOUtils.write(response.body().bytes(), outputStream);
                }
                host.loadVault(targetFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Routing to onFailure gives a write error the same toast and progress-dialog handling
            // as a network failure.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host, host.localizedResources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
    }
}
