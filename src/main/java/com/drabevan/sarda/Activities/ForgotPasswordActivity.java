/*
 * Sets up the password-recovery screen in the language saved in preferences. onCreate reads the
 * stored code, applies it to the activity's resources, then builds a localized Context whose
 * Resources supply translated strings, such as the offline toast in isNetworkAvailable. initViews
 * binds the email and mobile radio buttons, their input fields and the recover button, and the
 * listener classes it attaches receive this activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import java.util.Locale;

public class ForgotPasswordActivity extends AppCompatActivity {

    RadioGroup radioGroup;
    RadioButton mobileRadioButton,emailRadioButton;
    TextInputEditText emailEditText,mobileEditText;
    Button recoverButton;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;
    public static final String PREFS_NAME = "MyStudent";
    String languageCode;
    //---------------------Related to Language--Start---------
    public Locale locale;
    Resources resources;
    //---------------------Related to Language--close---------
     Context localizedContext;

    /**
     * On API 24 and up, sets the default locale, applies the locale and its layout direction to
     * the configuration, and returns context.createConfigurationContext. The caller must therefore
     * use the returned Context's resources to see the locale.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Context createConfigurationContext(Context
                                                      context, String lan) {
        final Locale local = new Locale(lan);
        Locale.setDefault(local);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(local);
        configuration.setLayoutDirection(local);
        Context context1 = context.createConfigurationContext(configuration);
        return context1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor and the reader open the same private file; only the reader is used in this
        // onCreate.
        prefsEditor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        languageCode=preferences.getString(ViewAnimUtils.decode(""), null);
        // With no saved code, an empty code is used both for the activity locale and for the
        // localized Context.
        if(languageCode==null){
            languageCode="";
            updateLocale("");
        }
        updateLocale(languageCode);

        // isNetworkAvailable reads resources, and initViews runs after this line, so listeners are
        // only attached once resources is set.
        localizedContext = createLocalizedContext(this, languageCode);
        resources = localizedContext.getResources();
        setContentView(R.layout.password_reset);
        initViews();

    }

/**
 * Before API 24, changes the given context's own resources in place via updateConfiguration and
 * returns that same context; layout direction is set only from API 17.
 */
public Context updateLocaleLegacy(Context context, String languageCode) {
    Locale locale = new Locale(languageCode);
    Locale.setDefault(locale);
    Resources res = context.getResources();
    Configuration config = res.getConfiguration();
    config.locale = locale;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        config.setLayoutDirection(locale);
    }

    res.updateConfiguration(config, res.getDisplayMetrics());
    return context;
}

    /**
     * Takes the configuration-context path from API 24 and the in-place update below it; both
     * paths also call Locale.setDefault.
     */
    public Context createLocalizedContext(Context
                                                  context, String languageCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }

    /**
     * clearCheck leaves neither radio button selected when the screen opens. If binding throws,
     * the exception is printed and later views stay unbound.
     */
    private void initViews(){
        try {
            radioGroup =  findViewById(R.id.radioGroup);
            radioGroup.clearCheck();
            emailRadioButton = (RadioButton) findViewById(R.id.radioButton2_Email);
            mobileRadioButton = (RadioButton) findViewById(R.id.radioButton1_Mobile);

            emailEditText = (TextInputEditText) findViewById(R.id.Email_EditText);
            mobileEditText = (TextInputEditText) findViewById(R.id.Mobile_EditText);

            recoverButton = (Button) findViewById(R.id.Recover_Button);
            radioGroup.setOnCheckedChangeListener(new ForgotPasswordRadioListener(this));
            recoverButton.setOnClickListener(new ForgotPasswordClickListener(this));

        }catch (Exception e){
        e.printStackTrace();
        }
    }

    /**
     * Updates the base context's resources in place with the given locale; failures are printed
     * and ignored.
     */
    public void updateLocale(String languageCode) {
        try {
            Resources res = getResources();
            locale=new Locale(languageCode);
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            (getBaseContext()).getResources().updateConfiguration(conf,(getBaseContext()).getResources().getDisplayMetrics());
        }catch (Exception e){
            e.printStackTrace();

        }
    }


/*-----------------------supporting methods--------------------*/
    public boolean isNetworkAvailable() {
        // Returns true only for an active network that is both connected and available; otherwise
        // shows the localized offline message and returns false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(SessionRecord.decode(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        }
        return false;

    }
    /**
     * Goes back to the sign-in screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(getApplicationContext(),SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
