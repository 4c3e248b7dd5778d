package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.ModuleItem;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.database.DatabaseHelper;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Preference syncing, network requests, instruction dialogs and locale handling
// of the download adapter.
// Members used here but declared elsewhere in the class:
//   public void showTheoryInstructions()
//   public void downloadQuestions()
//   public boolean isNetworkAvailable()
public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

     SharedPreferences prefs;
     public Locale locale;
     Activity activity;
     String authToken = null;
 JSONArray jsonCompleted;
     public static ArrayList<HashMap<String, String>> resultList;
     SharedPreferences.Editor prefsEditor;
     TextView textView;
     int currentIndex;
     Resources resources;
     public CBFSStorageStream storageStream;
     EditText inputText;
     JSONArray items;
     ProgressDialog progressDialog;
     int currentCount;
     ModuleItem[] moduleItems;
     RecyclerView recyclerView;

     public void saveModules(String v) {


        try {



            DatabaseHelper db = new DatabaseHelper(activity);
            JSONObject obj = new JSONObject(v);
                JSONArray p = obj.optJSONArray(ItemGroup.itemKey(""));
                items = p;
                assert p != null;
                if (p.length() == 0 ) {




                    long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
                    long b = prefs.getLong(ItemGroup.itemKey(""), 0);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(ConnectionConfig.configKey(""), a);
                    jsonObject.put(ItemGroup.itemKey(""), b);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), false);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), false);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
                    jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""), 0);
                    jsonObject.put(ConnectionConfig.configKey(""), 0);
                    jsonObject.put(ItemGroup.itemKey(""),0);

                    final String tkn = prefs.getString(ConnectionConfig.configKey(""), null);
                    OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
                    okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
                    okkBuilder.readTimeout(5, TimeUnit.MINUTES);
                    okkBuilder.build();
                    Retrofit retrofit2 = new Retrofit.Builder()
                            .baseUrl("")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okkBuilder.build())
                            .build();

                    ApiService service2 = retrofit2.create(ApiService.class);
                    Call<String> call2 = service2.addTheoryExamSubscriber(jsonObject.toString(), ItemGroup.itemKey("") + tkn);
                    call2.enqueue(new ListResponseCallback(ContentAdapter.this));
                    return;
                }
                for (int ij = 0; ij < items.length(); ij++) {

                    JSONObject q = items.getJSONObject(ij);
                    int id = q.optInt(ConnectionConfig.configKey(""));
                    long lesson_id = q.optLong(ItemGroup.itemKey(""));
                    long updated_at = q.optLong(ConnectionConfig.configKey(""));
                    int version = q.optInt(ItemGroup.itemKey(""));
                    String title = q.optString(ConnectionConfig.configKey(""));
                    String description = q.optString(ItemGroup.itemKey(""));
                    int position = q.optInt(ConnectionConfig.configKey(""));
                    int count = q.optInt(ItemGroup.itemKey(""));
                    String path = q.optString(ConnectionConfig.configKey(""));
                    long size = q.optLong(ItemGroup.itemKey(""));
                    int type = q.optInt(ConnectionConfig.configKey(""));
                    String url = q.optString(ItemGroup.itemKey(""));
                    int flags = q.optInt(ConnectionConfig.configKey(""));
                    String token = q.optString(ItemGroup.itemKey(""));
                    String name = q.optString(ConnectionConfig.configKey(""));
                    String label = q.optString(ItemGroup.itemKey(""));
                    int level = q.optInt(ConnectionConfig.configKey(""));
                    int mode = q.optInt(ItemGroup.itemKey(""));
                    int index = q.optInt(ConnectionConfig.configKey(""));
                    int rank = q.optInt(ItemGroup.itemKey(""));
                    long c = q.optLong(ConnectionConfig.configKey(""));
                    long m = q.optLong(ItemGroup.itemKey(""));

                    DownloadEntry l = new DownloadEntry();
                    l.setStatus(id);
                    l.setLessonId(lesson_id);
                    l.setUpdatedAt(updated_at);
                    l.setVersion(version);
                    l.setTitle(title);
                    l.setDescription(description);
                    l.setPosition(position);
                    l.setCount(count);
                    l.setPath(path);
                    l.setSize(size);
                    l.setType(type);
                    l.setUrl(url);
                    l.setFlags(flags);
                    l.setToken(token);
                    l.setName(name);
                    l.setLabel(label);
                    l.setLevel(level);
                    l.setMode(mode);
                    l.setIndex(index);
                    l.setRank(rank);
                    l.setState(0);
                    l.setCreatedAt(c);
                    l.setModifiedAt(m);

                    if (db.countRowsByKey(id, lesson_id) == 0) {
                        db.insertSnapshot(l);
                    } else {
                        db.updateRecord(l);
                    }

                }
                if (items.length() != 0) {
                    final int g = prefs.getInt(ConnectionConfig.configKey(""), 0);
                    if (g == 2) {
                        showTheoryInstructions();

                    }
                }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void syncProgress() {

        try{
            final String tkn = prefs.getString(ItemGroup.itemKey(""), null);
            OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
            okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okkBuilder.readTimeout(5, TimeUnit.MINUTES);
            okkBuilder.build();
            Retrofit retrofit3 = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okkBuilder.build())
                    .build();

            ApiService service3 = retrofit3.create(ApiService.class);


        long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
        long b = prefs.getLong(ItemGroup.itemKey(""), 0);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ConnectionConfig.configKey(""), a);
            jsonObject.put(ItemGroup.itemKey(""), b);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), false);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), false);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), JSONObject.NULL);
            jsonObject.put(ItemGroup.itemKey(""), JSONObject.NULL);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""), 0);
            jsonObject.put(ConnectionConfig.configKey(""), 0);
            jsonObject.put(ItemGroup.itemKey(""),0);

            Call<String> call3 = service3.addTheoryExam(jsonObject.toString(), ConnectionConfig.configKey("") + tkn);
       call3.enqueue(new ServiceResponseCallback(ContentAdapter.this));

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void onProgressResponse(String d) {

        try{
            DatabaseHelper db = new DatabaseHelper(activity);
            DownloadItemViewHolder.loadingSpinner.setVisibility(View.VISIBLE);

            final JSONObject obj = new JSONObject(d);
            jsonCompleted = obj.optJSONArray(ItemGroup.itemKey(""));
            if (jsonCompleted != null) {
                db.importJson(jsonCompleted);
            }


            final int y = prefs.getInt(ConnectionConfig.configKey(""),0);
            if (y == 1) {
                long taken = prefs.getLong(ItemGroup.itemKey(""), 0);
                long marks = prefs.getLong(ConnectionConfig.configKey(""), 0);
                prefs.getInt(ItemGroup.itemKey(""), 0);
                long tqn = prefs.getLong(ConnectionConfig.configKey(""), 0);
                long tqm = prefs.getLong(ItemGroup.itemKey(""), 0);
                db.updateWatchCounts(marks, taken, tqn, tqm);
                DownloadItemViewHolder.loadingSpinner.setVisibility(View.INVISIBLE);

                if (isNetworkAvailable() == true) {
                    downloadQuestions();
                }
            }
            if (y == 2) {
                showTheoryInstructions();

            }


        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void requestLatestSync() {
        try{

        final int COUNT = 100000;
        final int PAGE = 2;
       long a = prefs.getLong(ConnectionConfig.configKey(""), 0);
       long b = prefs.getLong(ItemGroup.itemKey(""), 0);

        JSONObject jsonObject = new JSONObject();
        JSONObject cpy = new JSONObject();

        cpy.put(ConnectionConfig.configKey(""), a);
        cpy.put(ItemGroup.itemKey(""), b);
        jsonObject.put(ConnectionConfig.configKey(""), COUNT);
        jsonObject.put(ItemGroup.itemKey(""), PAGE);
        jsonObject.put(ConnectionConfig.configKey(""), cpy);

        final String tkn = prefs.getString(ItemGroup.itemKey(""), null);
        OkHttpClient.Builder okkBuilder = new OkHttpClient.Builder();
        okkBuilder.connectTimeout(5, TimeUnit.MINUTES);
        okkBuilder.readTimeout(5, TimeUnit.MINUTES);
        okkBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okkBuilder.build())
                .build();

        ApiService service = retrofit.create(ApiService.class);

        Call<String> call = service.listExamAttempts(jsonObject.toString(), ConnectionConfig.configKey("") + tkn);
        call.enqueue(new ConfigResponseCallback(ContentAdapter.this));

    }catch(Exception e){
        e.printStackTrace();
    }
    }



    public void showInstructionsDialog(String instructions) {

        try{


            final Dialog splashDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            splashDialog.setCancelable(false);
            splashDialog.setContentView(com.drabevan.sarda.R.layout.theory_exam_instructions_dialog);
            TextView dtxt = (TextView) splashDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);

            if(Build.VERSION.SDK_INT >= 24) {
                dtxt.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
            } else {
                dtxt.setText(Html.fromHtml(instructions));
            }


            Button cancel_btn = (Button) splashDialog.findViewById(com.drabevan.sarda.R.id.cancel_button);

            cancel_btn.setOnClickListener(new DismissDialogListener2(ContentAdapter.this, splashDialog));

            splashDialog.show();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    public Context createConfigLocaleContext(Context context, String suppliedLanguage) {

        final Locale locale = new Locale(suppliedLanguage);
        Locale.setDefault(locale);

        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }


    public Context applyLanguage(Context context, String suppliedLanguage) {





        // save the chosen suppliedLanguage to SharedPreferences
        prefsEditor.putString(ConnectionConfig.configKey(""), suppliedLanguage);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigLocaleContext(context, suppliedLanguage);
        }
            return createLegacyLocaleContext(context, suppliedLanguage);

    }

    public void setAppLocale(String languageCode){
        try {
            final Resources resources = activity.getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(ItemGroup.itemKey(""), languageCode);
            prefsEditor.apply();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public Context createLegacyLocaleContext(Context context, String suppliedLanguage) {

        final Locale locale = new Locale(suppliedLanguage);
        Locale.setDefault(locale);

        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
