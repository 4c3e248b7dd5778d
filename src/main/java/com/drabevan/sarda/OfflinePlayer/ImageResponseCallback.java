/*
 * Handles a String Retrofit response for the image viewer through injected callbacks instead of
 * fixed fields. The short constructor binds every callback to the DisplayImage_Local instance. The
 * long constructor lets another screen supply its own status-code setter, success handler, error
 * display and resource source. On success the code is recorded and the body goes to onSuccess. On
 * an HTTP error the code is recorded, the error body is parsed as JSON, and either the nested
 * message or a generic service error goes to showError. A network failure shows a short toast.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.keys.ResponseKeys;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageResponseCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final DisplayImage_Local activity;
    // The viewer's parts: the PDF and HTML viewers' callbacks hand their own.
    final AppCompatActivity screen;
    /**
     * Receives the HTTP status code on both successful and error responses, before the body is
     * handled.
     */
    final IntConsumer setCode;
    final Consumer<String> onSuccess, showError;
    /**
     * Evaluated through get() each time a string is needed, so the lambda reads the resources
     * field at that moment rather than when the callback was built.
     */
    final Supplier<Resources> resources;

    ImageResponseCallback(DisplayImage_Local activity) {
        // Here the activity is both the owner and the screen, and its statusCode field,
        // handleQueryResponse, showErrorDialog and resources field are bound as the callbacks.
        this(activity, activity, code -> activity.statusCode = code, activity::handleQueryResponse, activity::showErrorDialog, () -> activity.resources);
    }

    ImageResponseCallback(DisplayImage_Local activity, AppCompatActivity screen, IntConsumer setCode, Consumer<String> onSuccess, Consumer<String> showError, Supplier<Resources> resources) {
        this.activity = activity;
        this.screen = screen;
        this.setCode = setCode;
        this.onSuccess = onSuccess;
        this.showError = showError;
        this.resources = resources;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String jsonData;
        if (response.isSuccessful()) {
            jsonData = response.body();
            setCode.accept(response.code());
            onSuccess.accept(jsonData);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                setCode.accept(response.code());
                jsonData = errorBody.string();
                // An empty message from optString falls back to the generic service error. A
                // missing outer object throws JSONException, which is only logged, so showError is
                // not called.
                String errorMsg = new JSONObject(jsonData).getJSONObject(ResponseKeys.decrypt("")).optString(ModuleRepository.decrypt(""));
                if (!errorMsg.isEmpty()) {
                    showError.accept(errorMsg);
                } else {
                    showError.accept(resources.get().getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Uses screen rather than activity, so a caller passing its own screen shows the toast
        // from that screen's application context.
        Toast.makeText(screen.getApplicationContext(), resources.get().getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
