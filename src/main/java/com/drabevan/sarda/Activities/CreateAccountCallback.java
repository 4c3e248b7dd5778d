/*
 * Retrofit callback that turns a JSON reply into dialogs on a NopCreateAccountActivity host. A
 * successful HTTP reply is parsed for a boolean flag: when set, a result code is stored and a
 * nonzero code opens the registration info dialog; when clear, a message field is shown. An HTTP
 * error is read from a nested object in the error body, and a transport failure shows a toast.
 */
package com.drabevan.sarda.Activities;

import android.widget.Toast;

import com.drabevan.sarda.EncodedStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.keys.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountCallback implements Callback<String> {
    final NopCreateAccountActivity host;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String respBody = response.body();
                // assertionsOff is the constant true, so this check never throws.
                if (!(assertionsOff || respBody != null)) {
                    throw new AssertionError();
                }
                JSONObject obj = new JSONObject(respBody);
                boolean success = obj.optBoolean(ResponseKeys.resolve(""));
                if (success) {
                    // optInt gives 0 for a missing or non-numeric key, and a 0 code opens no
                    // dialog.
                    this.host.resultCode = obj.optInt(EncodedStrings.resolve(""));
                    if (this.host.resultCode != 0) {
                        String msg = this.host.resources.getString(R.string.registration_msg);
                        this.host.showInfoDialog(msg);
                    }
                } else {
                    if (!respBody.isEmpty()) {
                        // optString gives an empty string for a missing key, so the dialog can
                        // open with no text.
                        String errMsg = obj.optString(ResponseKeys.resolve(""));
                        this.host.showMessageDialog(errMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody err = response.errorBody();
            try {
                if (!(assertionsOff || err != null)) {
                    throw new AssertionError();
                }
                // ResponseBody.string reads and closes the body, so it can be read only once.
                String errStr = err.string();
                JSONObject errObj = new JSONObject(errStr);
                // getJSONObject throws JSONException when the nested object is absent; the catch
                // below only prints it, so no dialog appears.
                JSONObject inner = errObj.getJSONObject(EncodedStrings.resolve(""));
                String detail = inner.optString(ResponseKeys.resolve(""));
                if (!detail.isEmpty()) {
                    this.host.showMessageDialog(detail);
                } else {
                    String fallback = EncodedStrings.resolve("");
                    this.host.showMessageDialog(fallback);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    CreateAccountCallback(NopCreateAccountActivity activity) {
        this.host = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport or conversion failures only show a short toast, with no dialog and no retry.
        String msg = ResponseKeys.resolve("");
        Toast.makeText(this.host, msg, Toast.LENGTH_SHORT).show();
    }

    private static final boolean assertionsOff = true;
}
