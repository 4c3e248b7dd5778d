package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.adapters.TheoryExamsDisplayAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONArray;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    TextView attemptedNoView;
    TextView countView;
    TextView sizeView;
    TextView descriptionView;
    TextView titleView;
    TextView lengthView;
    TextView extraView;
    TextView infoView;
    TextView attemptedMcqView;
    String instructionsHtml = null;
    JSONArray jsonList;
    JSONArray examJson;

    TextView theoryExamNameView;
    TextView theoryTotalMarksView;
    TextView theoryInstructionsView;
    TextView statusView;
    Dialog contentDialog;
    DownloadEntry[] examModels;
    PrefKeys[] attemptRecords;
    ProgressDialog progressDialog2;
    SharedPreferences prefs;
    int attemptedCount;
    String cachedMimeType = null;


    ArrayList<HashMap<String, String>> myArrList;

    SharedPreferences.Editor prefsEditor;
    TextView subtitleView;
    TextView progressLabelView;
    TextView moreView;

    Resources r;
    TextView instructionsView;
    TextView negativeMarkingView;
    TextView endDateView;
    Activity activity;

    public void showExamInfo() {
        try {
            contentDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(com.drabevan.sarda.R.layout.exam_info_display);
            long contentcode = prefs.getLong(ConnectionConfig.decode(""), 0);
            long subjectcode = prefs.getLong(ItemGroup.decode(""), 0);
            long chaptercode = prefs.getLong(ConnectionConfig.decode(""), 0);

            descriptionView = contentDialog.findViewById(com.drabevan.sarda.R.id.Exam_Name_);
            sizeView = contentDialog.findViewById(com.drabevan.sarda.R.id.Total_Marks_exam);
            countView = contentDialog.findViewById(com.drabevan.sarda.R.id.TotalDurationExam);
            infoView = contentDialog.findViewById(com.drabevan.sarda.R.id.startdate_exam);
            endDateView = contentDialog.findViewById(com.drabevan.sarda.R.id.enddateexam);
            lengthView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_navigation);
            extraView = contentDialog.findViewById(com.drabevan.sarda.R.id.question_navigation);
            instructionsView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);
            titleView = contentDialog.findViewById(com.drabevan.sarda.R.id.total_no_of_sections);
            attemptedMcqView = contentDialog.findViewById(com.drabevan.sarda.R.id.noofattemptmcq);
            statusView = contentDialog.findViewById(com.drabevan.sarda.R.id.remainingmcqcount);
            negativeMarkingView = contentDialog.findViewById(com.drabevan.sarda.R.id.examnegativemarking);

            LinearLayout paging_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l29);
            LinearLayout paging_2 = contentDialog.findViewById(com.drabevan.sarda.R.id.l293);
            LinearLayout paging_3 = contentDialog.findViewById(com.drabevan.sarda.R.id.l298);
            LinearLayout mcqAttemptedLayout = contentDialog.findViewById(com.drabevan.sarda.R.id.l278d);
            LinearLayout mcqnAttemptedLayout = contentDialog.findViewById(com.drabevan.sarda.R.id.l278v);
            LinearLayout negative_mkg_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l278dN);
            LinearLayout date_layout = contentDialog.findViewById(com.drabevan.sarda.R.id.l222);
            LinearLayout date_layout_1 = contentDialog.findViewById(com.drabevan.sarda.R.id.l2);

            DatabaseHelper database = new DatabaseHelper(activity);

            examModels = database.queryPageList(chaptercode, subjectcode, contentcode);


            int sectionCount = database.queryIntValue(subjectcode, chaptercode);


            if (examModels.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            for (int i = 0; i < examModels.length; i++) {
                cachedMimeType = examModels[i].getExamName();
                String instructions = examModels[i].getInstructions();
                String size = examModels[i].getTotalMarks();
                String negativeMarking = examModels[i].getNegativeMarking();
                int minutes = examModels[i].getDurationSeconds();
                String startDate = examModels[i].getStartDate();
                String endDate = examModels[i].getEndDate();
                int pagination = examModels[i].getExamNavigation();
                int pagination_1 = examModels[i].getQuestionNavigation();
                attemptedCount = examModels[i].getAttemptCount();


                if (attemptedCount == 0) {
                    mcqAttemptedLayout.setVisibility(View.GONE);
                    mcqnAttemptedLayout.setVisibility(View.GONE);
                } else {
                    mcqAttemptedLayout.setVisibility(View.VISIBLE);
                    mcqnAttemptedLayout.setVisibility(View.GONE);
                    attemptedMcqView.setText(String.valueOf(attemptedCount));
                }

                if (pagination == 0) {
                    paging_1.setVisibility(View.GONE);
                }

                if (pagination == 1) {
                    paging_1.setVisibility(View.VISIBLE);
                    lengthView.setText(ItemGroup.decode(""));
                }

                if (pagination == 2) {
                    paging_1.setVisibility(View.VISIBLE);
                    lengthView.setText(ConnectionConfig.decode(""));
                }


                if (pagination_1 == 0) {
                    paging_2.setVisibility(View.GONE);
                }

                if (pagination_1 == 1) {
                    paging_2.setVisibility(View.VISIBLE);
                    extraView.setText(ItemGroup.decode(""));
                }

                if (pagination_1 == 2) {
                    paging_2.setVisibility(View.VISIBLE);
                    extraView.setText(ConnectionConfig.decode(""));
                }


                if (sectionCount != 0) {
                    paging_3.setVisibility(View.VISIBLE);
                    titleView.setText(String.valueOf(sectionCount));
                } else {
                    paging_3.setVisibility(View.GONE);
                }

                descriptionView.setText(cachedMimeType);
                sizeView.setText(size);

                if (minutes != 0) {
                    int hours = minutes / 3600;
                    int mins = (minutes % 3600) / 60;
                    int secs = minutes % 60;
                    String text_min = String.format(ItemGroup.decode(""), hours, mins, secs);

                    countView.setText(text_min);
                } else {
                    countView.setText(ConnectionConfig.decode(""));
                }

                if (startDate != null && !startDate.isEmpty()) {
                    date_layout.setVisibility(View.VISIBLE);
                    date_layout_1.setVisibility(View.VISIBLE);

                    String startDate_Time = startDate.replace(ItemGroup.decode(""), ConnectionConfig.decode(""));
                    SimpleDateFormat formatter1 = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);
                    Date value = formatter1.parse(startDate_Time);
                    SimpleDateFormat dateFormatter1 = new SimpleDateFormat(ConnectionConfig.decode(""), Locale.ENGLISH);
                    assert value != null;
                    startDate_Time = dateFormatter1.format(value.getTime());
                    infoView.setText(startDate_Time);
                } else {
                    date_layout.setVisibility(View.GONE);
                    date_layout_1.setVisibility(View.GONE);
                }


                if (endDate != null && !endDate.isEmpty()) {

                    date_layout.setVisibility(View.VISIBLE);
                    date_layout_1.setVisibility(View.VISIBLE);

                    String release_Time = endDate.replace(ItemGroup.decode(""), ConnectionConfig.decode(""));
                    SimpleDateFormat formatter1 = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);
                    Date value = formatter1.parse(release_Time);
                    SimpleDateFormat dateFormatter1 = new SimpleDateFormat(ConnectionConfig.decode(""), Locale.ENGLISH);
                    assert value != null;
                    release_Time = dateFormatter1.format(value.getTime());
                    endDateView.setText(release_Time);
                } else {
                    date_layout.setVisibility(View.GONE);
                    date_layout_1.setVisibility(View.GONE);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));

                } else {
                    instructionsView.setText(Html.fromHtml(instructions));
                }


                if (negativeMarking != null && !negativeMarking.isEmpty()) {

                    negative_mkg_1.setVisibility(View.VISIBLE);
                    negativeMarkingView.setText(negativeMarking + "");
                } else {
                    negative_mkg_1.setVisibility(View.GONE);
                }
            }

            Button resume_test = contentDialog.findViewById(com.drabevan.sarda.R.id.start_exam);
            resume_test.setOnClickListener(new StartTestClickListener2(this, database));

            Button cancel_dialog = contentDialog.findViewById(com.drabevan.sarda.R.id.cancel_my_dialog);
            cancel_dialog.setOnClickListener(new DismissDialogListener(this));


            contentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void showTheoryInstructions() {
        try {

            contentDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(com.drabevan.sarda.R.layout.theory_exam_instructions);

            theoryExamNameView = contentDialog.findViewById(com.drabevan.sarda.R.id.Exam_Name_);
            theoryTotalMarksView = contentDialog.findViewById(com.drabevan.sarda.R.id.Total_Marks_exam);
            progressLabelView = contentDialog.findViewById(com.drabevan.sarda.R.id.TotalDurationExam);
            subtitleView = contentDialog.findViewById(com.drabevan.sarda.R.id.startdate_exam);
            moreView = contentDialog.findViewById(com.drabevan.sarda.R.id.enddateexam);
            theoryInstructionsView = contentDialog.findViewById(com.drabevan.sarda.R.id.exam_instructions);
            attemptedNoView = contentDialog.findViewById(com.drabevan.sarda.R.id.ExamAttemptedno);
            ListView theInstance = contentDialog.findViewById(com.drabevan.sarda.R.id.sublist);

            DatabaseHelper database = new DatabaseHelper(activity);
            long subjectcode = prefs.getLong(ItemGroup.decode(""), 0);

            long chaptercode = prefs.getLong(ConnectionConfig.decode(""), 0);
            int operation = prefs.getInt(ItemGroup.decode(""), 0);
            long contentcode = prefs.getLong(ConnectionConfig.decode(""), 0);


            examModels = database.queryPageList(chaptercode, subjectcode, contentcode);

            if (examModels.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            String startDate = null;
            String endDate = null;
            for (int j = 0; j < examModels.length; j++) {

                SimpleDateFormat simpleDateFormat;

                String exam_name = examModels[j].getExamName();
                String totalMarks = examModels[j].getTotalMarks();
                instructionsHtml = examModels[j].getInstructions();
                int durationinSeconds = examModels[j].getDurationSeconds();
                int attemptCount = examModels[j].getAttemptCount();
                startDate = examModels[j].getTheoryStartDate();
                endDate = examModels[j].getTheoryEndDate();


                simpleDateFormat = new SimpleDateFormat(ItemGroup.decode(""), Locale.ENGLISH);


                if (startDate != null && !startDate.isEmpty()) {

                    Date parsedDate = simpleDateFormat.parse(startDate.replace(ConnectionConfig.decode(""), ItemGroup.decode("")));
                    assert parsedDate != null;
                    // shift the stored time by 5 h 30 min
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    startDate = simpleDateFormat.format(calendar.getTime());
                }

                if (endDate != null && !endDate.isEmpty()) {

                    Date parsedDate = simpleDateFormat.parse(endDate.replace(ConnectionConfig.decode(""), ItemGroup.decode("")));
                    assert parsedDate != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    endDate = simpleDateFormat.format(calendar.getTime());
                }


                theoryExamNameView.setText(exam_name);
                theoryTotalMarksView.setText(totalMarks);
                subtitleView.setText(startDate);
                moreView.setText(endDate);
                attemptedNoView.setText(attemptCount + "");


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    theoryInstructionsView.setText(Html.fromHtml(instructionsHtml, Html.FROM_HTML_MODE_COMPACT));

                } else {
                    theoryInstructionsView.setText(Html.fromHtml(instructionsHtml));
                }

                if (durationinSeconds != 0) {
                    int hours = durationinSeconds / 3600;
                    int mins = (durationinSeconds % 3600) / 60;
                    int secs = durationinSeconds % 60;
                    String text = String.format(ConnectionConfig.decode(""), hours, mins, secs);
                    progressLabelView.setText(text);
                } else {
                    progressLabelView.setText(ItemGroup.decode(""));
                }
                prefsEditor.putString(ConnectionConfig.decode(""), exam_name);
                prefsEditor.apply();


            }

            attemptRecords = database.queryAttemptRecords(chaptercode, subjectcode, prefs.getLong(ItemGroup.decode(""), 0), prefs.getLong(ConnectionConfig.decode(""), 0));

            if (attemptRecords.length == 0) {
                FancyToast.makeText(activity, r.getString(com.drabevan.sarda.R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            myArrList = new ArrayList<>();

            if (myArrList.size() > 0) {
                myArrList.clear();
            }
            HashMap<String, String> myHashMap;
            for (int j = 0; j < attemptRecords.length; j++) {

                myHashMap = new HashMap<>();
                myHashMap.put(ItemGroup.decode(""), j + 1 + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getAttemptId() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getMarksObtained() + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getMaxMarks() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getSubmittedOn());
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getRemarks());
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getEvaluationStatus() + "");
                myHashMap.put(ConnectionConfig.decode(""), attemptRecords[j].getPaperId() + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getAnswerId() + "");
                myHashMap.put(ConnectionConfig.decode(""), startDate);
                myHashMap.put(ItemGroup.decode(""), endDate);
                myHashMap.put(ConnectionConfig.decode(""), operation + "");
                myHashMap.put(ItemGroup.decode(""), chaptercode + "");
                myHashMap.put(ConnectionConfig.decode(""), contentcode + "");
                myHashMap.put(ItemGroup.decode(""), attemptRecords[j].getValidity());
                myArrList.add(myHashMap);
            }

            TheoryExamsDisplayAdapter myAdapter = new TheoryExamsDisplayAdapter(activity,
                    myArrList
            );

            theInstance.setAdapter(myAdapter);
            theInstance.setOnItemClickListener(new FirstItemClickListener(this));

            Button showinstruction = contentDialog.findViewById(com.drabevan.sarda.R.id.Instructions_button);
            showinstruction.setOnClickListener(new ContentInstructionsClickListener(this));

            Button question_paper_file = contentDialog.findViewById(com.drabevan.sarda.R.id.question_paper_file);
            question_paper_file.setOnClickListener(new OpenPaperClickListener2(this));

            Button modelAnsPaper = contentDialog.findViewById(com.drabevan.sarda.R.id.model_ans_paper);
            modelAnsPaper.setOnClickListener(new OpenPaperClickListener(this));

            Button cancel_theory_instructions = contentDialog.findViewById(com.drabevan.sarda.R.id.cancel1_btnc);
            cancel_theory_instructions.setOnClickListener(new FragmentDismissListener(this));

            contentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
