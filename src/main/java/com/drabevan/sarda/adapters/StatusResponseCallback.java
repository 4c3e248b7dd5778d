/*
 * Retrofit callback that decides whether to clear a local database table and then calls the
 * owner's uploadProducts. uploadProducts runs after a network failure, after a successful body
 * that parses, and after an error body that can be read. If parsing or reading throws, the
 * exception is printed and uploadProducts is skipped. On an error status the owner also gets a
 * message made of the error body, a looked-up separator and the status code.
 */
package com.drabevan.sarda.adapters;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.SettingsKeyGroup.PrefKeys;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.drabevan.sarda.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Clears the database table when the response carries a non-zero flag, then
// continues with the owner's upload; on an error response also shows the
// body and status code.
class StatusResponseCallback implements Callback<String> {
    static final boolean assertionsDisabled = true;

    final DatabaseHelper databaseHelper;
    final HomeController owner;

    StatusResponseCallback(final HomeController owner, final DatabaseHelper databaseHelper) {
        this.owner = owner;
        this.databaseHelper = databaseHelper;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        this.owner.uploadProducts();
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            try {
                final String s = response.body();
                if (!assertionsDisabled && s == null) {
                    throw new AssertionError();
                }
                // optInt gives 0 when the field is missing or not numeric, so such a body keeps
                // the table; a value of 1 or 3 clears it before the upload.
                if (new JSONObject(s).optInt(PrefKeysB.lookupKey("")) != 0) {
                    this.databaseHelper.clearTable();
                }
                this.owner.uploadProducts();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            final ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                final String string = errorBody.string();
                final int code = response.code();
                // The upload starts before the message dialog is shown; for status 500 the text is
                // the body, the separator, then 500.
                this.owner.uploadProducts();
                this.owner.showMessageDialog3(string + PrefKeys.lookupKey("") + code);
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
