/*
 * Shows the stored account name and email after applying the saved language, in the same way as
 * MyAccountPageOld. onCreate reads the language, applies it through setLocale and
 * applyLocaleContext, inflates the layout, and fills two text views from SharedPreferences. Both
 * the cancel button and back navigation lead to MyAccountPage.
 */
package com.drabevan.sarda.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.R;
import com.drabevan.sarda.StringDecoder;

import java.util.Locale;

public class MyProfileActivity extends AppCompatActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    public static final String EMPTY = "";
    public Locale locale;
    String language;
    Resources resources;
    TextView nameText;
    TextView emailText;
    Context localizedContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The editor is created before setLocale or applyLocaleContext runs, because both
            // write the language through it.
            prefsEditor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
            preferences = getSharedPreferences(EMPTY, MODE_PRIVATE);
            language = preferences.getString(StringDecoder.decode(EMPTY), null);
            // With no saved language, EMPTY is stored and applied, so later starts find a value.
            if (language == null) {
                language = EMPTY;
                setLocale(EMPTY);
            }
            setLocale(language);
            localizedContext = applyLocaleContext(MyProfileActivity.this, language);
            resources = localizedContext.getResources();
            setContentView(R.layout.my_profile);
            nameText = findViewById(R.id.name);
            emailText = findViewById(R.id.email);
            String AccountName = preferences.getString(TransferStats.decode(EMPTY), null);
            String email = preferences.getString(StringDecoder.decode(EMPTY), null);
            // Each label is a decoded prefix followed by the stored value; a missing entry appears
            // as the text null, since Java string concatenation renders a null reference that way.
            nameText.setText(TransferStats.decode(EMPTY) + AccountName);
            emailText.setText(StringDecoder.decode(EMPTY) + email);
            Button cancel = findViewById(R.id.btn_cancel1);
            // The listener object receives this activity so it can navigate away from it.
            cancel.setOnClickListener(new OpenAccountListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the code, then creates a new configuration context from Android N on, or changes
     * the given context's resources in place on older versions.
     */
    public Context applyLocaleContext(Context context, String languageCode) {
        // Persist the language choice.
        prefsEditor.putString(StringDecoder.decode(EMPTY), languageCode);
        prefsEditor.apply();

        // Support multiple Android versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleConfig(context, languageCode);
        }
    }

    public Context updateLocaleConfig(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        // setDefault changes the locale for the whole process, not only for this activity.
        Locale.setDefault(newLocale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = newLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(newLocale);
        }

        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return context;
    }

    public Context createLocaleContext(Context context, String languageCode) {
        Locale newLocale = new Locale(languageCode);
        Locale.setDefault(newLocale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Writes the code under the TransferStats key and updates the base resources; any exception is
     * printed and the old locale remains.
     */
    public void setLocale(String Lang) {
        try {
            Resources res = getResources();
            // Change locale settings in the app.
            locale = new Locale(Lang);
            prefsEditor.putString(TransferStats.decode(EMPTY), Lang);
            prefsEditor.apply();
            Configuration conf = res.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            Intent Intent = new Intent(getApplicationContext(), MyAccountPage.class);
            // CLEAR_TOP reuses an existing MyAccountPage in the task and removes the activities
            // above it, so pressing back does not pile up copies.
            Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
