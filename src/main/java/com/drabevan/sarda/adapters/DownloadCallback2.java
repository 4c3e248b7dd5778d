/*
 * Receives a file download for a ContentListAdapter. A successful non-empty body is written into
 * the public Downloads directory under a path built from looked-up parts, and the written file is
 * handed to handleFile. An error body is shown with showAlert after the progress dialog closes,
 * and a transport failure shows a toast and closes the progress dialog. Exceptions while saving
 * are routed through onFailure, so the user sees the same toast.
 */
package com.drabevan.sarda.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback2 implements Callback<ResponseBody> {

    final ContentListAdapter owner;

    DownloadCallback2(ContentListAdapter adapterContext) {
        owner = adapterContext;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.activity, ServerConfig.lookup(""), Toast.LENGTH_SHORT).show();
        // Checked first so that a dialog which is already closed is not dismissed again.
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            try {
                // A successful response with no body takes neither step here, so the progress
                // dialog is left as it is.
                if (response.body() != null) {
                    File loc = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);

                    String fileName = ServerConfig.lookup("");
                    StringBuilder queryBuilder = new StringBuilder();
                    // The path is the Downloads directory followed by two looked-up parts, joined
                    // into one string.
                    queryBuilder.insert(0, loc);
                    queryBuilder.append(RatingDao.lookup(""));
                    queryBuilder.append(fileName);
                    String bulkQuery = queryBuilder.toString();

                    File fileNew = new File(bulkQuery);
                    FileOutputStream fos = new FileOutputStream(fileNew);
                    // The whole body is read into memory as one byte array before it is written.
                    IOUtils.write(response.body().bytes(), fos);
                    owner.handleFile(fileNew);

                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, e);
            }

        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;

                String errorBody = responseBody.string();

                // Closed before showAlert so the progress indicator does not stay over the error
                // text.
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }

                owner.showAlert(errorBody);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
