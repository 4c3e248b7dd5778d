/*
 * Retrofit callback that saves a downloaded response body into the public Downloads directory and
 * hands the file path to ContentListAdapter. On an error response, it reads the error body, closes
 * the progress dialog and shows the body text in an alert. On success, it writes the bytes to a
 * file named by an uppercase random UUID plus a decoded suffix, stores the path in the adapter's
 * preferences, then calls handleDownloadedFile. Any exception while saving is routed to onFailure,
 * which shows a toast and closes the progress dialog.
 */
package com.drabevan.sarda.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.ValueStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {
    final ContentListAdapter owner;

    DownloadCallback(ContentListAdapter contentListAdapter) {
        this.owner = contentListAdapter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String responseJson = responseBody.string();
                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                owner.showAlert(responseJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (response.body() != null) {
                File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A random UUID gives each download its own file name, so earlier downloads keep
                // their files.
                String name = UUID.randomUUID().toString().toUpperCase();
                String name2 = name + ValueStrings.decode6("");
                String filePath = downloads + RootUtil.decode("") + name2;
                File os = new File(filePath);
                FileOutputStream fos = new FileOutputStream(os);
                IOUtils.write(response.body().bytes(), fos);
                // The path is saved and applied before handleDownloadedFile runs, so the
                // preference already holds it during that call.
                owner.prefsEditor.putString(ValueStrings.decode6(""), filePath);
                owner.prefsEditor.apply();

                owner.handleDownloadedFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.activity, RootUtil.decode(""), Toast.LENGTH_SHORT).show();
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
