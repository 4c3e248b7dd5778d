/*
 * Hosts a screen with an embedded WebView, a text field and two buttons, and sends the field's
 * text as a one-key JSON body through a Retrofit service. onCreate inflates the layout, then
 * initViews wires the views and listeners, then setupProgressBar fetches the spinner that
 * submitPasswordChange depends on. submitPasswordChange queues its request only after
 * isNetworkAvailable passes. Back navigation first walks the WebView's history, and only when no
 * earlier page exists does it return to the sign-in screen.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.drabevan.sarda.Models.StringCipher;
import com.drabevan.sarda.Models.TextCipher;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {

    private TextInputEditText changePasswordEditText;
    Button updateButton;
    Button cancelButton;
    ProgressBar progressBar;
    WebView webView;

    /**
     * Used in two places: initViews decodes it into the page address, and submitPasswordChange
     * passes it unchanged as the Retrofit base URL.
     */
    private static final String defaultValue = "";

    /**
     * If any step throws, the remaining steps are skipped and the exception is only printed, so
     * later fields can stay unset.
     */
    private void initViews() {
        try {
            changePasswordEditText = findViewById(R.id.changePasswordEditText);
            updateButton = findViewById(R.id.updateButton);
            cancelButton = findViewById(R.id.cancelButton);
            webView = findViewById(R.id.web_teacher);

            String url = StringCipher.decode(defaultValue);
            webView.loadUrl(url);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // A wide viewport with overview mode lays the page out at its own width, then zooms
            // out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);

            // Page navigation and browser UI events go to helper classes, and each helper is given
            // this activity.
            webView.setWebViewClient(new LoggingWebViewClient(ChangePasswordActivity.this));
            webView.setWebChromeClient(new ChangePasswordChromeClient(ChangePasswordActivity.this));

            updateButton.setOnClickListener(new UpdatePasswordClickListener(ChangePasswordActivity.this));

            cancelButton.setOnClickListener(new ChangePasswordSignInListener(ChangePasswordActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A current index above 0 means the WebView has an earlier page, so back moves within it.
        // At index 0 the activity leaves instead.
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();

            Intent homeIntent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            // CLEAR_TOP removes any activities above an existing sign-in instance in the task, so
            // going back does not pile a new copy on top of them.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its single negative button, whose
     * listener receives this activity.
     */
    public void showDialog(String errorText) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
            builder.setTitle(StringCipher.decode(""))
                    .setMessage(errorText)
                    .setCancelable(false)
                    .setNegativeButton(TextCipher.decode(""), new ChangePasswordDialogListener(ChangePasswordActivity.this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the onBackPressed logic with the View parameter that XML onClick binding needs. Its
     * super call skips this class's own override.
     */
    public void handleBackButton(View view) {
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();

            Intent homeIntent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(StringCipher.decode(""));

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo may return null when no network exists, which is why null is
        // checked first. The network must also report both connected and available.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        // not connected to the internet
        Toast.makeText(getApplicationContext(), TextCipher.decode(""), Toast.LENGTH_LONG).show();
        return false;
    }

    final void submitPasswordChange() {
        // When offline, the toast from isNetworkAvailable is the only feedback and no request is
        // made.
        if (isNetworkAvailable()) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Two-minute connect and read timeouts bound how long each attempt can wait.
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                httpClient.build();
                OkHttpClient client = httpClient.build();

                Retrofit retrofit =
                        new Retrofit.Builder()
                                .baseUrl(defaultValue)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .client(client)
                                .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsonObject = new JSONObject();
                // The field's Editable is stored as the value, and toString below writes its text
                // as a JSON string.
                jsonObject.put(TextCipher.decode(""), changePasswordEditText.getText());
                service.forgotPassword(jsonObject.toString())
                        .enqueue(new ChangePasswordCallback(ChangePasswordActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
                // The spinner is hidden here only when building or queuing the request throws.
                progressBar.setVisibility(View.INVISIBLE);
                showDialog(e.getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupProgressBar runs after initViews, but taps can only arrive after onCreate returns,
        // so progressBar is set before any submit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
        setupProgressBar();
    }

    /**
     * A spinkit Circle replaces the indeterminate drawable, so the bar shows that animation
     * whenever it is visible.
     */
    private void setupProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Circle fadingCircle = new Circle();
        progressBar.setIndeterminateDrawable(fadingCircle);
    }
}
