/*
 * Builds one exam-section row per map in the list it is given, reading each value from the map by
 * key and filling the labels of the exam_sections_vrow layout. A row whose id is 9999 gets a
 * reduced layout; any other id shows every block, a time-limit label and the section time split
 * into hours, minutes and seconds. Each row's start button gets a TestItemClickListener2 carrying
 * this adapter and the row position. Position doubles as item, id and view type, so every row is
 * its own view type.
 */
package com.drabevan.sarda.Activities;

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

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter extends BaseAdapter
{
    final NewContentListActivity listActivity;
    /**
     * Row data: one map of string fields per row, indexed by list position.
     */
    private ArrayList<HashMap<String, String>> items;
    /**
     * Set once in the constructor from the Activity's system service.
     */
    private LayoutInflater inflater = null;

    /**
     * Reassigned on every getView call, so these label fields hold the views of the most recently
     * bound row.
     */
    TextView examNameView;
    TextView totalMarksView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView timeForSectionView;
    TextView instructionsView;
    TextView nameView, subtitleView, detailView;
    TextView attemptedSectionsView;
    TextView timeLimitView;

    @Override
    public View getView(int pos, View vi, ViewGroup viewGroup)
    {
        View rowView;
        rowView = inflater.inflate(R.layout.exam_sections_vrow, null);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap = items.get(pos);
        // A parse failure below jumps to the catch, leaving the row partly filled and its start
        // button without a listener.
        try
        {
            LinearLayout linear1 = rowView.findViewById(R.id.l222198);
            LinearLayout linear3 = rowView.findViewById(R.id.l1);
            LinearLayout linear11 = rowView.findViewById(R.id.l2221);
            LinearLayout linear222 = rowView.findViewById(R.id.l222);
            LinearLayout linear2 = rowView.findViewById(R.id.l2);
            LinearLayout linear29 = rowView.findViewById(R.id.l29);
            LinearLayout linear1d_7 = rowView.findViewById(R.id.firstl1d_7);
            LinearLayout attLayout = rowView.findViewById(R.id.l1yh);

            examNameView = rowView.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = rowView.findViewById(R.id.Total_Marks);
            totalQuestionsView = rowView.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView =rowView.findViewById(R.id.MandatoryQuestions);
            timeLimitView = rowView.findViewById(R.id.timelimitsection);
            timeForSectionView = rowView.findViewById(R.id.TimeForSection);
            instructionsView = rowView.findViewById(R.id.exam_sections_instructions);


            nameView = rowView.findViewById(R.id.name_e);
            subtitleView = rowView.findViewById(R.id.p1);
            detailView = rowView.findViewById(R.id.opk);
            attemptedSectionsView = rowView.findViewById(R.id.Total_Sections_aatempt);

            // Without an id the row keeps the layout's default visibility and text; only the
            // button wiring below still runs.
            String idd = hashMap.get(DisplayServiceStrings.decode(""));
            if (idd != null && !idd.isEmpty())
            {
                String attempt = hashMap.get(RatingDao.decode(""));
                if (attempt != null && !attempt.isEmpty())
                {
                    // The attempted-sections block shows only for a nonzero count, e.g. 2 displays
                    // 2, while 0 hides it.
                    int val = Integer.parseInt(attempt);
                    if (val == 0)
                    {
                        attLayout.setVisibility(View.GONE);
                    } else {
                        attLayout.setVisibility(View.VISIBLE);
                        attemptedSectionsView.setText(val + "");
                    }
                }

                // Id 9999 shows only the name, question count and instructions
                if (Integer.parseInt(idd) == 9999)
                {
                    linear1.setVisibility(View.VISIBLE);
                    linear11.setVisibility(View.VISIBLE);
                    linear1d_7.setVisibility(View.VISIBLE);

                    linear3.setVisibility(View.GONE);
                    linear222.setVisibility(View.GONE);
                    linear2.setVisibility(View.GONE);
                    linear29.setVisibility(View.GONE);

                    // The three fixed labels come from the decode helpers, not from the row map.
                    nameView.setText(DisplayServiceStrings.decode(""));
                    subtitleView.setText(RatingDao.decode(""));
                    detailView.setText(DisplayServiceStrings.decode(""));
                    examNameView.setText(hashMap.get(RatingDao.decode("")));
                    totalQuestionsView.setText(hashMap.get(DisplayServiceStrings.decode("")));
                    String instr = hashMap.get(RatingDao.decode(""));
                    // API 24 and up take the mode argument; older releases use the single-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        instructionsView.setText(Html.fromHtml(instr, Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        instructionsView.setText(Html.fromHtml(instr));
                    }

                }else
                {
                    // Any other id shows every block and also fills total marks and the mandatory
                    // question count.
                    linear1.setVisibility(View.VISIBLE);
                    linear11.setVisibility(View.VISIBLE);
                    linear1d_7.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.VISIBLE);
                    linear222.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.VISIBLE);
                    linear29.setVisibility(View.VISIBLE);

                    nameView.setText(DisplayServiceStrings.decode(""));
                    subtitleView.setText(RatingDao.decode(""));
                    detailView.setText(DisplayServiceStrings.decode(""));
                    examNameView.setText(hashMap.get(RatingDao.decode("")));
                    totalMarksView.setText(hashMap.get(DisplayServiceStrings.decode("")));
                    totalQuestionsView.setText(hashMap.get(RatingDao.decode("")));
                    mandatoryQuestionsView.setText(hashMap.get(DisplayServiceStrings.decode("")));

                    // A nonzero time-limit value selects the first label; a missing or empty value
                    // counts as 0 and selects the second.
                    String str = hashMap.get(RatingDao.decode(""));
                    int val_tl;
                    if (str != null && !str.isEmpty())
                    {
                        val_tl = Integer.parseInt(str);
                    }else{
                        val_tl = 0;
                    }

                    if(val_tl != 0)
                    {
                        timeLimitView.setText(DisplayServiceStrings.decode(""));
                    }else {
                        timeLimitView.setText(RatingDao.decode(""));
                    }

                    String timeSeconds = hashMap.get(DisplayServiceStrings.decode(""));
                    int totalTimeHrsMinsSecs;
                    if (timeSeconds != null && !timeSeconds.isEmpty())
                    {
                        // Parsed as a float and truncated, so 90.7 seconds becomes 90.
                        totalTimeHrsMinsSecs = (int) Float.valueOf(timeSeconds).floatValue();
                    } else {
                        totalTimeHrsMinsSecs = 0;
                    }

                    // Split the section time in seconds into hours, minutes and seconds
                    int hrs = totalTimeHrsMinsSecs / 3600;
                    // E.g. 3725 s gives 1 hour, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, and
                    // 3725 % 60 = 5 seconds.
                    int mins = (totalTimeHrsMinsSecs % 3600) / 60;
                    int secs = totalTimeHrsMinsSecs % 60;
                    String timeString = String.format(RatingDao.decode(""), hrs, mins, secs);

                    timeForSectionView.setText(timeString);

                    String instr = hashMap.get(DisplayServiceStrings.decode(""));
                    if (Build.VERSION.SDK_INT >= 24) {
                        instructionsView.setText(Html.fromHtml(instr, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        instructionsView.setText(Html.fromHtml(instr));
                    }
                }

            }

            // Wired for rows with or without an id, unless an exception was thrown above.
            Button startSectionsButton = rowView.findViewById(R.id.start_exam_sections);
            startSectionsButton.setOnClickListener(new TestItemClickListener2(this, pos));
        }catch(Exception e)
        {e.printStackTrace();}
        return rowView;
    }

    /**
     * The list is kept by reference, and a is used only to obtain the layout inflater.
     */
    public ExamSectionsAdapter (NewContentListActivity activity, Activity a, ArrayList d)
    {
        super();
        this.listActivity = activity;
        items = d;
        inflater = (LayoutInflater)a.getSystemService(RatingDao.decode(""));
    }

    @Override
    public int getCount()
    {
        // An empty list still reports one row.
        if (items.size() <= 0)
            return 1;
        else
            return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        // The position serves as the item, just as getItemId returns it as the id.
        return i;
    }

    @Override
    public int getViewTypeCount()
    {
        // One type per row, matching getItemViewType returning the position; an empty list has a
        // single type.
        if (items.size() > 0)
        {
            return items.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int i)
    {
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }
}
