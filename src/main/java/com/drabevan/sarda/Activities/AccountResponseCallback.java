/*
 * Handles the result of a Retrofit request made for MyAccountPageOld. On a successful response it
 * closes the OTP login dialog if one is showing and moves the page to its OTP screen. On an error
 * response it shows the error body text as an alert, and on a network failure it shows a short
 * toast. Both callbacks end by hiding the activity's progress bar, so the page does not stay in
 * its loading state.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountResponseCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final MyAccountPageOld activity;

    AccountResponseCallback(MyAccountPageOld activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Checking isShowing first avoids dismissing a dialog that was never shown or is
            // already closed.
            if (activity.otpLoginDialog != null && activity.otpLoginDialog.isShowing()) {
                activity.otpLoginDialog.dismiss();
            }

            String body = response.body();
            activity.showOtpScreen();
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                // assertionsOff is fixed at true, so this check never throws; a null error body
                // fails at string() instead, and the catch below logs it.
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }

                String errorMsg = errorBody.string();
                // An empty error body produces no alert, but the progress bar is still hidden
                // afterwards.
                if (!errorMsg.isEmpty()) {
                    activity.showAlert(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, RawDataKeys.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
