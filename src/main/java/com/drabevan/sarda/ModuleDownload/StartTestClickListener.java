/*
 * Starts a test when clicked. It first checks the current time against a validity window taken
 * from stored media records, then saves the first test's details to preferences, and uses database
 * queries to choose the next step. That step is to show exam sections, warn about attempts, open
 * renderTest or particularTestActivity, or download questions. Every exception is printed and
 * swallowed. The owner's dialog is dismissed only when the flow reaches the end without returning
 * early.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartTestClickListener implements View.OnClickListener {
    final ContentAdapter owner;
    final DatabaseHelper helper;

    @Override
    public void onClick(View v) {
        try {
            long l = owner.prefs.getLong(RawDataKeys2.decodeName(""), 0);

            long l1 = owner.prefs.getLong(FrameInfo.decodeKey(""), 0);

            long l2 = owner.prefs.getLong(RawDataKeys2.decodeName(""), 0);

            String s1 = owner.prefs.getString(FrameInfo.decodeKey(""), null);

            long l3 = owner.prefs.getLong(RawDataKeys2.decodeName(""), 0);


            // The four lookup values come from preferences and default to 0 or null when unset.
            MediaRecord[] mediarecow=helper.findMediaRecords(l,s1,l1,l3);

            String s_start=null,s_end=null;
            // the last record decides the validity window
            for (int i=0;i<mediarecow.length;i++) {
                s_start = mediarecow[i].getStartDate();
                s_end = mediarecow[i].getEndDate();
            }


            // An empty record array leaves both dates null, so the validity check is skipped and
            // the test proceeds.
            if(s_start!=null) {
                if (!s_start.isEmpty()) {
                    // A non-empty start date needs a non-null end date. Otherwise the
                    // NullPointerException is caught and the click stops here.
                    s_start = s_start.replace(FrameInfo.decodeKey(""), RawDataKeys2.decodeName(""));
                    s_end = s_end.replace(FrameInfo.decodeKey(""), RawDataKeys2.decodeName(""));
                    s_end = new StringBuilder().insert(0, s_end).append(FrameInfo.decodeKey("")).toString();
                    Date date1, date2, date3;

                    // The current time is formatted and parsed again so it has the same precision
                    // as the two bounds before they are compared.
                    date1 = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(RawDataKeys2.decodeName(""), Locale.ENGLISH);
                    String strDate = dateFormat.format(date1);
                    date2 = dateFormat.parse(s_start);
                    date3 = dateFormat.parse(s_end);
                    date1 = dateFormat.parse(strDate);

                    assert date1 != null;
                    // The test runs only if now is strictly after the start and strictly before
                    // the end; a time equal to either bound counts as expired. This return leaves
                    // the dialog open.
                    if (!date1.after(date2) || !date1.before(date3)) {

                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
            }



            long ainmfcat = owner.prefs.getLong(FrameInfo.decodeKey(""), 0);

            long l5=owner.prefs.getLong(RawDataKeys2.decodeName(""), 0);

            int l4, l7, l8;

            // Only the first element of testDetails is used, so the array must not be empty.
            l4=owner.testDetails[0].getTestId();
            l7=owner.testDetails[0].getCourseId();
            l8=owner.testDetails[0].getSubjectId();

            String s3=owner.testDetails[0].getTestName();
            String s4=owner.testDetails[0].getTestType();



            owner.editor.putString(FrameInfo.decodeKey(""), s3);

            owner.editor.putString(RawDataKeys2.decodeName(""), s4);

            owner.editor.putInt(FrameInfo.decodeKey(""), l7);

            owner.editor.putInt(RawDataKeys2.decodeName(""), l8);

            owner.editor.putInt(FrameInfo.decodeKey(""), l4);

            // The test's name, type, course, subject and id are committed before any branch, so
            // they are saved even if a later step fails.
            owner.editor.apply();

            // Both branches load the same media array. They differ only in the preferences key
            // under which contentTag is stored. If the array is empty on the non-zero path,
            // nothing more happens besides closing the dialog.
            int a15 = helper.queryIntValue(ainmfcat, l5);
            if (a15 != 0) {
                owner.contentItems = helper.loadMediaArray(ainmfcat, l5);
                if (!(owner.contentItems.length == 0)) {
                    owner.editor.putString(RawDataKeys2.decodeName(""), owner.contentTag);
                    owner.editor.apply();
                    owner.showExamSections();
                }
            } else {
                owner.contentItems = helper.loadMediaArray(ainmfcat, l5);
                if (!(owner.contentItems.length == 0)) {
                    owner.editor.putString(FrameInfo.decodeKey(""), owner.contentTag);
                    owner.editor.apply();
                    owner.showExamSections();
                } else {

                    // A result of 0 shows the attempts warning and returns without closing the
                    // dialog.
                    int a2 = helper.queryIntBetween(ainmfcat, l5);
                    if (a2 == 0) {
                        FancyToast.makeText(owner.context, owner.resources.getString(R.string.Content_Adapter_Attempts), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    } else {
                        int a3 = helper.queryColumnInt(ainmfcat, l5, a2);
                        // With a3 at 0, a non-zero scalar stores flag 1 and opens renderTest.
                        // Otherwise questions are downloaded only if isTestAvailable is true.
                        if (a3 == 0) {
                            long a5 = helper.scalarLong(ainmfcat, l5);
                            if (a5 != 0L) {
                                owner.editor.putInt(RawDataKeys2.decodeName(""), 1);
                                owner.editor.apply();

                                Intent m = new Intent(owner.context, renderTest.class);
                                owner.context.startActivity(m);
                            } else {
                                boolean lalbe877 = owner.isTestAvailable();
                                if (lalbe877) {
                                    owner.downloadQuestions();
                                }
                            }
                        }
                        // With a3 at 1, a2 and flag 1 are saved before particularTestActivity
                        // opens. Any a3 other than 0 or 1 does nothing but close the dialog.
                        if (a3 == 1) {
                            owner.editor.putInt(FrameInfo.decodeKey(""), a2);
                            owner.editor.apply();

                            owner.editor.putInt(RawDataKeys2.decodeName(""), 1);
                            owner.editor.apply();

                            Intent m = new Intent(owner.context, particularTestActivity.class);
                            owner.context.startActivity(m);
                        }
                    }
                }
            }
            // Reached on every path that did not return early, including those that started an
            // activity.
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    StartTestClickListener(ContentAdapter old, DatabaseHelper d0) {
        owner = old;
        helper = d0;
    }
}
