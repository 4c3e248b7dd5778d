/*
 * Retrofit callback for the password login in SignInActivityNopCommercePassword. Even a successful
 * HTTP response is checked for a JSON success flag. When the flag is false, the body's message is
 * shown, replaced by a localized string if it matches one of two decoded patterns. When the flag
 * is true, an integer id and a string are saved through prefEditor, and syncToken runs if the
 * network is available. HTTP errors show the raw error body, network failures show a toast, each
 * failure path restores the login and email buttons and hides loginTitle, and both callbacks hide
 * the progress bar.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInPasswordCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final SignInActivityNopCommercePassword activity;

    SignInPasswordCallback(SignInActivityNopCommercePassword activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                // assertionsOff is true, so this test never throws and the else branch always
                // runs.
                if (!assertionsOff && responseBody == null) {
                    throw new AssertionError();
                } else {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String message;
                    // optBoolean returns false when the flag is missing or not a boolean, so a
                    // body without the flag is handled as a failed login.
                    if (!jsonObject.optBoolean(SessionRecord.decode(""))) {
                        activity.loginButton.setVisibility(View.VISIBLE);
                        activity.emailButton.setVisibility(View.VISIBLE);
                        activity.loginTitle.setVisibility(View.GONE);
                        message = jsonObject.optString(ViewAnimUtils.decode(""));
                        if (!message.isEmpty()) {
                            // matches requires the whole message to fit the pattern, not just part
                            // of it. A message matching neither pattern is shown exactly as the
                            // server sent it, and an empty message shows no dialog at all.
                            if (message.matches(SessionRecord.decode(""))) {
                                activity.showMessageDialog(activity.resources.getString(R.string.invalid_credentials));
                            } else if (message.matches(ViewAnimUtils.decode(""))) {
                                activity.showMessageDialog(activity.resources.getString(R.string.user_not_found));
                            } else {
                                activity.showMessageDialog(message);
                            }
                        }
                    } else {
                        // optInt gives 0 and optString gives an empty string for missing keys, so
                        // a success body without these keys stores 0 and an empty string instead
                        // of failing.
                        int id = jsonObject.optInt(SessionRecord.decode(""));
                        message = jsonObject.optString(ViewAnimUtils.decode(""));
                        activity.prefEditor.putInt(SessionRecord.decode(""), id);
                        activity.prefEditor.putString(ViewAnimUtils.decode(""), message);
                        activity.prefEditor.apply();
                        // The buttons are not restored on this success path; only the progress bar
                        // is hidden below. Without a network, syncToken is skipped.
                        if (activity.isNetworkAvailable()) {
                            activity.syncToken();
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception while parsing or handling the body, such as malformed JSON, lands
                // here and brings the login controls back so the user can retry.
                ex.printStackTrace();
                activity.loginButton.setVisibility(View.VISIBLE);
                activity.emailButton.setVisibility(View.VISIBLE);
                activity.loginTitle.setVisibility(View.GONE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }

                // The error body is shown as raw text, not parsed as JSON. An empty body shows no
                // dialog but still restores the buttons.
                String errorResponse = errorBody.string();
                if (!errorResponse.isEmpty()) {
                    activity.showMessageDialog(errorResponse);
                }

                activity.loginButton.setVisibility(View.VISIBLE);
                activity.emailButton.setVisibility(View.VISIBLE);
                activity.loginTitle.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.loginButton.setVisibility(View.VISIBLE);
                activity.emailButton.setVisibility(View.VISIBLE);
                activity.loginTitle.setVisibility(View.GONE);
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // No HTTP response arrived here, so a decoded message is shown as a toast instead of a
        // dialog, and the login controls are restored.
        Toast.makeText(activity, SessionRecord.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.emailButton.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
