package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.drabevan.sarda.Models.CodeBook;
import com.drabevan.sarda.Models.CodeTable;
import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.database.DatabaseHelper;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {


    Resources resources;

    // Core data structures
    public static ArrayList<HashMap<String,String>> entries;
    JSONArray items;
    ContentItem[] contentItems;

    // File structures
    Cbvault vault;
    CBFSStorageStream cacheStream;

    // UI state
    int downloadState;
    int positionCounter;
    Activity activity;

    // Rating-related
    EditText commentInput;
    public String ratingText = null;
    String ratingComment = null;
    ProgressDialog progressDialog2;
    SharedPreferences mPrefs;
    RatingDao[] mRatingDao;


    public void submitRating(String x)
    {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            if(positionCounter==200){
                if(x!=null &&!x.isEmpty()){
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(x);
                    String contentId = jsonObject.optString(CodeBook.decode(""));
                    if (!contentId.isEmpty()) {
                        if(contentId.matches("")){
                            long userId = mPrefs.getLong(CodeTable.decode(""), 0);
                            long pageId = mPrefs.getLong(CodeBook.decode(""), 0);
                            String syncToken = mPrefs.getString(CodeTable.decode(""), null);
                            String usertoken = mPrefs.getString(CodeBook.decode(""), null);
                            long moduleId = mPrefs.getLong(CodeTable.decode(""), 0);
                            RatingDao dt=new RatingDao();
                            dt.setComment(commentInput.getText().toString());
                            dt.setUserName(syncToken);
                            dt.setContentId(ratingComment);
                            dt.setModuleId(pageId);
                            dt.setRating(downloadState);
                            dt.setItemId(moduleId);
                            dt.setToken(usertoken);
                            dt.setUserId(userId);
                            if (dbHelper.countRatings(ratingComment, userId, pageId) == 0) {
                                dbHelper.insertRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            }else{
                                dbHelper.updateRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }
                        }else{
                            long userId = mPrefs.getLong(CodeBook.decode(""), 0);
                            long pageId = mPrefs.getLong(CodeTable.decode(""), 0);
                            String syncToken = mPrefs.getString(CodeBook.decode(""), null);
                            String usertoken = mPrefs.getString(CodeTable.decode(""), null);
                            long moduleId = mPrefs.getLong(CodeBook.decode(""), 0);
                            RatingDao dt=new RatingDao();
                            dt.setComment(commentInput.getText().toString());
                            dt.setUserName(syncToken);
                            dt.setContentId(contentId);
                            dt.setModuleId(pageId);
                            dt.setRating(downloadState);
                            dt.setItemId(moduleId);
                            dt.setToken(usertoken);
                            dt.setUserId(userId);
                            if (dbHelper.countRatings(contentId, userId, pageId) == 0) {
                                dbHelper.insertRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Rating_Submitted));
                            }else{
                                dbHelper.updateRating(dt);
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Rating));
                            }
                        }

                    }

                }else{
                    showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }
            }else{
                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void sendRating()
    {
        try {
            if(isNetworkAvailable()){
                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                String authkey = mPrefs.getString(CodeBook.decode(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                ApiService service = retrofit.create(ApiService.class);
                JSONObject jsonObjParent = new JSONObject();
                JSONObject jsonObjChild = new JSONObject();
                long userId = mPrefs.getLong(CodeTable.decode(""), 0);
                long pageId = mPrefs.getLong(CodeBook.decode(""), 0);
                String syncToken = mPrefs.getString(CodeTable.decode(""), null);
                String usertoken = mPrefs.getString(CodeBook.decode(""), null);
                long moduleId = mPrefs.getLong(CodeTable.decode(""), 0);
                mRatingDao = dbHelper.findRatings(userId, pageId, moduleId);
                if(mRatingDao.length!=0){
                    ratingComment=mRatingDao[0].getRatingId();
                }
                // An existing rating id means the rating is updated instead of created
                if(ratingComment!=null&&!ratingComment.isEmpty()){
                    jsonObjChild.put(CodeBook.decode(""), pageId);
                    jsonObjChild.put(CodeTable.decode(""), userId);
                    String comment = commentInput.getText().toString();
                    if(!comment.isEmpty()){
                        jsonObjChild.put(CodeBook.decode(""), comment);
                    }else{
                        jsonObjChild.put(CodeTable.decode(""), JSONObject.NULL);
                    }
                    if(ratingText!=null&&!ratingText.isEmpty()){
                        downloadState= (int) Math.round(Float.parseFloat(ratingText));
                        jsonObjChild.put(CodeBook.decode(""), downloadState);
                    }else{
                        jsonObjChild.put(CodeTable.decode(""), JSONObject.NULL);
                    }

                    jsonObjChild.put(CodeBook.decode(""), usertoken);
                    jsonObjChild.put(CodeTable.decode(""), syncToken);
                    jsonObjChild.put(CodeBook.decode(""), moduleId);
                    jsonObjChild.put(CodeTable.decode(""), ratingComment);
                    jsonObjParent.put(CodeBook.decode(""), jsonObjChild);
                    jsonObjParent.put(CodeTable.decode(""), ratingComment);
                    service.updateContentRating(jsonObjParent.toString(),CodeBook.decode("")+authkey)
                            .enqueue(new FragmentResponseCallback(this));
                }else{
                    jsonObjChild.put(CodeTable.decode(""), pageId);
                    jsonObjChild.put(CodeBook.decode(""), userId);
                    String comment = commentInput.getText().toString();
                    if(!comment.isEmpty()){
                        jsonObjChild.put(CodeTable.decode(""), comment);
                    }else{
                        jsonObjChild.put(CodeBook.decode(""), JSONObject.NULL);
                    }
                    if(ratingText!=null&&!ratingText.isEmpty()){
                        downloadState= (int) Math.round(Float.parseFloat(ratingText));
                        jsonObjChild.put(CodeTable.decode(""), downloadState);
                    }else{
                        jsonObjChild.put(CodeBook.decode(""), JSONObject.NULL);
                    }

                    jsonObjChild.put(CodeTable.decode(""), usertoken);
                    jsonObjChild.put(CodeBook.decode(""), syncToken);
                    jsonObjChild.put(CodeTable.decode(""), moduleId);
                    jsonObjParent.put(CodeBook.decode(""), jsonObjChild);
                    service.createContentRating(jsonObjParent.toString(),CodeTable.decode("")+authkey)
                            .enqueue(new ContentFetchCallback(this));
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void showMessage(String msg) {
        try{
            final Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textView = (TextView) dialog.findViewById(R.id.text_msg);
            textView.setText(msg);
            final Button dialogButton = (Button) dialog.findViewById(R.id.resend_ok_btn);
            dialogButton.setOnClickListener(new MessageDialogClickListener(this, dialog));
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void readVaultFile(File localCacheFile) {
        try {
            if (localCacheFile.exists()) {

                try {
                    String localCacheFileName = localCacheFile.getAbsolutePath();

                    vault = new Cbvault();

                    vault.setRuntimeLicense(CodeTable.decode(""));
                    vault.setVaultFile(localCacheFileName);
                    vault.setPathSeparator('/');
                    vault.setUseJournaling(false);
                    vault.setUseAccessTime(false);
                    vault.setVaultEncryption(2);

                    vault.openVault(2);


                    // The vault's root data holds the encoded vault password
                    cacheStream = vault.openRootData();
                    long fileSize = cacheStream.getLength();
                    byte[] cacheBytes = cacheStream.read((int) fileSize);
                    String Password = new String(cacheBytes, "");
                    AesCrypto aesCrypto = new AesCrypto();
                    String code = aesCrypto.encrypt(Password, CodeBook.decode(""), false);
                    if (vault.checkVaultPassword(code)) {

                        vault.setVaultPassword(code);
                        try{
                            CBFSStorageStream storageStream = vault.openFileEx(CodeTable.decode(""), 2, true, false, true, true, 0, code, 0, 0, 0);
                            long file_size = storageStream.getLength();
                            byte[] cache_Bytes = storageStream.read((int) file_size);
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cache_Bytes);
                            int sizee = byteArrayInputStream.available();
                            byte[] bytes = new byte[sizee];
                            byteArrayInputStream.read(bytes, 0, sizee);
                            String text = new String(bytes, Charset.forName(""));
                            saveModules(text);

                        }catch (CBFSStorageException storageException){
                            String message = storageException.getMessage() + resources.getString(R.string.DisplayImage_Download_Error);
                            showMessage(message);
                            storageException.printStackTrace();
                        }


                    }
                } catch (Exception e) {
                    showMessage(e.getMessage());
                    e.printStackTrace();
                }
            } else {
                sendRequest("");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



}
