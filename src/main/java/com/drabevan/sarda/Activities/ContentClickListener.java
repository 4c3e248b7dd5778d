/*
 * Handles a tap that starts an exam from the content list. It reads the stored course, student and
 * year choices, fetches matching media records from the content store, and blocks the start when
 * today falls outside the record's start and end dates. It then saves the first exam item's kit,
 * paper and exam values to shared preferences and picks the next screen: the section list when
 * sections exist, otherwise a prepared test session that opens the test renderer or the particular
 * test screen, or reloads content. Any exception is only printed, and the exam info dialog then
 * stays open.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.ZoomRio.ui.PrefKeysB;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

class ContentClickListener implements View.OnClickListener
{
    /**
     * The owning activity; its preferences, editor, content store, exam items, sections and dialog
     * are read and written directly.
     */
    final NewContentListActivity outer;


    ContentClickListener(NewContentListActivity newContentListActivity)
    {
        this.outer = newContentListActivity;
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            MediaRecord[] listOfCurrentExams;

            // Missing numeric preferences fall back to 0 and the year name to null, and those
            // defaults go to the query unchanged.
            long courseId = outer.prefs.getLong(PrefKeysB.decode(""), 0);
            long studentId = outer.prefs.getLong(MediaRecord.decode(""), 0);

            long sessionId2 = outer.prefs.getLong(PrefKeysB.decode(""), 0);


            String yearName = outer.prefs.getString(MediaRecord.decode(""), null);

            long usrId = outer.prefs.getLong(PrefKeysB.decode(""), 0);

            listOfCurrentExams = outer.contentStore.queryMediaRecords(courseId, yearName, studentId, usrId);

            MediaRecord userYear = null;

            String start = null, end = null;

            // Only the last record's journal and key label survive the loop; with no records both
            // stay null and the date check below is skipped.
            for (int i = 0; i < listOfCurrentExams.length; i++) {
                userYear = listOfCurrentExams[i];
                start = userYear.getJournal();
                end = userYear.getKeyLabel();
            }

            /******************* Exam Date Check and Validation ***********************/


            if (start != null && !start.isEmpty())
            {
                // Both date strings get the same substitution so that they parse under the single
                // pattern built below.
                start = start.replace(MediaRecord.decode(""), PrefKeysB.decode(""));
                end = end.replace(MediaRecord.decode(""), PrefKeysB.decode(""));

                String pattern = MediaRecord.decode("");

                Date today = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

                // Formatting today and parsing it back drops any part of the current time the
                // pattern does not keep, so the comparison uses the same precision as the stored
                // dates.
                String sysDate = simpleDateFormat.format(today);

                Date startDate = simpleDateFormat.parse(start);
                Date endDate = simpleDateFormat.parse(end);
                Date sysformattedDate = simpleDateFormat.parse(sysDate);

                assert sysformattedDate != null;

                // after and before are strict, so a date equal to the start or end is rejected; if
                // the pattern keeps only the day, a start of the 10th and an end of the 12th let
                // only the 11th through.
                if (!(sysformattedDate.after(startDate) && sysformattedDate.before(endDate))) {
                    outer.showErrorDialog2(PrefKeysB.decode(""));
                    return;
                }
            }

            long instituteId = outer.prefs.getLong(MediaRecord.decode(""), 0),
            productId = outer.prefs.getLong(PrefKeysB.decode(""), 0);

            int examId, paperId, kitId;

            // The first exam item supplies the kit id and name, the paper id from its count, the
            // paper name from its value, and the exam id from its marks.
            kitId = outer.examItems[0].getId();
            String exmKitName = outer.examItems[0].getName();

            paperId = outer.examItems[0].getCount();
            String paperName = outer.examItems[0].getValue();

            examId = outer.examItems[0].getMarks();

            outer.prefsEditor.putString(MediaRecord.decode(""), exmKitName);
            outer.prefsEditor.putString(PrefKeysB.decode(""), paperName);

            outer.prefsEditor.putInt(MediaRecord.decode(""), examId);
            outer.prefsEditor.putInt(PrefKeysB.decode(""), paperId);
            outer.prefsEditor.putInt(MediaRecord.decode(""), kitId);

            // apply makes the new values visible to later reads at once, while the disk write
            // finishes in the background.
            outer.prefsEditor.apply();

            // Both branches load the sections and open the section list when any exist; only the
            // zero-count branch goes on to prepare a test session when there are none.
            int kits = outer.contentStore.countItems(instituteId, productId);

            if (kits != 0)
            {
                /**** In this the case If Exam Sections are present, then go to Exam Section List... ****/

                outer.sections = outer.contentStore.loadSections(instituteId, productId);


                if (outer.sections.length != 0)
                {
                    outer.prefsEditor.putString(PrefKeysB.decode(""), outer.currentExamName);
                    outer.prefsEditor.apply();
                    outer.showExamSectionList();

                }
            }


            else
            {
                outer.sections = outer.contentStore.loadSections(instituteId, productId);

                /******************************* If Exam Sections present, go to Section List */

                if (outer.sections.length != 0)
                {
                    outer.prefsEditor.putString(MediaRecord.decode(""), outer.currentExamName);
                    outer.prefsEditor.apply();
                    outer.showExamSectionList();
                }
                else
                    {


                        /*********************** If No Sections are present, then Prepare a Test Session ***************************************/

                        int sessId = outer.contentStore.getSessionCount(instituteId, productId);

                        // A session count of zero ends the tap with a warning toast and leaves the
                        // dialog open.
                        if (sessId == 0)
                        {
                            FancyToast.makeText(outer.getApplicationContext(), PrefKeysB.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                            return;
                        }
                        else
                            {

                                // A result of 0 checks for a started session and a result of 1
                                // opens the test screen; any other result falls through to
                                // dismissing the dialog.
                                int result_code = outer.contentStore.prepareSession(instituteId, productId, sessId);

                                if(result_code == 0)
                                {
                                    long lastSessionId = outer.contentStore.getLastId(instituteId, productId);

                                    // A nonzero last id opens the test renderer; a zero id reloads
                                    // content only while the device is connected.
                                    if (lastSessionId != 0L) //session Already Started
                                    {
                                        Intent intent = new Intent(outer.getApplicationContext(), renderTest.class);

                                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an
                                        // existing instance of the target, and finish takes this
                                        // list off the back stack.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        outer.startActivity(intent);

                                        outer.finish();
                                    }
                                    else
                                        {
                                            if (outer.isConnected())
                                            {
                                                outer.loadContent3();
                                            }
                                        }


                                }
                                if (result_code == 1)
                                {
                                    // The session count is saved before the test screen starts.
                                    outer.prefsEditor.putInt(MediaRecord.decode(""), sessId);
                                    outer.prefsEditor.apply();


                                    Intent intent = new Intent(outer.getApplicationContext(), particularTestActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    outer.startActivity(intent);
                                    outer.finish();

                                }


                    }
                }



            }
           // Reached by every branch that does not return early, including a nonzero count with no
           // sections.
           outer. examInfoDialog.dismiss();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
