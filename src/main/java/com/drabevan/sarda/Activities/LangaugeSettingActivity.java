/*
 * Lets the user pick the app language from two buttons and applies a chosen language code to a
 * Context. onCreate opens the "MyStudent" preferences and passes this activity to a separate click
 * listener for each button. updateLocale saves the code through the editor created in onCreate,
 * then picks the locale path by SDK level, so it must not run before onCreate.
 * checkNetworkConnection reports connectivity and shows a toast when offline, and back navigation
 * returns to LauncherActivity.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.KeyStrings;
import com.drabevan.sarda.Models.MessageStrings;
import com.drabevan.sarda.R;

import java.util.Locale;

public class LangaugeSettingActivity extends AppCompatActivity {
    Button gujaratiButton,englishButton;
    public static final String PREF_NAME = "MyStudent";
    SharedPreferences preferences;
    /**
     * Created in onCreate and used by updateLocale, so updateLocale dereferences null if it is
     * called before onCreate has run.
     */
    SharedPreferences.Editor preferencesEditor;
    Resources resources;
    Context localizedContext;

    @Override
    public void onBackPressed() {
        try
        {
            super.onBackPressed();
            // super.onBackPressed runs first, then LauncherActivity starts with
            // FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and closes the
            // activities above it.
            Intent intent = new Intent(LangaugeSettingActivity.this, LauncherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean checkNetworkConnection(){
        ConnectivityManager connMgr = (ConnectivityManager)
                getApplicationContext().getSystemService(KeyStrings.decode(""));
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // All three checks must pass. A null active network, or one that is not connected or not
        // available, falls through to the toast and returns false.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
            return true;
        else {
            Toast.makeText(getApplicationContext(), MessageStrings.decode(""), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    @SuppressWarnings("deprecation")
    public Context setLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Writes the locale into the Resources configuration in place and returns the same
        // context, so that context's resources pick up the language directly.
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.langague_settings);
            SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            preferencesEditor = prefs.edit();
            preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            gujaratiButton = (Button) findViewById(R.id.btnGujarati);
            englishButton = (Button) findViewById(R.id.btnEnglish);
            englishButton.setOnClickListener(new LanguageSettingClickListener(this));
            gujaratiButton.setOnClickListener(new LanguageSettingClickListener2(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public Context updateLocale(Context c, String languageCode) {
        preferencesEditor.putString(KeyStrings.decode(""), languageCode);
        preferencesEditor.apply();
        // API 24 and up get a new configured context, while older devices have the given context's
        // resources updated in place. In both cases callers should use the returned context.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(c,languageCode) : setLocaleLegacy(c,languageCode);
    }

    public Context createLocaleContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Only resources read through the returned context are guaranteed to use the new locale.
        return  context.createConfigurationContext(configuration);
    }
}
