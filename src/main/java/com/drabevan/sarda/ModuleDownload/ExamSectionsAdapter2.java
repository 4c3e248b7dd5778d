/*
 * A ListView adapter that builds one exam-section row for each map in items. Every label is filled
 * from map entries whose keys come from RawDataKeys2.decrypt and ItemGroup.decrypt. The exam id
 * read from the map chooses which layout blocks are shown, with id 9999 getting a reduced layout.
 * Each row's start button gets a TestNavigationClickListener bound to this adapter and the row
 * position. Each position is its own view type and getView always inflates a fresh view, so rows
 * are never recycled into one another.
 */
package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.sarda.R;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys2;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter2 extends BaseAdapter {
    /**
     * These view fields point at the widgets of whichever row getView built last; each call
     * overwrites them.
     */
    TextView statusView;
    TextView attemptedSectionsView;
    TextView titleView;
    TextView subtitleView;
    TextView examNameView;
    TextView totalMarksView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView timeLimitView;
    TextView timeForSectionView;
    TextView instructionsView;
    /**
     * Each map is one row. The constructor keeps the caller's list itself, so later changes to it
     * show up in getCount and getView.
     */
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;

    final ContentAdapter parent;



    public ExamSectionsAdapter2(ContentAdapter downloadAdapter, Activity activity, ArrayList<HashMap<String, String>> items) {
        parent = downloadAdapter;
        this.items = items;

        // The service name comes from ItemGroup.decrypt, and the result is cast to LayoutInflater,
        // so any other service object would throw ClassCastException here.
        this.inflater = (LayoutInflater) activity.getSystemService(ItemGroup.decrypt(""));

    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows, the same result as returning size directly.
        if(items.size() > 0)
            return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row, with at least 1 because a ListView adapter must report at least
        // one type even when empty.
        return items.size() > 0 ? items.size(): 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own type, so a convertView is never offered across rows.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call with no parent, and convertView is ignored.
        View v = inflater.inflate(R.layout.exam_sections_vrow, null);
        HashMap<String, String> map = new HashMap<String, String>();
        // The empty map created above is replaced at once by the row's own map.
        map = items.get(position);

        // Parse errors and missing views land in the catch below. The partly filled row is still
        // returned, without a start-button listener if the failure happens earlier.
        try {
            LinearLayout l222198 = (LinearLayout) v.findViewById(R.id.l222198);
            LinearLayout l1 = (LinearLayout) v.findViewById(R.id.l1);
            LinearLayout l2221 = (LinearLayout) v.findViewById(R.id.l2221);
            LinearLayout l2221se = (LinearLayout) v.findViewById(R.id.l222);
            LinearLayout l21 = (LinearLayout) v.findViewById(R.id.l2);
            LinearLayout l29 = (LinearLayout) v.findViewById(R.id.l29);
            LinearLayout l1d_77 = (LinearLayout) v.findViewById(R.id.firstl1d_7);
            LinearLayout l1yh = (LinearLayout) v.findViewById(R.id.l1yh);
            examNameView = (TextView) v.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = (TextView) v.findViewById(R.id.Total_Marks);
            totalQuestionsView = (TextView) v.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = (TextView) v.findViewById(R.id.MandatoryQuestions);
            timeLimitView = (TextView) v.findViewById(R.id.timelimitsection);
            timeForSectionView = (TextView) v.findViewById(R.id.TimeForSection);
            instructionsView = (TextView) v.findViewById(R.id.exam_sections_instructions);
            titleView = (TextView) v.findViewById(R.id.name_e);
            subtitleView = (TextView) v.findViewById(R.id.p1);
            statusView = (TextView) v.findViewById(R.id.opk);
            attemptedSectionsView = (TextView) v.findViewById(R.id.Total_Sections_aatempt);

            String examId = map.get(RawDataKeys2.decrypt(""));
            // With a null or empty exam id no block visibility or text is changed, so the row
            // shows its layout defaults, but the start button is still wired.
            if(examId != null && !examId.isEmpty()) {
                String sectionCount = map.get(ItemGroup.decrypt(""));
                if(sectionCount != null && !sectionCount.isEmpty()) {
                    // A non-numeric count throws NumberFormatException. A count of 0 hides the
                    // attempted-sections block; for example "3" shows it with the text "3".
                    int nSections = Integer.parseInt(sectionCount);
                    if (nSections == 0)
                        l1yh.setVisibility(View.GONE);
                    else {
                        l1yh.setVisibility(View.VISIBLE);
                        attemptedSectionsView.setText(nSections + "");
                    }
                }
                int id = Integer.parseInt(examId);
                // Id 9999 shows three blocks, hides the four marks and time blocks, and fills only
                // exam name, total questions and instructions from the map.
                if (id == 9999) {
                    l222198.setVisibility(View.VISIBLE);
                    l2221.setVisibility(View.VISIBLE);
                    l1d_77.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.GONE);
                    l2221se.setVisibility(View.GONE);
                    l21.setVisibility(View.GONE);
                    l29.setVisibility(View.GONE);

                    // These three labels are fixed text from the helpers, not values from the map.
                    titleView.setText(RawDataKeys2.decrypt(""));
                    subtitleView.setText(ItemGroup.decrypt(""));
                    statusView.setText(RawDataKeys2.decrypt(""));

                    examNameView.setText(map.get(ItemGroup.decrypt("")));
                    totalQuestionsView.setText(map.get(RawDataKeys2.decrypt("")));
                    String instructionStr = map.get(ItemGroup.decrypt(""));
                    // API 24 and above use the flagged Html.fromHtml overload; older versions fall
                    // back to the single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        instructionsView.setText(Html.fromHtml(instructionStr, Html.FROM_HTML_MODE_COMPACT));
                    else instructionsView.setText(Html.fromHtml(instructionStr));

                } else {
                    // Any other id shows all seven blocks and fills marks, questions and
                    // mandatory-question counts as well as the time fields.
                    l222198.setVisibility(View.VISIBLE);
                    l2221.setVisibility(View.VISIBLE);
                    l1d_77.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    l2221se.setVisibility(View.VISIBLE);
                    l21.setVisibility(View.VISIBLE);
                    l29.setVisibility(View.VISIBLE);

                    titleView.setText(RawDataKeys2.decrypt(""));
                    subtitleView.setText(ItemGroup.decrypt(""));
                    statusView.setText(RawDataKeys2.decrypt(""));

                    examNameView.setText(map.get(ItemGroup.decrypt("")));
                    totalMarksView.setText(map.get(RawDataKeys2.decrypt("")));
                    totalQuestionsView.setText(map.get(ItemGroup.decrypt("")));
                    mandatoryQuestionsView.setText(map.get(RawDataKeys2.decrypt("")));

                    // A missing or empty count stays 0. A count of 0 picks the first time-limit
                    // label and any other value picks the second.
                    int mandatoryCount = 0;
                    String mandatoryCountStr = map.get(ItemGroup.decrypt(""));
                    if (mandatoryCountStr != null && !mandatoryCountStr.isEmpty())
                        mandatoryCount = Integer.parseInt(mandatoryCountStr);

                    if (mandatoryCount == 0)
                        timeLimitView.setText(ItemGroup.decrypt(""));
                    else
                        timeLimitView.setText(RawDataKeys2.decrypt(""));


                    int sectionTime = 0;
                    String sectionTimeStr = map.get(RawDataKeys2.decrypt(""));
                    if (sectionTimeStr != null && !sectionTimeStr.isEmpty())
                        sectionTime = (int) Float.valueOf(sectionTimeStr).floatValue();

                    // Split the section time in seconds into hours, minutes and seconds
                    int hours = sectionTime / 3600;
                    // Worked example: 3725 seconds gives 1 hour, then 3725 % 3600 = 125 and 125 /
                    // 60 = 2 minutes, then 3725 % 60 = 5 seconds.
                    int minutes = sectionTime % 3600 / 60;
                    int seconds = sectionTime % 60;
                    // The pattern from ItemGroup.decrypt receives the three ints in the order
                    // hours, minutes, seconds.
                    String durationStr = String.format(ItemGroup.decrypt(""),
                            hours, minutes, seconds);
                    timeForSectionView.setText(durationStr);
                    String instructionStr = map.get(RawDataKeys2.decrypt(""));
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        instructionsView.setText(Html.fromHtml(instructionStr, Html.FROM_HTML_MODE_COMPACT));
                    else instructionsView.setText(Html.fromHtml(instructionStr));
                }
            }

            Button startExamButton = (Button) v.findViewById(R.id.start_exam_sections);

            // The listener gets this adapter and the row's position, so each button acts on its
            // own row.
            startExamButton.setOnClickListener(new TestNavigationClickListener(this, position));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return v;
    }
}
