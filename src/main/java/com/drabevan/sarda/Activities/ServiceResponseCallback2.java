/*
 * Handles the reply to a Retrofit record-update call for MainActivity. On success, a nonzero
 * integer from the JSON body marks records as synced in the repository. Each handler normally then
 * calls runStatement2 to continue. An error reply also shows its body text, joined with the HTTP
 * code, in a message dialog.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.util.KeyLookup;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a record update request on the server.
 */
class ServiceResponseCallback2 implements Callback<String> {

    final MainActivity mainActivity;

    /**
     * Handles successful or failed response.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseString = response.body();
                assert responseString != null;
                // A body that is not a JSON object throws here and is only logged, so
                // runStatement2 is not called.
                JSONObject jsonObject = new JSONObject(responseString);
                // optInt returns 0 when the key is missing or not a number, so such a reply skips
                // markRecordsSynced but still calls runStatement2.
                int success = jsonObject.optInt(ModuleRepository.decode(""));
                if (success != 0) {
                    mainActivity.repository.markRecordsSynced();
                }
                mainActivity.runStatement2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                assert errorResponse != null;
                String errorStringResponse = errorResponse.string();
                int errorCode = response.code();
                // runStatement2 runs before the dialog is shown; if reading the error body throws
                // IOException, neither of them runs.
                mainActivity.runStatement2();
                mainActivity.showMessageDialog2(errorStringResponse + KeyLookup.decode("") + errorCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a failed request.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failures only continue with runStatement2, with no message for the user.
        mainActivity.runStatement2();
    }

    ServiceResponseCallback2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
