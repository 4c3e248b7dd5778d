/*
 * Runs the sign-up screen: onCreate binds the form, shows a 4-character captcha and sets up the
 * spinner, and the listeners it attaches are all given this activity. validateAndSubmit walks its
 * checks in a fixed order and stops at the first failure with a toast or an error dialog. Only
 * when every check passes and a network is up does submitRegistration build a JSON body from the
 * form and post it through Retrofit, hiding the submit button behind the progress bar.
 * RegistrationCallback receives the response, and showMessageDialog shows a non-cancelable dialog
 * whose positive button uses SignInRedirectClickListener.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.drabevan.sarda.Models.ModelStringDecoder;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfStringDecoder;
import com.drabevan.sarda.media.AesCrypto;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CreateAccountActivity extends AppCompatActivity {

    TextInputEditText firstNameEditText,emailEditText,confirmEmailEditText,phoneEditText,passwordEditText,
    confirmPasswordEditText;
    private static final String EMPTY_VALUE = "";
    Button refreshButton,submitButton;
    /**
     * captchaInput holds the trimmed captcha the user typed and is set inside validateAndSubmit;
     * encodedPassword is derived from it by AesCrypto. Both are sent in the request body, so both
     * must be set before submitRegistration runs.
     */
    String captchaInput,encodedPassword;
    TextView termsTextView;
    CheckBox termsCheckBox;
    /**
     * Starts at 91, so the 10-digit length and prefix checks in validateAndSubmit apply until this
     * value is changed.
     */
    int countryCode=91;
    CountryCodePicker countryCodePicker;
    EditText captchaImageEditText,captchaEditText ;
    Dialog termsDialog;
    WebView termsWebView;
    ProgressBar progressBar;

    /**
     * Runs the six emptiness checks first, each of which shows its own dialog, then the phone,
     * email format, match, captcha and terms checks; any failure returns before anything is sent.
     * An exception thrown along the way, including from the requireNonNull calls, is caught and
     * only printed.
     */
    final void validateAndSubmit() {
        try {
            // The else-if chain reports only the first empty field; for example, with the name
            // filled and the email blank, only the email dialog appears.
            if (!validateName()) return;
            else if (!validateEmail()) return;
            else if (!validateConfirmEmail()) return;
            else if (!validatePhone()) return;
            else if (!validatePassword()) return;
            else if (!validateConfirmPassword()) return;

            Editable phoneText =phoneEditText.getText();
            Objects.requireNonNull(phoneText);
            int phoneLength=phoneText.toString().length();

            // The phone number is only checked for country code 91
            if(!(countryCode == 91)){
            }else if(phoneLength!=10){
                // For example, a 9-digit entry under code 91 lands here, shows a toast and leaves
                // the form unsent.
                Toast.makeText(getApplicationContext(), PdfStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }
            else if (phoneEditText.getText().toString().startsWith(ModelStringDecoder.decode(""))
                    || phoneEditText.getText().toString().startsWith(PdfStringDecoder.decode(""))
                    || phoneEditText.getText().toString().startsWith(ModelStringDecoder.decode(""))
                    || phoneEditText.getText().toString().startsWith(PdfStringDecoder.decode(""))
                    || phoneEditText.getText().toString().startsWith(ModelStringDecoder.decode(""))
                    || phoneEditText.getText().toString().startsWith(PdfStringDecoder.decode(""))) {
                // The number passed the 10-digit check but begins with one of the rejected
                // prefixes, so it is refused here.
                Toast.makeText(getApplicationContext(), ModelStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }

            Editable emailText =emailEditText.getText();
            Objects.requireNonNull(emailText);
            // Trims before matching the platform email pattern, so leading or trailing spaces do
            // not fail the format check.
            if(!isValidEmail(emailText.toString().trim())){
                Toast.makeText(getApplicationContext(), PdfStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }
            Editable confirmEmailText =confirmEmailEditText.getText();
            Objects.requireNonNull(confirmEmailText);
            if(!isValidEmail(confirmEmailText.toString().trim())){
                Toast.makeText(getApplicationContext(), ModelStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }

            String emailContentText=emailEditText.getText().toString();
            String confirmEmailContentText=confirmEmailEditText.getText().toString();
            
            Editable passwordText =passwordEditText.getText();
            Objects.requireNonNull(passwordText);
            String passwordContentText=passwordText.toString();
            Editable confirmPswdText =confirmPasswordEditText.getText();
            Objects.requireNonNull(confirmPswdText);
            String confirmPasswordContentText=confirmPswdText.toString();
            if (!emailContentText.trim().equals(confirmEmailContentText.trim())) {
                Toast.makeText(getBaseContext(), PdfStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }
            if (!passwordContentText.trim().equals(confirmPasswordContentText.trim())) {
                Toast.makeText(getBaseContext(), ModelStringDecoder.decode(""),Toast.LENGTH_LONG).show();
                return;
            }
            // captchaEditText shows the generated code and captchaImageEditText holds what the
            // user typed; the typed value is kept in captchaInput for the request.
            String captchaContent=captchaEditText.getText().toString();
            captchaInput=captchaImageEditText.getText().toString().trim();
            if (!captchaContent.trim().matches(captchaInput.trim())) {
                showErrorDialog(PdfStringDecoder.decode(""));
                return;
            }
            // An unchecked terms box shows a dialog and ends the method; only the checked path
            // goes on to derive encodedPassword and submit.
            if (!termsCheckBox.isChecked()) {
                showErrorDialog(ModelStringDecoder.decode(""));
            }else{
                AesCrypto cryptoLib = new AesCrypto();
                encodedPassword=cryptoLib.encrypt(captchaInput,PdfStringDecoder.decode(""),true);

                // isNetworkAvailable shows its own toast when offline, so nothing more is needed
                // here when it returns false.
                if (isNetworkAvailable()) {
                    submitRegistration();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//------------>Code Related to Dialog Box for Terms of Agreements-Start------------
    public void showTermsDialog(){
        // Opens a full-screen dialog with a WebView for the terms; setCancelable(false) means back
        // presses and outside taps do not close it, and the cancel button gets
        // CancelClickListener6. If building it throws before show, the exception is printed and no
        // dialog appears.
        try {
            termsDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            termsDialog.setCancelable(false);
            termsDialog.setContentView(R.layout.teacher_profile);
            termsWebView =  termsDialog.findViewById(R.id.web_teacher);
            WebSettings webSettings = termsWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultFontSize(22);
            webSettings.setBuiltInZoomControls(false);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            termsWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            termsWebView.setScrollbarFadingEnabled(true);
            // Hardware layers are used from KitKat on, software layers below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            termsWebView.loadUrl(ModelStringDecoder.decode(""));
            termsWebView.setWebViewClient(new CreateAccountWebViewClient(this));
            Button cancelButton = termsDialog.findViewById(R.id.btn_cancel1);
            cancelButton.setOnClickListener(new CancelClickListener6(this));
            termsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns false for null or empty input before the pattern is tried, so the matcher only sees
     * non-empty text.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
//------------>Code Related to Dialog Box for Terms of Agreements-end------------

//------------------>Code For Registration--Start-------------------
private void bindViews(){

   // Looks up every form view, wires the terms link, country picker, refresh and submit listeners,
   // and seeds the captcha field. It must run after setContentView, since findViewById searches
   // the inflated layout. If a lookup throws, the exception is printed and the views after it stay
   // unbound.
   try {
       firstNameEditText =  findViewById(R.id.firstNameEditText);
       emailEditText =  findViewById(R.id.emailEditText);
       confirmEmailEditText =  findViewById(R.id.confirmemailEditText);
       phoneEditText =  findViewById(R.id.phoneEditText);
       passwordEditText =  findViewById(R.id.PasswordEditText);
       confirmPasswordEditText =  findViewById(R.id.confirmPasswordEditText);
       captchaImageEditText = findViewById(R.id.edt_text_image);
       captchaEditText = findViewById(R.id.captcha_img);
       refreshButton = findViewById(R.id.btn_refresh);
       submitButton =  findViewById(R.id.submitButton);
       termsTextView =  findViewById(R.id.termsOfAgreement);
       termsCheckBox =  findViewById(R.id.checkBox);
       termsTextView.setOnClickListener(new CreateAccountClickListener(this));
       // generateCaptcha returns null only when it throws, in which case a fallback text is shown
       // instead of a code.
       String captchaValue =generateCaptcha(4);
       if(captchaValue==null){
           captchaEditText.setText(PdfStringDecoder.decode(""));
       }else{
           captchaEditText.setText(captchaValue);
       }
       countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
       countryCodePicker.setOnCountryChangeListener(new CountryChangeListener(this));
       refreshButton.setOnClickListener(new RefreshClickListener2(this));
       submitButton.setOnClickListener(new SubmitClickListener(this));
   }catch (Exception e){
       e.printStackTrace();
   }
}
    /**
     * Returns to the sign-in screen with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of it in
     * the task is brought forward and the activities above it are cleared; this screen then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(getApplicationContext(),SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
//------------------>Code For Registration--end-------------------
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews and initProgressBar look up their views.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_create_account);
            bindViews();
            initProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same navigation as onBackPressed, taking a View so it can serve as a click handler.
     */
    public void handleBackButton(View view) {
        super.onBackPressed();
        Intent intent=new Intent(getApplicationContext(),SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /*-----------the below method call when the register button is Clicked-----------------*/
    public boolean isNetworkAvailable() {
        // Returns true only when there is an active network that reports both connected and
        // available; otherwise it shows a long toast and returns false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(ModelStringDecoder.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), PdfStringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        return false;
    }
/*-----------------------register button ---close---------------------------*/

 //---------Code Related to Registration --Start----------
    public void submitRegistration(){
        // Swaps the submit button for the spinner, then builds a client with two-minute connect
        // and read timeouts and a Retrofit service with scalar and Gson converters. The form
        // values, captchaInput and encodedPassword go into one JSON object, whose string form is
        // the signUp body. The call runs asynchronously and RegistrationCallback receives the
        // result; if building the request throws, the exception is printed and the spinner stays
        // visible.
        try {
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            OkHttpClient.Builder timeoutCall = new OkHttpClient.Builder();
            timeoutCall.connectTimeout(2, TimeUnit.MINUTES);
            timeoutCall.readTimeout(2, TimeUnit.MINUTES);
            OkHttpClient timeOut = timeoutCall.build();
            final ApiService api = new Retrofit.Builder()
                    .baseUrl(EMPTY_VALUE)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(timeOut)
                    .build().create(ApiService.class);
            JSONObject paramObject = new JSONObject();
            paramObject.put(ModelStringDecoder.decode(""),firstNameEditText.getText().toString());
            paramObject.put(PdfStringDecoder.decode(""),emailEditText.getText().toString());
            paramObject.put(ModelStringDecoder.decode(""),passwordEditText.getText().toString());
            paramObject.put(PdfStringDecoder.decode(""),phoneEditText.getText().toString());
            paramObject.put(ModelStringDecoder.decode(""),PdfStringDecoder.decode(""));
            paramObject.put(ModelStringDecoder.decode(""),captchaInput);
            paramObject.put(PdfStringDecoder.decode(""),encodedPassword);

            api.signUp(paramObject.toString()).enqueue(new RegistrationCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-------------Code Related to Registration --close----------------

 //------------Code for Progress bar ------------Start-----------------
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Replaces the bar's default indeterminate drawable with a SpinKit Circle animation.
        Circle wanderingCubes = new Circle();
        progressBar.setIndeterminateDrawable(wanderingCubes);
    }
    //------------Code for Progress bar ------------close-----------------

    //----------Code Related to Captcha--Start-----------------
    public String generateCaptcha(int length){
        // Builds a string of length characters, each picked from the decoded character set by
        // scaling Math.random() to the set's length; with a 10-character set, a random value of
        // 0.37 picks index 3. An empty set makes charAt throw, which is caught and yields null,
        // and a length of 0 returns an empty string.
        try {
            String characterSet = ModelStringDecoder.decode("");
            StringBuilder captchaString = new StringBuilder(length);
            for (int i = 0; i < length; i++)
                captchaString.append(characterSet.charAt((int) (characterSet.length() * Math.random())));
            return (captchaString.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    //----------Code Related to Captcha--close-----------------
//------------------------------------------Code for Validation---Start----------------------------------
 public boolean validateName(){
     // Each validate method reads one field, treats whitespace-only text as empty, and on failure
     // shows its own error dialog from a string resource and returns false.
     Editable firstNameText =firstNameEditText.getText();
     Objects.requireNonNull(firstNameText);
     if (firstNameText.toString().trim().isEmpty()) {
         showErrorDialog(getString(R.string.err_msg_register_name));
         return false;
     }
     return true;
 }
    public boolean validateEmail(){
        Editable emailText =emailEditText.getText();
        Objects.requireNonNull(emailText);
        if (emailText.toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_emailid));
            return false;
        }
        return true;
    }
    public boolean validateConfirmEmail(){
        Editable confirmEmailText =confirmEmailEditText.getText();
        Objects.requireNonNull(confirmEmailText);
        if (confirmEmailText.toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_confirmemaiid));
            return false;
        }
        return true;
    }
    public boolean validatePhone(){
        Editable phoneText =phoneEditText.getText();
        Objects.requireNonNull(phoneText);
        if (phoneText.toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_phoneno));
            return false;
        }
        return true;
    }
    public boolean validatePassword(){
        Editable passwordText =passwordEditText.getText();
        Objects.requireNonNull(passwordText);
        if (passwordText.toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_password));
            return false;
        }
        return true;
    }
    public boolean validateConfirmPassword(){
        Editable confirmPswdText =confirmPasswordEditText.getText();
        Objects.requireNonNull(confirmPswdText);
        if (confirmPswdText.toString().trim().isEmpty()) {
            showErrorDialog(getString(R.string.err_msg_register_confirmpassword));
            return false;
        }
        return true;
    }
//------------------------------------------Code for Validation---close----------------------------------

//alert dialogs -Start--------

    public void showErrorDialog(String Message) {
        // Shows a non-cancelable alert with the given message and a single negative button handled
        // by ErrorDialogListener; any failure to build or show it is printed rather than thrown.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(ModelStringDecoder.decode(""))
                    .setMessage(Message)
                    .setCancelable(false)
                    .setNegativeButton(PdfStringDecoder.decode(""), new ErrorDialogListener(this));
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same form as showErrorDialog, but with a positive button wired to
     * SignInRedirectClickListener.
     */
    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(ModelStringDecoder.decode(""))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(PdfStringDecoder.decode(""),new SignInRedirectClickListener(this));
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
