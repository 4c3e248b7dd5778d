/*
 * Shows a locally stored answer-sheet PDF, uploads a picked PDF to the server, records the outcome
 * in the local database, deletes the sheet, and marks the exam attempt as finally submitted.
 * onCreate applies the saved language, reads the stored PDF path into filePath and loads it, then
 * wires the three buttons to listener objects. Each network step builds a JSON or multipart body
 * from values kept in sharedPreferences, sends it through a fresh Retrofit ApiService with a
 * bearer-style token prefix, and hands the reply to a callback object; the public handlers such as
 * checkResponse, deleteAnswerSheetResponse and completeUploadResponse take that raw response
 * string. The handlers share filePath, progressBar, helper and the localized resources set up in
 * onCreate, so onCreate must run before any of them.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.ModuleDownload.ContentListActivity1;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Activity for uploading and managing theory paper PDF documents.
 * This activity allows users to:
 * - View a PDF of their answer sheets.
 * - Upload a new or existing PDF file for an exam attempt.
 * - Delete an uploaded PDF.
 * - Submit the final answer sheet for evaluation.
 * - Handle file selection from internal and external storage.
 * - Display PDF content using the PDFView library.
 */
public class Upload_TheoryPaper extends AppCompatActivity implements
        OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener
{
    public Locale locale;
    public String selectedFilePath;
    /**
     * Zero-based index of the page last reported by onPageChanged.
     */
    Integer pageNumber = 0;
     String pdfFileName;
     String TITLE;
    /**
     * Public flag with no writer in this class; any reader sees false until outside code sets it.
     */
    public boolean booleanUpload;
     Uri pdfuri;
    /**
     * Local path of the answer-sheet PDF, read from preferences in onCreate; checkResponse writes
     * it into the database row and reloads it, and deleteAnswerSheetResponse deletes that file and
     * then clears it.
     */
    String filePath;

    public ProgressDialog dialogProgress3;
     PDFView pdfView;
    public ProgressDialog dialogProgress2;
     ProgressBar progressBar;

    public ProgressDialog dialogProgress1;
    public ProgressDialog dialogProgress4;
    /**
     * Local database access; upload and delete replies update a row through it, and the final
     * submit saves a snapshot.
     */
    DatabaseHelper helper;
    public String kk;
    /**
     * The message dialog from showDialog, kept so a second call can dismiss the first before
     * showing a new one.
     */
    Dialog msgDialog;
    Dialog dialog;

    /**
     * Picker from the most recent of the three picker methods; each call replaces it.
     */
    FilePickerDialog dialogFile;

    SharedPreferences sharedPreferences;
    String Language;

    public static final String CODE = "";
    Context context;
    /**
     * Resources from the locale-adjusted context returned by applyLocale; every toast and dialog
     * text is read from here so it matches the chosen language.
     */
    Resources resources;
    /**
     * Integer read from a delete reply; zero, which also covers a missing key, counts as failure.
     */
    int deleteResponseCode;
    /**
     * Remote file name from an upload reply; reset to null after it has been saved so a later
     * reply cannot reuse it.
     */
    String responseImageName;
    int responseCodeRecord;
    int deletedImageCount;

    /**
     * Status code from the same upload reply, stored as the row's status and reset to 0
     * afterwards.
     */
    int ImageResponseCode;

    FirebaseCrashlytics crashlytics;
    /**
     * Shared editor for the language key; changeLangauge and applyLocale both write through it, so
     * it must exist before either runs.
     */
    SharedPreferences.Editor editor;

    private static final String LANGUAGE_CODE = "";


    /**
     * Applies the saved language, records crash-report keys, loads any stored PDF and wires the
     * buttons; every failure is caught and printed, so a broken step leaves the screen partly set
     * up instead of crashing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try {
            // Keeps the display awake while this window is visible, so a long view or upload is
            // not cut off by screen timeout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // The editor is created first because the language calls just below store the code
            // through it and would throw on a null editor.
            editor = getSharedPreferences("", MODE_PRIVATE).edit();
            sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
            Language = sharedPreferences.getString(PublishingRecord.decodeAlt(""), null);
            // With no stored language the code falls back to an empty code, which changeLangauge
            // saves so later launches find a value.
            if (Language == null) {
                Language = "";
                changeLangauge("");
            }
            changeLangauge(Language);
            /**
             *   updating the Locale
             */
            context = applyLocale(this, Language);
            resources = context.getResources();
            // Inflated only after the configuration was updated, so layout strings resolve in the
            // chosen language.
            setContentView(R.layout.paper_upload);

            Date c = new Date();
            SimpleDateFormat df = new SimpleDateFormat(RequestSigner.decode(""), Locale.ENGLISH);
            String formattedDate = df.format(c);
            String user_mobileNo = sharedPreferences.getString(PublishingRecord.decodeAlt(""), null);
            String user_name = sharedPreferences.getString(RequestSigner.decode(""), null);
            // A missing id reads as 0, so the crash-report user id becomes the string "0".
            String user_studentId = String.valueOf(sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0));

            // Attaches the user id, mobile number, name, a flag and today's date to crash reports
            // so a report can be tied to one student session.
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(user_studentId);
            assert user_mobileNo != null;
            crashlytics.setCustomKey(RequestSigner.decode(""), user_mobileNo);
            assert user_name != null;
            crashlytics.setCustomKey(PublishingRecord.decodeAlt(""), user_name);
            crashlytics.setCustomKey("", true);
            crashlytics.setCustomKey(RequestSigner.decode(""), formattedDate);
            helper = new DatabaseHelper(this);

            pdfView = findViewById(R.id.pdfView);
            progressBar = findViewById(R.id.progressBar);
            // Replaces the progress bar's default spinner with the spin-kit Circle drawable.
            Circle d = new Circle();
            progressBar.setIndeterminateDrawable(d);

            sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
            sharedPreferences.getLong(RequestSigner.decode(""), 0);
            sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
            sharedPreferences.getLong(RequestSigner.decode(""), 0);

            String imageName = sharedPreferences.getString(PublishingRecord.decodeAlt(""), null);
            // The same stored path is kept in filePath so the upload and delete replies can find
            // the local file later.
            filePath = imageName;

            // Nothing is loaded when no path is stored, so the viewer stays empty until a file is
            // picked.
            if (imageName != null) {
               loadPdf(imageName);
            }

            /**
             * listener to add page to the pdf documents
             */
            Button addPage = findViewById(R.id.btnAddPhots);
            // The listener gets this activity so it can call back into the upload and picker
            // methods.
            addPage.setOnClickListener(new AddPhotosListener(this));

            Button deleteCurrent = findViewById(R.id.delete_ans_sheet);
            // Wired to UploadAnswerSheetListener, which receives this activity to act on the
            // current sheet.
            deleteCurrent.setOnClickListener(new UploadAnswerSheetListener(this));
            /**
             * for uploading the complete pages to the server
             */
            Button uploadCompleteAnswers = findViewById(R.id.btnuploadCompleteImages);
            // This button leads to the final submission of all pages for the attempt.
            uploadCompleteAnswers.setOnClickListener(new UploadCompleteListener(this));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs the given bookmarks and, recursively, their children.
     * @param tree      A list of bookmarks.
     * @param sep       A prefix string for indentation.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep)
    {
        // Walks the tree depth first; each nesting level adds one more copy of the separator to
        // the prefix, so a child of a child is logged with the top-level prefix plus two
        // separators.
        for (PdfDocument.Bookmark b : tree) {
            // The format string gets three arguments in order: prefix, bookmark title and
            // zero-based page index.
            Log.e( "", String.format(RequestSigner.decode(""), sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + PublishingRecord.decodeAlt(""));
            }
        }
    }

    /**
     * Sets up and displays the instructions dialog. This dialog provides
     * buttons for different actions like login, camera, and file selection.
     */
    public void showInstructions() {
        try {
            // First, initialize as a dialog with a theme
            dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            // Non-cancelable, so the user must press one of the dialog's buttons to leave it.
            dialog.setCancelable(false);
            // Set the layout for the dialog
            dialog.setContentView(R.layout.browse_instruction);
    
            // The dialog is created again without a theme; this one is shown.
            dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.browse_instruction);
    
            // Set click listeners for various buttons in the dialog
            Button btnOk = dialog.findViewById(R.id.login_btn_ok);
            // Each of the four buttons gets its own listener holding this activity, so the choice
            // made in the dialog routes back here.
            btnOk.setOnClickListener(new UploadPaperDismissListener(this));
    
            Button btnOk3 = dialog.findViewById(R.id.cam_btn_ok);
            btnOk3.setOnClickListener(new PaperUploadDismissListener(this));
    
            Button btnOk1 = dialog.findViewById(R.id.internal_btn_ok);
            btnOk1.setOnClickListener(new UploadTheoryPaperClickListener(this));
    
            Button btnOk2 = dialog.findViewById(R.id.external_btn_ok);
            btnOk2.setOnClickListener(new InternalPickerClickListener(this));
            // Only the second, theme-less dialog is shown; the field now points to it, so
            // listeners that dismiss through the field close this one.
            dialog.show();
        }
        catch (Exception e) {
            // Log the full stack trace for debugging
            e.printStackTrace();
        }
    }

    /**
     * This method is called after the PDF document is successfully loaded.
     * It retrieves and logs the document's metadata (title, author, etc.).
     * @param nbPages The total number of pages in the loaded document.
     */
    @Override
    public void loadComplete(int nbPages)
    {
        // Metadata is read only after loading completes, since the view has no document to query
        // before this callback.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e( "", PublishingRecord.decodeAlt("") + meta.getTitle());
        Log.e( "", RequestSigner.decode("") + meta.getAuthor());
        Log.e( "", PublishingRecord.decodeAlt("") + meta.getSubject());
        Log.e( "", RequestSigner.decode("") + meta.getKeywords());
        Log.e( "", PublishingRecord.decodeAlt("") + meta.getCreator());
        Log.e( "", RequestSigner.decode("") + meta.getProducer());
        Log.e( "", PublishingRecord.decodeAlt("") + meta.getCreationDate());
        Log.e( "", RequestSigner.decode("") + meta.getModDate());

        // Logs the outline starting with the base separator as the top-level prefix.
        printBookmarksTree(pdfView.getTableOfContents(), PublishingRecord.decodeAlt(""));
    }

    /**
     * This method is called when the user changes the page of the PDF document.
     * It updates the page number reference and sets the activity title to show
     * the current page number and the total number of pages.
     * @param page The 0-indexed page number.
     * @param pageCount The total number of pages in the document.
     */
    @Override
    public void onPageChanged(int page, int pageCount)
    {

        // Keeps the zero-based index, while the title shows it one-based: page 0 of a 5-page file
        // appears as 1 of 5.
        pageNumber = page;
        setTitle(String.format(RequestSigner.decode(""), TITLE, page + 1, pageCount));
    }
    /**
     * This method is called when an error occurs while rendering a page.
     * It logs the error and page number.
     * @param page The page that caused the error.
     * @param t The throwable associated with the error.
     */
    @Override
    public void onPageError(int page, Throwable t)
    {
        // Only logs the page number; the rest of the document keeps rendering.
        Log.e("", RequestSigner.decode("") + page);
    }


    /**
     * Sends the uploaded file's server path to the attempt-update endpoint. The response is parsed
     * for that path, wrapped in an inner object with the fixed value 3, the academic year id and
     * the student id, and that object is nested under the attempt id. The spinner is shown before
     * the call and the reply goes to SubmitAnswerCallback.
     */
    public void submitAnswerSheet(String response) {
        try {
            String uploadedFilePath = null;
              progressBar.setVisibility(View.VISIBLE);


             // A response that is not valid JSON throws here and is caught below, so no request is
             // sent in that case.
             JSONObject jsonObject = new JSONObject(response);
            // optString yields an empty string, not null, when the key is missing, so the request
            // can carry an empty path.
            uploadedFilePath = jsonObject.optString(RequestSigner.decode(""));
            JSONObject RequestExamRedirector = new JSONObject();
            int attemptId12=sharedPreferences.getInt(PublishingRecord.decodeAlt(""),0);

             long academic_year_id = sharedPreferences.getLong(RequestSigner.decode(""), 0);
            long std_id = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
            RequestExamRedirector.put(RequestSigner.decode(""), uploadedFilePath);
            // Fixed value 3 is sent unchanged on every call.
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), 3);
            RequestExamRedirector.put(RequestSigner.decode(""), academic_year_id);
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), std_id);
            JSONObject RequestExamRedirectorm = new JSONObject();
            RequestExamRedirectorm.put(RequestSigner.decode(""), attemptId12);
            RequestExamRedirectorm.put(PublishingRecord.decodeAlt(""), RequestExamRedirector);
            String token = sharedPreferences.getString(RequestSigner.decode(""), null);

            // Five-minute connect and read timeouts let slow links finish before the call fails;
            // the same setup is repeated in every network method.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.build();

            // Both converters are registered; the scalars one is listed first, so string bodies
            // are sent as raw text before Gson is tried.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            final ApiService apiService = retrofit.create(ApiService.class);
            apiService.examAttemptUpdate(RequestExamRedirectorm.toString(), PublishingRecord.decodeAlt("")+token)
                    .enqueue(new SubmitAnswerCallback(this));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a single-file picker rooted at external storage, with the root, error fallback and
     * start folder all set to that directory.
     */
    public void externalFilePicker()
     {
        try{
            String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(storageDir);
            properties.error_dir = new File(storageDir);
            properties.offset = new File(storageDir);
            // The picker lists only files with these two extensions.
            properties.extensions = new String[]{PublishingRecord.decodeAlt(""), RequestSigner.decode("")};
            dialogFile = new FilePickerDialog(this, properties);
            dialogFile.setTitle(PublishingRecord.decodeAlt(""));
            dialogFile.show();
            // The selection listener is attached after show; the chosen path goes to
            // PdfFilePickListener with this activity.
            dialogFile.setDialogSelectionListener(new PdfFilePickListener(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
     }

    /**
     * Uploads the file at path as one multipart part, with the file's own name as the upload name,
     * and hands the reply to UploadFileCallback. A path that does not point to a readable file
     * makes the request body fail when sent, not here.
     */
    public void uploadFile(String path) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String token = sharedPreferences.getString(RequestSigner.decode(""), null);

            File file = new File(path);
            // The media type comes from a decoded string and is applied to the whole file body.
            RequestBody requestFile = RequestBody.create(MediaType.parse(PublishingRecord.decodeAlt("")), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(RequestSigner.decode(""), file.getName(), requestFile);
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
            final ApiService apiService = retrofit.create(ApiService.class);
            apiService.uploadS3File(PublishingRecord.decodeAlt("")+token,body)
                    .enqueue(new UploadFileCallback(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-file picker as externalFilePicker, but the root, error and start folders come
     * from decoded strings instead of external storage.
     */
    public void internalFilePicker()
     {
        try{
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(RequestSigner.decode(""));
            properties.error_dir = new File(PublishingRecord.decodeAlt(""));
            properties.offset = new File(RequestSigner.decode(""));
            properties.extensions = new String[]{PublishingRecord.decodeAlt(""), RequestSigner.decode("")};
            dialogFile = new FilePickerDialog(this, properties);
            dialogFile.setTitle(PublishingRecord.decodeAlt(""));
            dialogFile.show();
            // The chosen path goes to PaperFilePickerListener.
            dialogFile.setDialogSelectionListener(new PaperFilePickerListener(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
     }

    /**
     * Checks an exam reply for a nonzero attempt id; when found it asks the server for the attempt
     * by the course id in preferences, otherwise it shows a record-not-found toast.
     */
    public void checkExamResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // optInt returns 0 for a missing or non-numeric value, which is handled the same as no
            // record.
            int attempt_id = jsonObject.optInt(RequestSigner.decode(""));
    
            if(attempt_id != 0)
            {
                progressBar.setVisibility(View.VISIBLE);
                int courseId1 = sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
                JSONObject RequestExamRedirectorm1 = new JSONObject();
                RequestExamRedirectorm1.put(RequestSigner.decode(""), courseId1);
                String token = sharedPreferences.getString(PublishingRecord.decodeAlt(""), null);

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

                final ApiService apiService = retrofit.create(ApiService.class);
    
                apiService.examAttemptRetrieve(RequestExamRedirectorm1.toString(),RequestSigner.decode("")+token)
                        .enqueue(new UploadCallback(this));
               
            }
            else
            {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Record_not_found), Toast.LENGTH_LONG).show();
            }
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an upload reply. When it carries a non-empty remote name, the database row for this
     * attempt is updated with the local path, that name and the returned status, and the PDF is
     * reloaded. Otherwise, if online, an attempt update is sent through uploadFile123.
     */
    public void checkResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // getJSONObject throws when the nested object is missing, which ends the method in the
            // catch without any toast.
            JSONObject Customer = jsonObject.getJSONObject(PublishingRecord.decodeAlt(""));
            responseImageName = Customer.optString(RequestSigner.decode(""));
            ImageResponseCode = Customer.optInt(PublishingRecord.decodeAlt(""));
            if (responseImageName != null && !responseImageName.isEmpty() )

            {
                long id123 = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                long stamp123 = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                sharedPreferences.getInt(RequestSigner.decode(""),0);
                int attemptId = sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
                long studentId = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                long academic_year_id = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                // Builds the full row from preference values so updateSetting receives every
                // field, not only the changed path and name.
                PrefKeys data = new PrefKeys();
                data.setPath(filePath);
                data.setRemoteName(responseImageName);
                data.setId(id123);
                data.setStamp(stamp123);
                data.setCount(attemptId);
                data.setStudentId(studentId);
                data.setTotal(academic_year_id);
                data.setStatus(ImageResponseCode);
                helper.updateSetting(data);
                Toast.makeText(getApplicationContext(), resources.getString(R.string.Upload_TheoryPaper_File_Uploaded), Toast.LENGTH_SHORT).show();
                loadPdf(filePath);
                // Cleared after saving so the next reply starts from empty values.
                responseImageName = null;
                ImageResponseCode = 0;
            }

            else {
                /**
                 * Otherwise send the attempt update to the server
                 */
                boolean isConnected = hasInternet();
                if (isConnected) {
                    uploadFile123();
                }
            }
        }

        catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Sends an attempt update whose inner object holds a JSON null, the value 1 and the stored id
     * and stamp, nested under the attempt id; the reply goes to UploadTheoryPaperCallback.
     */
    public void uploadFile123() {
        try {
            int attemptId = sharedPreferences.getInt(RequestSigner.decode(""), 0);

            long id = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
            long stamp = sharedPreferences.getLong(RequestSigner.decode(""), 0);
            JSONObject RequestExamRedirector = new JSONObject();
            // JSONObject.NULL makes the key appear with a JSON null value; a Java null here would
            // remove the key instead.
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), JSONObject.NULL);
            RequestExamRedirector.put(RequestSigner.decode(""), 1);
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), id);
            RequestExamRedirector.put(RequestSigner.decode(""), stamp);
            JSONObject RequestExamRedirectorm = new JSONObject();
            RequestExamRedirectorm.put(PublishingRecord.decodeAlt(""), attemptId);
            RequestExamRedirectorm.put(RequestSigner.decode(""), RequestExamRedirector);
            String token = sharedPreferences.getString(PublishingRecord.decodeAlt(""), null);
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

            final ApiService apiService = retrofit.create(ApiService.class);
            apiService.updateExamAttempt(RequestExamRedirectorm.toString(), RequestSigner.decode("")+token)
                    .enqueue(new UploadTheoryPaperCallback(this));

        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the server's delete reply. A nonzero code clears the path and remote name in the
     * database row with status 1, then deletes the local file and restarts MainActivityPdf; a zero
     * code shows a service-error toast.
     */
    public void deleteAnswerSheetResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            deleteResponseCode = jsonObject.optInt(RequestSigner.decode(""));
            if (deleteResponseCode != 0) {
                long id123 = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                long stamp123 = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
                int attemptId = sharedPreferences.getInt(RequestSigner.decode(""), 0);
                long studentId = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                long academic_year_id = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                PrefKeys data = new PrefKeys();
                // Path and remote name are written as null so the row no longer points to the
                // removed sheet.
                data.setPath(null);
                data.setRemoteName(null);
                data.setId(id123);
                data.setStamp(stamp123);
                data.setCount(attemptId);
                data.setStudentId(studentId);
                data.setTotal(academic_year_id);
                data.setStatus(1);
                helper.updateSetting(data);
                Toast.makeText(getApplicationContext(), resources.getString(R.string.Upload_TheoryPaper_sheet_deleted), Toast.LENGTH_SHORT).show();
                File deletedFile = new File(filePath);
                // Existence is checked first; only an existing file leads to deletion and
                // navigation, otherwise a toast is shown and the user stays here.
                boolean deletedSuccess = deletedFile.exists();

                if (deletedSuccess) {
                    filePath = null;
                    deletedFile.delete();
                    filePath = null;
                    Intent intent = new Intent(getApplicationContext(), MainActivityPdf.class);
                    // CLEAR_TOP with finish below means going back from MainActivityPdf does not
                    // return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                else {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.Upload_TheoryPaper_File_Exists), Toast.LENGTH_SHORT).show();
                }
            }

            else {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Error_In_Service), Toast.LENGTH_SHORT).show();
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to remove the sheet by saving the attempt with a null file value, the value
     * 1 and the stored id and stamp, keyed by the content id; the reply goes to
     * UploadTheoryPaperCallback2.
     */
    public void requestDeleteAnswerSheet() {
        try {
            progressBar.setVisibility(View.VISIBLE);
             int contentId = sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
             long id = sharedPreferences.getLong(RequestSigner.decode(""), 0);
            long stamp = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
             JSONObject RequestExamRedirector = new JSONObject();
            // JSONObject.NULL keeps the key with a JSON null value in the request body.
            RequestExamRedirector.put(RequestSigner.decode(""), JSONObject.NULL);
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), 1);
            RequestExamRedirector.put(RequestSigner.decode(""), id);
            RequestExamRedirector.put(PublishingRecord.decodeAlt(""), stamp);
            JSONObject RequestExamRedirectorm = new JSONObject();
            RequestExamRedirectorm.put(RequestSigner.decode(""), RequestExamRedirector);
            RequestExamRedirectorm.put(PublishingRecord.decodeAlt(""), contentId);
            String token = sharedPreferences.getString(RequestSigner.decode(""), null);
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
            final ApiService apiService = retrofit.create(ApiService.class);
            apiService.saveExamAttempt(RequestExamRedirectorm.toString(), PublishingRecord.decodeAlt("")+token)
                    .enqueue(new UploadTheoryPaperCallback2(this));
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is for helping the user to pick a file directly from the local storage
     */
     public void openFilePicker()
    {
        // Same configuration as internalFilePicker; only the selection listener differs, so the
        // three pickers differ by root folder and by where the chosen path goes.
        try{
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(RequestSigner.decode(""));
            properties.error_dir = new File(PublishingRecord.decodeAlt(""));
            properties.offset = new File(RequestSigner.decode(""));
            properties.extensions = new String[]{PublishingRecord.decodeAlt(""), RequestSigner.decode("")};
            dialogFile = new FilePickerDialog(this, properties);
            dialogFile.setTitle(PublishingRecord.decodeAlt(""));
            dialogFile.show();
            dialogFile.setDialogSelectionListener(new PaperFileSelectionListener(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles the final-submit reply; a nonzero value saves a snapshot of the attempt with status
     * 4, the same value uploadSheetNew sends, shows a success toast and opens the content list.
     */
    public void completeUploadResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt(RequestSigner.decode("")) != 0) {
                 int attemptId = sharedPreferences.getInt(PublishingRecord.decodeAlt(""), 0);
                 long id123 = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                long stamp123 = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                long studentId = sharedPreferences.getLong(RequestSigner.decode(""), 0);
                long academic_year_id = sharedPreferences.getLong(PublishingRecord.decodeAlt(""), 0);
                PrefKeys data = new PrefKeys();
                data.setId(id123);
                data.setStamp(stamp123);
                data.setCount(attemptId);
                data.setStudentId(studentId);
                data.setTotal(academic_year_id);
                data.setStatus(4);
                helper.saveSnapshot(data);

                Toast.makeText(getApplicationContext(), resources.getString(R.string.Upload_TheoryPaper_uploaded_all_answer_sheet), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(getApplicationContext(), ContentListActivity1.class);
                // This activity is not finished, so it stays on the back stack under the content
                // list.
                startActivity(intent);
            }

            else {

                Toast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_Error_In_Service), Toast.LENGTH_LONG).show();
            }

        }
        catch (Exception e) {
              e.printStackTrace();
        }
    }

    /**
     * Shows a success toast only when the reply holds a nonzero value; a zero or missing value
     * shows nothing.
     */
    public void checkFileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            responseCodeRecord = jsonObject.optInt(PublishingRecord.decodeAlt(""));
            if (responseCodeRecord != 0) { Toast.makeText(getApplicationContext(), resources.getString(R.string.Upload_TheoryPaper_File_Uploaded1), Toast.LENGTH_LONG).show(); }
        }

        catch (Exception e) { 
            e.printStackTrace(); 
        }
    }

    /**
     * Asks for confirmation before deleting; the dialog cannot be cancelled by tapping outside,
     * and Yes goes to UploadConfirmListener.
     */
    final void deleteAnswers()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.Upload_TheoryPaper_Delete));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.Upload_TheoryPaper_Sure_Delete));
        builder.setPositiveButton(resources.getString(R.string.MainActivity_Yes), new UploadConfirmListener(this));
        builder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogCancelListener(this));
        builder.show();
    }


     /**
      * Asks for confirmation before the final submission; Yes goes to UploadYesListener, Cancel to
      * the shared cancel listener.
      */
     final void uploadDocument()
    {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.Upload_TheoryPaper_Upload_complete1));
            builder.setCancelable(false);
            builder.setMessage(resources.getString(R.string.Upload_TheoryPaper_Sure_Upload));
            builder.setPositiveButton(resources.getString(R.string.MainActivity_Yes), new UploadYesListener(this));
            builder.setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DialogCancelListener(this));
            builder.show();

    }



    /**
     * Loads the PDF from the given file path into the PDFView.
     *
     * @param filePath The absolute file path of the PDF to load.
     */
    public void loadPdf(String filePath) {
        try {
            // new File throws on a null path, which the catch below absorbs without loading
            // anything.
            File file = new File(filePath);
    
            // When the file is absent pdfuri is left unchanged, so the view is given the URI set
            // by an earlier call, or null if none.
            if (file.exists()) {
                pdfuri = Uri.fromFile(file);
            }
    
            // This activity receives page changes, load completion and page errors; pages are
            // spaced 10 apart and open at the first page.
            pdfView.fromUri(pdfuri)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports connectivity only when an active network exists and is both connected and available;
     * in any other case it shows a warning toast and returns false.
     */
    public boolean hasInternet() {
        boolean isConnected = false;
    
        String conService = RequestSigner.decode("");
        // The service name comes from a decoded string and the result is cast to
        // ConnectivityManager.
        ConnectivityManager connect = (ConnectivityManager)getApplicationContext().getSystemService(conService);
        NetworkInfo activeNetwork = connect.getActiveNetworkInfo();

        isConnected = activeNetwork != null &&
                activeNetwork.isConnected() &&
                activeNetwork.isAvailable();
    
        if (isConnected == false) {
            String message = resources.getString(R.string.MainActivity_No_Internet_connection);
            FancyToast.makeText(getApplicationContext(), message, FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        }
    
        return isConnected;
    }

    /**
     * Shows mge in a non-cancelable message dialog with a transparent window background; an
     * already showing one is dismissed first so two never stack.
     */
    public void showDialog(String mge) {
        try
        {
            if(msgDialog != null && msgDialog.isShowing())
            {
                msgDialog.dismiss();
            }

            msgDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
            msgDialog.setCancelable(false);
            msgDialog.setContentView(R.layout.message_dialog_for_all);
            msgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView msg = msgDialog.findViewById(R.id.text_msg);
            msg.setText(mge);

            Button btnOk = msgDialog.findViewById(R.id.resend_ok_btn);
            // The OK button closes the dialog through DismissDialogListener3.
            btnOk.setOnClickListener(new DismissDialogListener3(this));

            msgDialog.show();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path for versions below API 24: sets the default locale and changes the existing resources'
     * configuration in place, then returns the same context.
     */
    public Context applyLegacyLocale(Context context , String code) {
        Locale obj = new Locale(code);
        Locale.setDefault(obj);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = obj;
        // setLayoutDirection exists only from API 17, so older versions keep their current text
        // direction.
        if(Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(obj);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

     /**
      * Saves code through the shared editor and applies it to the base context's resources, which
      * is what layouts inflated afterwards use.
      */
     public void changeLangauge(String code) {

        try {
            Resources resources = getResources();
            // Also stored in the public locale field so other code can read the language last
            // applied.
            locale = new Locale(code);
            editor.putString(RequestSigner.decode(""), code);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext()
                    .getResources().getDisplayMetrics());
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the attempt to final status by sending the attempt id with the value 4; the reply goes
     * to UploadTheoryPaperCallback3, and completeUploadResponse saves status 4 locally on success.
     */
    public void uploadSheetNew()
    {
        try{
            progressBar.setVisibility(View.VISIBLE);
            int attemptId12=sharedPreferences.getInt(PublishingRecord.decodeAlt(""),0);
            JSONObject RequestExamRedirectorm1 = new JSONObject();
            RequestExamRedirectorm1.put(RequestSigner.decode(""), attemptId12);
            RequestExamRedirectorm1.put(PublishingRecord.decodeAlt(""), 4);
            String token = sharedPreferences.getString(RequestSigner.decode(""), null);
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
            final ApiService apiService = retrofit.create(ApiService.class);
            apiService.examAttemptChangeStatus(RequestExamRedirectorm1.toString(), PublishingRecord.decodeAlt("")+token)
                    .enqueue(new UploadTheoryPaperCallback3(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API 24+ path: changes the default locale, sets locale and layout direction on the
     * configuration, and returns a new context built from it.
     */
    public Context createLocalizedContext(Context context , String code) {
        Locale obj = new Locale(code);
        Locale.setDefault(obj);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(obj);
        config.setLayoutDirection(obj);
        return context.createConfigurationContext(config);
    }

    /**
     * Saves code, then picks the API 24+ path or the legacy path; callers must use the returned
     * context, since on newer versions the original one is not changed.
     */
    public Context applyLocale(Context context , final String code)
    {
        editor.putString(PublishingRecord.decodeAlt(""), code);
        editor.apply();
        if(Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.N) {
            return createLocalizedContext(context, code);
        }
        else {
            return applyLegacyLocale(context, code);
        }
    }

    /**
     * Finishes through the default back handling, then opens the content list as a new screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(this, ContentListActivity1.class);
        startActivity(intent);

    }
}
