/*
 * Builds one list row per attempt map and stores exam data fetched from a server. Each getView
 * re-reads the saved language from shared preferences and re-localizes the context, so the status
 * texts come from the current language. It also fills attempt count, marks, status and remarks,
 * and hands three buttons to listener classes that get the adapter and row position. parseResponse
 * walks the server's JSON exam array and upserts three kinds of records into DatabaseHelper,
 * counting matching rows first to choose insert or update. It then opens showReportDialog, which
 * reads attempts back for an exam id kept in preferences and draws them as a table. parseResponse,
 * showReportDialog, isNetworkAvailable and uploadTrackingData rely on database, resources or
 * prefs, which getView assigns, so at least one row must be built before they are called.
 */
package com.drabevan.sarda.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ConfigModel;
import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Adapter listing theory exam attempts, with a report dialog per attempt.
public class TheoryExamsDisplayAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater = null;
    public static final String maxWatchTime = "";

    /**
     * One map per list row, kept by reference from the constructor; its size drives both getCount
     * and getViewTypeCount.
     */
    ArrayList<HashMap<String, String>> attemptRows;
    ArrayList<HashMap<String, String>> examRows;
    Resources resources;

    Dialog confirmDialog, messageDialog, reportDialog;
    JSONArray examList;
    ProgressDialog progressDialog;

    public Context context;
    public Locale locale;

    /**
     * Hold the last arrays read by parseResponse; each exam entry overwrites them.
     */
    JSONArray questionsJson, answerJson;
    String languageCode;

    /**
     * Attempts loaded from the database by showReportDialog, one per table row.
     */
    Attempt[] reportItems;
    long timestamp;
    AddressRecord[] summaries;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper database;

    /**
     * These view fields are reassigned on every getView call, so after a list pass they point at
     * the views of the last row built, not at a particular row.
     */
    TextView attemptCountView, statusView, marksObtainedView, labelView, commentView, titleView, summaryView, remarksView, infoView, tagView;
    LinearLayout commentContainer;
    ListView examListView;
    /**
     * Second lookup key passed with the stored exam id to findAttempts; it starts at 0.
     */
    int examIndex = 0;
    String label;

    /**
     * The list is kept as given, not copied, so changes the caller makes to it show up on the next
     * layout pass; context starts as the activity and is replaced by a localized context inside
     * getView.
     */
    public TheoryExamsDisplayAdapter(Activity activity, ArrayList<HashMap<String, String>> records) {
        super();
        this.activity = activity;
        this.attemptRows = records;
        context = activity;

        // Obtains the inflater getView uses through the activity's system service lookup; the cast
        // only works if the returned service is a LayoutInflater.
        inflater = (LayoutInflater) activity.getSystemService(ConfigModel.decodeKey(""));
    }

    @Override
    public int getCount() {

        // An empty list yields 0, which is the same as its size; any non-empty list returns its
        // size unchanged.
        if (attemptRows.size() <= 0)
            return 0;

        return attemptRows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the row's map, so callers must index attemptRows
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // One view type per row, paired with getItemViewType returning the position, so the
        // ListView never recycles a row view into another position; e.g. 3 rows give types 0, 1
        // and 2. An empty list still reports 1 type, since at least one is required.
        if (attemptRows.size() > 0)
            return attemptRows.size();

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below getViewTypeCount, which holds because positions run from 0 to size minus
        // 1.
        return position;
    }

    /**
     * Builds a fresh row for the position, localizing resources first so the status strings match
     * the stored language, then fills the views from the row's map and attaches click listeners.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        // Preferences are reopened on every row, and the editor used by setLanguage and
        // applyLocale is created here, so those methods need getView to have run first.
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();

        // Null when no language has been stored yet.
        languageCode = prefs.getString(ContactCard.decodeKey(""), null);

        // On a first run the code falls back to a default and applyLocale runs twice with the same
        // value, once here and once just below.
        if (languageCode == null) {

            languageCode = "";
            applyLocale("" + languageCode);

        }
        applyLocale("" + languageCode);
        // setLanguage writes the code back and returns a context built on the previous one;
        // resources is taken from that context so every getString below uses the chosen locale.
        context = setLanguage(context, languageCode);

        resources = context.getResources();

        // A new view is inflated on every call and convertView is not reused; passing no parent
        // means the layout root's own layout params are not applied.
        rowView = inflater.inflate(R.layout.theory_exams_examattaempts, null);

        HashMap<String, String> record = new HashMap<String, String>();

        record = attemptRows.get(position);


        // Any exception inside, for example a NumberFormatException from parseInt, is printed and
        // the partly filled row is still returned.
        try {

            // A new helper is created for each row and kept in the field that parseResponse and
            // showReportDialog later use.
            database = new DatabaseHelper(activity);

            attemptCountView = (TextView) rowView.findViewById(R.id.ExamAttemptCount);

            statusView = (TextView) rowView.findViewById(R.id.exam_status);

            marksObtainedView = (TextView) rowView.findViewById(R.id.Toatlmarksobtained);

            commentView = (TextView) rowView.findViewById(R.id.comment_teach);

            commentContainer = (LinearLayout) rowView.findViewById(R.id.l2221g);


            Button uploadPaperButton = (Button) rowView.findViewById(R.id.upload_paper_file);

            // Each value is looked up by a decoded key; a missing key gives null, which the checks
            // below treat as absent.
            String examStatusCode = record.get(ConfigModel.decodeKey(""));
            String attemptNumberValue = record.get(ContactCard.decodeKey(""));

            String totalStudentCount = record.get(ConfigModel.decodeKey(""));
            String totalMarksValue = record.get(ContactCard.decodeKey(""));

            String remarkValue = record.get(ConfigModel.decodeKey(""));

            if ((attemptNumberValue != null) && !attemptNumberValue.isEmpty()) {

                if (((attemptNumberValue.matches("")))) {

                    marksObtainedView.setVisibility(View.GONE);
                } else {

                    marksObtainedView.setText("" + attemptNumberValue);
                }

            }

            // Parsed as an int; a value of 0 hides the count view and any other number is shown,
            // e.g. "2" shows "2". Non-numeric text throws and skips every step after it.
            if ((totalMarksValue != null) && !totalMarksValue.isEmpty()) {

                int examPassedValue = Integer.parseInt(totalMarksValue);
                if ((examPassedValue != 0)) {

                    attemptCountView.setText("" + examPassedValue);


                } else {

                    attemptCountView.setVisibility(View.GONE);
                }


            }

            // Defaults to 0 so an absent status hides the label, and the later checks for 10 fail.
            int examStatusInt = 0;
            if (examStatusCode != null && !examStatusCode.isEmpty()) {

                examStatusInt = Integer.parseInt(examStatusCode);
                if ((examStatusInt == 0)) {

                    statusView.setVisibility(View.GONE);
                } else {

                    // Only codes 1, 3 to 8 and 10 set a label; another non-zero code, such as 2 or
                    // 9, leaves the layout's own text in place. For example "6" shows the
                    // rejected-by-teacher string.
                    if ((examStatusInt == 1)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Exam_Assigned));
                    }

                    if ((examStatusInt == 3)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Exam_Paper_Uploading));


                    }

                    if ((examStatusInt == 4)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Uploading_Completed));


                    }

                    if ((examStatusInt == 5)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Assigned_To_Teacher));


                    }

                    if ((examStatusInt == 6)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Rejected_By_Teacher));


                    }
                    if ((examStatusInt == 7)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Accepted_By_Teacher));


                    }
                    if ((examStatusInt == 8)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Checking_Completed));


                    }
                    if ((examStatusInt == 10)) {

                        statusView.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Answer_Sheet));


                    }


                }


            }

            // Remarks appear only when the status is 10, the re-upload case; in every other case
            // the whole comment container is hidden.
            if (remarkValue != null && !remarkValue.isEmpty()) {

                if (((remarkValue.matches("")))) {

                    commentContainer.setVisibility(View.GONE);
                } else {

                    if (examStatusInt == 10) {

                        commentView.setText("" + remarkValue);
                    } else {

                        commentContainer.setVisibility(View.GONE);
                    }

                }

            } else {

                commentContainer.setVisibility(View.GONE);
            }

            // Change button text to "Reupload Paper" when status requires re-upload (10)
            if (examStatusInt == 10) {

                uploadPaperButton.setText(resources.getString(R.string.TheoryExamsDisplayAdapter_Reupload_Paper));
            }

            // The listeners get the adapter and the position rather than the map, so they can read
            // attemptRows and call back into this adapter.
            uploadPaperButton.setOnClickListener(new UploadClickListener(this, position));

            // See already uploaded paper
            Button viewUploadedPaperButton = (Button) rowView.findViewById(R.id.Uploaded_paper);
            // Same pattern as the upload button: the listener receives the adapter and the row
            // position.
            viewUploadedPaperButton.setOnClickListener(new OpenUrlClickListener(this, position));


            Button examStatusButton = (Button) rowView.findViewById(R.id.report_btn);
            examStatusButton.setOnClickListener(new ExamStatusClickListener(this, position));
        } catch (Exception error) {
            error.printStackTrace();
        }

        // Returned even when the try block failed partway, so a bad record still produces a row.
        return rowView;
    }

    /**
     * Stores every exam in the response and then shows the report. It needs database to be set by
     * an earlier getView call; if it is not, the NullPointerException lands in the outer catch and
     * nothing is stored.
     */
    public void parseResponse(String responseString) {
        int i;

        try {
            JSONObject rootJson = new JSONObject(responseString);

            // optJSONArray gives null when the key is missing or is not an array; in that case the
            // method returns without storing anything or opening the dialog.
            examList = rootJson.optJSONArray(ContactCard.decodeKey(""));

            if (examList == null) {
                return;
            }

            for (i = 0; i < examList.length(); i++) {

                JSONObject examEntry = examList.getJSONObject(i);

                // The opt getters return 0 or an empty string for missing keys, so an incomplete
                // entry still yields records with default values.
                int examNumber = examEntry.optInt(ConfigModel.decodeKey(""));
                long examId = examEntry.optLong(ContactCard.decodeKey(""));
                long userId = examEntry.optLong(ConfigModel.decodeKey(""));
                int userCount = examEntry.optInt(ContactCard.decodeKey(""));
                String questionPaperJson = examEntry.optString(ConfigModel.decodeKey(""));
                String questionsJson = examEntry.optString(ContactCard.decodeKey(""));
                int attempts = examEntry.optInt(ConfigModel.decodeKey(""));
                int examTotalCount = examEntry.optInt(ContactCard.decodeKey(""));
                String paperIdentifier = examEntry.optString(ConfigModel.decodeKey(""));
                long paperVersion = examEntry.optLong(ContactCard.decodeKey(""));
                int sectionCount = examEntry.optInt(ConfigModel.decodeKey(""));
                int sectionId = examEntry.optInt(ContactCard.decodeKey(""));
                int totalSections = examEntry.optInt(ConfigModel.decodeKey(""));
                int sectionIndex = examEntry.optInt(ContactCard.decodeKey(""));
                long startTime = examEntry.optLong(ConfigModel.decodeKey(""));
                long endTime = examEntry.optLong(ContactCard.decodeKey(""));

                // The answer array for this exam; each element becomes one ProductItem, tagged
                // with the exam id through setWeight.
                answerJson = examEntry.optJSONArray(ConfigModel.decodeKey(""));
                if (answerJson != null) {
                    for (int l = 0; l < answerJson.length(); l++) {
                        JSONObject obj = answerJson.getJSONObject(l);
                        int screenCount = obj.optInt(ContactCard.decodeKey(""));
                        int screenPosition = obj.optInt(ConfigModel.decodeKey(""));
                        int screenIndex = obj.optInt(ContactCard.decodeKey(""));
                        int screenId = obj.optInt(ConfigModel.decodeKey(""));
                        String dateFrom = obj.optString(ContactCard.decodeKey(""));
                        String dateTo = obj.optString(ConfigModel.decodeKey(""));
                        String keywords = obj.optString(ContactCard.decodeKey(""));
                        String directionField = obj.optString(ConfigModel.decodeKey(""));
                        int directionValue = obj.optInt(ContactCard.decodeKey(""));
                        int directionAngle = obj.optInt(ConfigModel.decodeKey(""));
                        int direction = obj.optInt(ContactCard.decodeKey(""));

                        ProductItem reading = new ProductItem();
                        reading.setRating(screenCount);
                        reading.setTax(screenIndex);
                        reading.setModel(keywords);
                        reading.setWeight(examId);
                        reading.setReorder(screenPosition);
                        reading.setPrice((long) screenId);
                        reading.setCeiling(directionValue);
                        reading.setVendor(directionField);
                        reading.setSlot(directionAngle);
                        reading.setBonus(direction);


                        // Upsert keyed on screenPosition, screenCount and examId: a first response
                        // inserts, and a repeated response with the same triple updates instead of
                        // duplicating.
                        int count = database.countRowsByTypeKey(screenPosition, screenCount, examId);
                        if (count == 0) {
                            database.insertItem(reading);
                        } else {
                            database.updateEntry(reading);
                        }
                    }
                }

                // The this. prefix matters: a local String named questionsJson declared above
                // shadows the field, and that string is what is later passed to setDescription.
                this.questionsJson = examEntry.optJSONArray(ConfigModel.decodeKey(""));
                if (this.questionsJson != null) {
                    for (int j = 0; j < this.questionsJson.length(); j++) {
                        JSONObject attemptJson = this.questionsJson.getJSONObject(j);
                        int attemptNo = attemptJson.optInt(ContactCard.decodeKey(""));
                        int status = attemptJson.optInt(ConfigModel.decodeKey(""));
                        int paperId = attemptJson.optInt(ContactCard.decodeKey(""));
                        int teacherId = attemptJson.optInt(ConfigModel.decodeKey(""));
                        int marks = attemptJson.optInt(ContactCard.decodeKey(""));
                        int position = attemptJson.optInt(ConfigModel.decodeKey(""));
                        long dueDate = attemptJson.optLong(ContactCard.decodeKey(""));
                        String firstName = attemptJson.optString(ConfigModel.decodeKey(""));
                        String lastName = attemptJson.optString(ContactCard.decodeKey(""));
                        int code = attemptJson.optInt(ConfigModel.decodeKey(""));
                        int weight = attemptJson.optInt(ContactCard.decodeKey(""));

                        // Any exception while building or saving an attempt returns from the whole
                        // method, so later attempts, later exams and the report dialog are all
                        // skipped.
                        try {
                            long version = attemptJson.optLong(ConfigModel.decodeKey(""));
                            int grade = attemptJson.optInt(ContactCard.decodeKey(""));
                            String note = attemptJson.optString(ConfigModel.decodeKey(""));
                            int score = attemptJson.optInt(ContactCard.decodeKey(""));
                            int count = attemptJson.optInt(ConfigModel.decodeKey(""));

                            Attempt examInfo = new Attempt();
                            // Values are copied as set here: dueDate feeds both setDueDate and
                            // setSubmittedAt, and grade feeds setGrade, setRank and setLevel.
                            examInfo.setMarks(marks);
                            examInfo.setUpdatedAt(userId);
                            examInfo.setExamId(examId);
                            examInfo.setAttemptNo(attemptNo);
                            examInfo.setStatus(status);
                            examInfo.setPaperId(paperId);
                            examInfo.setTeacherId(teacherId);
                            examInfo.setPosition(position);
                            examInfo.setDueDate(dueDate);
                            examInfo.setSubmittedAt(dueDate);
                            examInfo.setFirstName(firstName);
                            examInfo.setLastName(lastName);
                            examInfo.setCode(code);
                            examInfo.setWeight(weight);
                            examInfo.setLastName(lastName);
                            examInfo.setVersion(version);
                            examInfo.setGrade(grade);
                            examInfo.setRank(grade);
                            examInfo.setLevel(grade);
                            examInfo.setNote(note);
                            examInfo.setScore(score);
                            examInfo.setCount(count);

                            // Upsert keyed on attempt number and exam id, so refetching the same
                            // attempt updates the stored row.
                            if (database.countRowsWritable(attemptNo, examId) == 0) {
                                database.insertRecord(examInfo);
                            } else {
                                database.updateAttempt(examInfo);
                            }

                        } catch (Exception error) {
                            error.printStackTrace();

                            return;
                        }

                    }

                }


                // Builds the exam-level record from the values read at the top of this iteration;
                // the questionsJson used here is the local string, not the field.
                try {

                    ApiResponseKeys responseEntry = new ApiResponseKeys();
                    responseEntry.setCode("" + sectionCount);
                    responseEntry.setTotal(sectionId);
                    responseEntry.setAmount(examNumber);
                    responseEntry.setUserId(examId);
                    // The long userId is narrowed to int, keeping only its low 32 bits, so values
                    // above Integer.MAX_VALUE wrap around.
                    responseEntry.setRecordId((int) userId);
                    responseEntry.setGroup(userCount);
                    responseEntry.setTitle(questionPaperJson);
                    responseEntry.setDescription(questionsJson);
                    responseEntry.setLevel(attempts);
                    responseEntry.setOwner(examTotalCount);
                    responseEntry.setLabel(paperIdentifier);
                    responseEntry.setOpenedAt(paperVersion);
                    responseEntry.setClosedAt((long) sectionIndex);
                    responseEntry.setSlot(sectionId);
                    responseEntry.setExamId(examId);
                    responseEntry.setSectionId(sectionId);
                    responseEntry.setQuantity(totalSections);
                    responseEntry.setStartAt(startTime);
                    responseEntry.setEndAt(endTime);


                    // Upsert keyed on examNumber and examId.
                    if (database.countExamResults(examNumber, examId) == 0) {
                        database.insertExamResult(responseEntry);
                    } else {
                        database.updateReading(responseEntry);

                    }


                } catch (Exception error) {
                    error.printStackTrace();

                    // Returning here skips the remaining exams and the report dialog.
                    return;
                }


            }

            // Show the detailed report table
            showReportDialog();

        } catch (Exception error) {
            // Catches a malformed response string as well as a missing database helper.
            error.printStackTrace();
        }
    }

    /**
     * Draws a table with a header row and one row per stored attempt of the exam id held in
     * preferences. The dialog cannot be cancelled, so only the cancel button's listener closes it.
     */
    public void showReportDialog() {

        try {

            reportDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            reportDialog.setCancelable(false);
            reportDialog.setContentView(R.layout.theory_report_display);

            TableLayout reportTable = (TableLayout) reportDialog.findViewById(R.id.table);

            TableRow headerRow = new TableRow(activity);
            headerRow.setLayoutParams(createRowParams());
            // Header cells all get id 0; the four labels are added in this order.
            headerRow.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Q_No), Color.WHITE, Typeface.BOLD, Color.BLUE));
            headerRow.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Marks_Obtained), Color.WHITE, Typeface.BOLD, Color.BLUE));
            headerRow.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Attempted_not_attempted), Color.WHITE, Typeface.BOLD, Color.BLUE));
            headerRow.addView(createCell(0, resources.getString(R.string.TheoryExamsDisplayAdapter_Comment), Color.WHITE, Typeface.BOLD, Color.BLUE));
            reportTable.addView(headerRow, createTableParams());

            // Defaults to 0 when no exam id has been stored.
            long selectedExamId = prefs.getLong(ContactCard.decodeKey(""), 0);

            reportItems = database.findAttempts(selectedExamId, examIndex);
            if (reportItems.length == 0) {
                // With no attempts, the message dialog is shown, but the report dialog is still
                // shown after it, holding just the header and buttons.
                showMessageDialog(resources.getString(R.string.TheoryExamsDisplayAdapter_Report_not_available));
            } else {

                for (int i = 0; i < reportItems.length; i++) {

                    TableRow dataRow = new TableRow(activity);
                    dataRow.setLayoutParams(createRowParams());

                    String firstName = reportItems[i].getFirstName();
                    String lastName = reportItems[i].getLastName();

                    // firstName is used only when present; otherwise the N/A string goes in this
                    // column.
                    String studentName = "";
                    if ((firstName != null) && !firstName.isEmpty()) {
                        studentName = firstName;
                        if (!((studentName.matches("")))) {
                            studentName = firstName + ConfigModel.decodeKey("") + lastName;
                        } else {
                            studentName = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                        }

                    } else {

                        studentName = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                    }

                    String marksStatus = reportItems[i].getRemarks();
                    if ((marksStatus != null) && !marksStatus.isEmpty()) {

                        if (((marksStatus.matches("")))) {

                            marksStatus = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                        }

                    } else {

                        marksStatus = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                    }

                    // Status 1 maps to attempted, 2 to not attempted, and any other value, 0
                    // included, stays N/A.
                    int attemptedInt = reportItems[i].getStatus();
                    String status = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                    if ((attemptedInt == 1)) {

                        status = resources.getString(R.string.TheoryExamsDisplayAdapter_Attempted);
                    }
                    if ((attemptedInt == 2)) {

                        status = resources.getString(R.string.TheoryExamsDisplayAdapter_NotAttempted);
                    }
                    if ((attemptedInt == 0)) {

                        status = resources.getString(R.string.TheoryExamsDisplayAdapter_N_A);
                    }

                    // Cell ids are derived from the index: with 3 items, row 0 uses ids 1, 3, 3, 3
                    // and row 1 uses 2, 4, 4, 4. The cells are added in the order number, name,
                    // status, remarks.
                    dataRow.addView(createCell(i + 1, "" + reportItems[i].getNumber(), Color.WHITE, Typeface.NORMAL, ContextCompat.getColor(activity, R.color.colorAccent)));
                    dataRow.addView(createCell(i + reportItems.length, studentName, Color.WHITE, Typeface.NORMAL, ContextCompat.getColor(activity, R.color.colorAccent)));
                    dataRow.addView(createCell(i + reportItems.length, status, Color.WHITE, Typeface.NORMAL, ContextCompat.getColor(activity, R.color.colorAccent)));
                    dataRow.addView(createCell(i + reportItems.length, marksStatus, Color.WHITE, Typeface.NORMAL, ContextCompat.getColor(activity, R.color.colorAccent)));

                    reportTable.addView(dataRow, createTableParams());
                }

            }


            // Each dialog button gets a listener holding the adapter, which reaches the dialog and
            // its data through the adapter's fields.
            Button checkTeacherButton = (Button) reportDialog.findViewById(R.id.teacher_check_paper);
            checkTeacherButton.setOnClickListener(new OpenFileClickListener(this));

            Button viewModelPaperButton = (Button) reportDialog.findViewById(R.id.model_ans_paper);
            viewModelPaperButton.setOnClickListener(new OpenAnswerPaperListener(this));


            Button cancelReportButton = (Button) reportDialog.findViewById(R.id.cancel1_btnc);
            cancelReportButton.setOnClickListener(new SecondDialogDismissListener(this));
            // Shown only after all rows are in place.
            reportDialog.show();


        } catch (Exception error) {

            try {
                error.printStackTrace();

            } catch (Exception error1) {

                error1.printStackTrace();
            }

        }
    }

    /**
     * Builds a JSON body with userId and recordId under the first two keys and fixed zero, false
     * or null values for the others, then posts it asynchronously. It reads prefs, so it also
     * needs getView to have run first.
     */
    public void uploadTrackingData(long userId, long recordId) {

        JSONObject mediaUploadJson = new JSONObject();
        try {
            mediaUploadJson.put(ContactCard.decodeKey(""), userId);
            mediaUploadJson.put(ConfigModel.decodeKey(""), recordId);
            mediaUploadJson.put(ContactCard.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ConfigModel.decodeKey(""), 0);
            mediaUploadJson.put(ContactCard.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ConfigModel.decodeKey(""), 0);
            mediaUploadJson.put(ContactCard.decodeKey(""), 0);
            mediaUploadJson.put(ConfigModel.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ContactCard.decodeKey(""), 0);
            mediaUploadJson.put(ConfigModel.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ContactCard.decodeKey(""), false);
            mediaUploadJson.put(ConfigModel.decodeKey(""), 0);
            mediaUploadJson.put(ContactCard.decodeKey(""), 0);
            mediaUploadJson.put(ConfigModel.decodeKey(""), false);
            mediaUploadJson.put(ContactCard.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ConfigModel.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ContactCard.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ConfigModel.decodeKey(""), JSONObject.NULL);
            mediaUploadJson.put(ContactCard.decodeKey(""), 0);
            mediaUploadJson.put(ConfigModel.decodeKey(""), 0);
            mediaUploadJson.put(ContactCard.decodeKey(""), 0);
            mediaUploadJson.put(ConfigModel.decodeKey(""), 0);


            // Appended to a decoded prefix and sent as addTheoryExam's second argument; it is null
            // when nothing has been stored.
            String groupRef = prefs.getString(ContactCard.decodeKey(""), null);


            // Connect and read timeouts are each 5 minutes; the client given to Retrofit comes
            // from the second build call below.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            int connectionTimeout = 5;
            httpClient.connectTimeout(connectionTimeout, TimeUnit.MINUTES);
            int readTimeout = 5;
            httpClient.readTimeout(readTimeout, TimeUnit.MINUTES);
            httpClient.build();

            // Converters are tried in the order they are added, so String bodies and responses go
            // through the scalars converter before Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);


            Call<String> serviceResponse = apiService.addTheoryExam(mediaUploadJson.toString(), ConfigModel.decodeKey("") + groupRef);
            // enqueue returns at once; ServiceResponseCallback receives the adapter and handles
            // the reply on Retrofit's callback thread.
            serviceResponse.enqueue(new ServiceResponseCallback(this));


        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Returns true only when there is an active network that is both connected and available;
     * otherwise it shows a toast using resources, which getView must have set.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(ContactCard.decodeKey(""));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo != null) && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();


        return false;
    }

    /**
     * Opens a non-cancellable dialog with the given text; the transparent window background lets
     * the layout's own shape show, and the OK listener closes it through the adapter.
     */
    public void showMessageDialog(String messageText) {
        try {
            messageDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);

            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView messageLabel = (TextView) messageDialog.findViewById(R.id.text_msg);
            messageLabel.setText(messageText);
            Button okButton = (Button) messageDialog.findViewById(R.id.resend_ok_btn);
            okButton.setOnClickListener(new FirstDialogDismissListener(this));
            messageDialog.show();

        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    /**
     * Text is upper-cased with the JVM default locale, which the locale helpers in this class
     * reset, so casing follows the selected language. A null text throws here.
     */
    private TextView createCell(int id, String text, int textColor, int typeface, int bgColor) {
        TextView cell = new TextView(activity);
        cell.setId(id);
        cell.setText(text.toUpperCase());
        cell.setTextColor(textColor);
        cell.setPadding(40, 40, 40, 40);
        cell.setTypeface(Typeface.DEFAULT, typeface);
        cell.setBackgroundColor(bgColor);
        cell.setLayoutParams(createRowParams());

        return cell;
    }

    /**
     * A 2-pixel left and bottom margin leaves a gap around each cell, which acts as grid lines
     * between cells.
     */
    private TableRow.LayoutParams createRowParams() {
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(2, 0, 0, 2);
        return rowParams;
    }


    private TableLayout.LayoutParams createTableParams() {
        return new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inclusive at both ends: a currentDate equal to startTime or to endTime counts as within
     * range.
     */
    public boolean isWithinRange(Date currentDate, Date startTime, Date endTime) {
        return currentDate.compareTo(startTime) >= 0 && currentDate.compareTo(endTime) <= 0;
    }

    /**
     * Changes the process-wide default locale and the configuration object taken from the
     * context's resources, then returns a new context built from that configuration; the context
     * passed in is not itself switched.
     */
    public Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        context = context.createConfigurationContext(config);

        return context;
    }

    /**
     * Persists the code first, then chooses the API 24+ configuration-context path or the older
     * in-place update, and returns whichever context that path yields.
     */
    public Context setLanguage(Context context, String languageCode) {
        prefsEditor.putString(ContactCard.decodeKey(""), languageCode);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocalizedContext(context, languageCode);
        } else {
            context = setLegacyLocale(context, languageCode);
        }

        return context;
    }

    /**
     * Older API path: the existing Resources are updated in place and the same context is
     * returned, so every holder of those resources sees the new locale.
     */
    public Context setLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return context;
    }


    /**
     * Updates the activity's own resources and saves the code under a second decoded key; it uses
     * prefsEditor, so it must run after getView has created the editor, and any failure is only
     * printed.
     */
    public void applyLocale(String languageCode) {

        try {

            Resources resources = activity.getResources();
            locale = new Locale(languageCode);
            prefsEditor.putString(ConfigModel.decodeKey(""), languageCode);
            prefsEditor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());


        } catch (Exception error) {

            error.printStackTrace();
        }
    }


}
