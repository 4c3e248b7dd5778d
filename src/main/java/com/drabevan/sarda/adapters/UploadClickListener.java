/*
 * Handles a tap on the upload control for one row of TheoryExamsDisplayAdapter.attemptRows, where
 * each row is a map of string fields. A row whose attempt count is 4 or more, other than 10, is
 * refused with a toast. Any row after the first is allowed only if adapter.database.evaluate
 * returns 8 for the previous row's numbers, while the first row skips that check. When the upload
 * is allowed, the exam id, subject id and subject name are stored in preferences. Then, if a
 * network is available, either a ServerTimeTask starts or MainActivityPdf opens.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.shashank.sony.fancytoastlib.FancyToast;

class UploadClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;
    /**
     * The row index is fixed when the listener is created. If rows are inserted or removed
     * afterwards, it may point at a different row or past the end, and the resulting exception is
     * caught.
     */
    final int position;

    @Override
    public void onClick(View v) {
        try{

            // Each field is read as a string from the row's map. A missing key yields null, which
            // the later checks treat the same as an empty value.
            String subjectID = adapter.attemptRows.get(position).get(ChangeRecord.decodeAlt(""));
            String subjectName = adapter.attemptRows.get(position).get(ProductItem.decodeAlt(""));
            String examId = adapter.attemptRows.get(position).get(ChangeRecord.decodeAlt(""));
            String examattempt = adapter.attemptRows.get(position).get(ProductItem.decodeAlt(""));
            // Empty or missing attempt text counts as 0. Non-numeric text throws
            // NumberFormatException, which ends the click in the outer catch with no message.
            int att = 0;
            if (examattempt != null && !examattempt.isEmpty()) {
                att = Integer.parseInt(examattempt);
            }
            // For example, an attempt of 3 continues, 4 or 7 is refused as already uploaded, and
            // 10 is let through even though it is above 4.
            if((att >=4 && att!=10)){
                FancyToast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_already_uploaded_paper),
                        FancyToast.LENGTH_LONG,
                        FancyToast.ERROR, true).show();
            }
            else
            if (position != 0) {
                if (position - 1 >= 0) {


                // The previous row supplies the values that decide whether this row may be
                // uploaded.
                String subjectID_text = adapter.attemptRows.get(position-1).get(ChangeRecord.decodeAlt(""));
                String subjectName_text = adapter.attemptRows.get(position - 1).get(ProductItem.decodeAlt(""));
                String examId_text = adapter.attemptRows.get(position-1).get(ChangeRecord.decodeAlt(""));
                String examattempt_text = adapter.attemptRows.get(position - 1).get(ProductItem.decodeAlt(""));
                String totalmarks_text = adapter.attemptRows.get(position-1).get(ChangeRecord.decodeAlt(""));
                String marks_text = adapter.attemptRows.get(position - 1).get(ProductItem.decodeAlt(""));

                // Each numeric field defaults to 0 when empty, so a previous row with no marks
                // reaches evaluate as zeros.
                long totalmarks = 0, marks = 0, att_int = 0,sub_int =0;
                if (totalmarks_text != null && !totalmarks_text.isEmpty()) {
                    totalmarks = Long.parseLong(totalmarks_text);
                }
                if (marks_text != null && !marks_text.isEmpty()) {
                    marks = Long.parseLong(marks_text);
                }
                if (examattempt_text != null && !examattempt_text.isEmpty()) {
                    att_int = Long.parseLong(examattempt_text);
                }
                if (subjectName_text != null && !subjectName_text.isEmpty()) {
                    sub_int = Long.parseLong(subjectName_text);
                }
                if (examId_text != null && !examId_text.isEmpty()) {
                    Integer.parseInt(examId_text);
                }
                int examid = 0;
                if (subjectID_text != null && !subjectID_text.isEmpty()) {
                    examid = Integer.parseInt(subjectID_text);
                }


                // evaluate receives the previous row's parsed values in the order att_int,
                // sub_int, examid, totalmarks, marks. Only a result of exactly 8 allows the
                // upload.
                int status = adapter.database.evaluate(att_int,sub_int,examid,totalmarks,marks);


                if (status == 8) {
                    // The exam id stored here comes from the previous row, while the subject id
                    // and name come from the tapped row. apply writes to disk asynchronously, but
                    // the new values are visible in memory at once.
                    adapter.prefsEditor.putInt(ChangeRecord.decodeAlt(""), examid);
                    adapter.prefsEditor.putString(ProductItem.decodeAlt(""), subjectID);
                    adapter.prefsEditor.putString(ChangeRecord.decodeAlt(""), subjectName);
                    adapter.prefsEditor.apply();

                    // When both subject fields are present, the server time is fetched on the
                    // thread-pool executor. Otherwise MainActivityPdf opens directly. Without a
                    // network neither happens and no message is shown.
                    if(subjectID != null && !subjectID.isEmpty() && subjectName != null && !subjectName.isEmpty()) {
                        if (adapter.isNetworkAvailable()) {
                            new ServerTimeTask(adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else {
                        if (adapter.isNetworkAvailable()) {
                            Intent intent = new Intent(adapter.activity, MainActivityPdf.class);

                            adapter.activity.startActivity(intent);
                        }

                    }

                } else {
                    FancyToast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_previous_paper_not_yet_checking),
                            FancyToast.LENGTH_LONG, FancyToast.ERROR, true).show();
                }

                }

            } else {
                // The first row has no predecessor, so it skips the evaluate check and takes its
                // exam id from its own row.
                String examid = adapter.attemptRows.get(position).get(ProductItem.decodeAlt(""));
                int examid_int = 0;
                if (examid != null && !examid.isEmpty()) {
                    examid_int = Integer.parseInt(examid);
                }

                adapter.prefsEditor.putInt(ChangeRecord.decodeAlt(""), examid_int);
                adapter.prefsEditor.putString(ProductItem.decodeAlt(""), subjectID);
                adapter.prefsEditor.putString(ChangeRecord.decodeAlt(""), subjectName);
                adapter.prefsEditor.apply();
                if(subjectID != null && !subjectID.isEmpty() && subjectName != null && !subjectName.isEmpty()) {
                    if (adapter.isNetworkAvailable()) {
                        new ServerTimeTask(adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                else {
                    if (adapter.isNetworkAvailable()) {
                        Intent intent = new Intent(adapter.activity, MainActivityPdf.class);

                        adapter.activity.startActivity(intent);
                    }

                }

            }
        } catch (Exception e) {
            // Parse errors, out-of-range positions and any other failures are only printed, so the
            // user gets no feedback.
            e.printStackTrace();
        }






    }

    UploadClickListener(TheoryExamsDisplayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
