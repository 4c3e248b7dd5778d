/*
 * Binds a list of string maps to rows of an exam-sections layout and inflates a new row for each
 * position. getView reads an id from each map. The sentinel id shows a condensed row with the exam
 * name, question count and instructions. Any other id shows the full section details: marks,
 * mandatory questions, a time-limit label and a duration formatted as hours, minutes and seconds.
 * Each row's start button gets a PlaybackStarter that holds this adapter and the row position. The
 * TextView fields are reassigned on every getView call, so they always point at the views of the
 * row built most recently.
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

import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Network.AppConstants;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamSectionsAdapter extends BaseAdapter {

    /**
     * The backing rows, one map of string fields per position; the adapter reads this list and
     * never changes it.
     */
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;
    TextView timeForSectionView;
    TextView timeLimitView;
    TextView instructionsView;
    TextView totalMarksView;
    TextView totalQuestionsView;
    TextView mandatoryQuestionsView;
    TextView nameView;
    TextView titleView;
    TextView valueView;
    TextView sectionsAttemptedView;
    TextView examNameView;
    /**
     * The ContentAdapter passed to the constructor, kept here and otherwise unused by this class.
     */
    final ContentAdapter owner;


    public ExamSectionsAdapter(ContentAdapter coontesadapter,Activity a, ArrayList<HashMap<String, String>> d) {
        owner=coontesadapter;
        items = d;
        inflater = (LayoutInflater) a.getSystemService(ChangeRecord.decodeLabel(""));
    }

    @Override
    public int getViewTypeCount() {
        // Each position gets its own view type. Android requires at least one type, so an empty
        // list still reports 1.
        if (items.size() > 0) {
            return items.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getViewTypeCount, giving types 0 to count-1, one for each row.
        return position;
    }


    @Override
    public Object getItem(int pos) {
        // Returns the position itself, not the map stored there.
        return pos;
    }

    @Override
    public int getCount() {
        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View vi = inflater.inflate(R.layout.exam_sections_vrow, null);

        HashMap<String, String> item = new HashMap<String, String>();
        // This runs outside the try: a position beyond the list throws IndexOutOfBoundsException
        // to the caller instead of being logged.
        item = items.get(position);
        // A NumberFormatException from a non-numeric id, attempt count or duration, or any failed
        // lookup, is printed and swallowed. The row is still returned, only partly bound. If the
        // failure comes before the button is wired, the button has no click listener.
        try {
            LinearLayout sectionsmainLayout=vi.findViewById(R.id.l222198);
            LinearLayout sectionslayout=vi.findViewById(R.id.l1);
            LinearLayout sectionstimelayout=vi.findViewById(R.id.l2221);
            LinearLayout sectionsinstructionslayout=vi.findViewById(R.id.l222);
            LinearLayout sectionsquestionslayout=vi.findViewById(R.id.l2);
            LinearLayout sectionstimelimitslayout=vi.findViewById(R.id.l29);

            LinearLayout namelayoutofSection=vi.findViewById(R.id.firstl1d_7);
            LinearLayout attemptLayout=vi.findViewById(R.id.l1yh);

            examNameView = (TextView) vi.findViewById(R.id.Exam_Name_Sections);
            totalMarksView = (TextView) vi.findViewById(R.id.Total_Marks);
            totalQuestionsView = (TextView) vi.findViewById(R.id.TotalQuestions);
            mandatoryQuestionsView = (TextView) vi.findViewById(R.id.MandatoryQuestions);
            timeLimitView = (TextView) vi.findViewById(R.id.timelimitsection);
            timeForSectionView = (TextView) vi.findViewById(R.id.TimeForSection);
            instructionsView = (TextView) vi.findViewById(R.id.exam_sections_instructions);

            nameView = (TextView) vi.findViewById(R.id.name_e);
            titleView = (TextView) vi.findViewById(R.id.p1);
            valueView = (TextView) vi.findViewById(R.id.opk);
            sectionsAttemptedView = (TextView) vi.findViewById(R.id.Total_Sections_aatempt);
            // A null or empty id skips all binding, but the start button below is still wired.
            String pc_id = item.get(AppConstants.decodeValue(""));

            if (pc_id != null) {
                if (!pc_id.isEmpty()) {
                    String attempt=item.get(ChangeRecord.decodeLabel(""));

                    // An attempt count of 0 hides the attempt row, and any other number shows it
                    // with that count. A missing count leaves the layout's own visibility.
                    if(attempt!=null && !attempt.isEmpty())  {
                         int attemp=Integer.parseInt(attempt);

                        if(attemp==0){
                            attemptLayout.setVisibility(View.GONE);
                        }
                        else{
                            attemptLayout.setVisibility(View.VISIBLE);
                            sectionsAttemptedView.setText(""+attemp);
                        }

                    }
                   // Parsed after the attempt handling, so an unparsable id still leaves the
                   // attempt row set.
                   int sec=Integer.parseInt(pc_id);
                   // 9999 marks a row without section details
                   if(sec==9999){
                       // The condensed row shows the main, time and name layouts and hides the
                       // section, instructions, questions and time-limit layouts.
                       sectionsmainLayout.setVisibility(View.VISIBLE);
                       sectionstimelayout.setVisibility(View.VISIBLE);
                       namelayoutofSection.setVisibility(View.VISIBLE);

                       sectionslayout.setVisibility(View.GONE);
                       sectionsinstructionslayout.setVisibility(View.GONE);
                       sectionsquestionslayout.setVisibility(View.GONE);
                       sectionstimelimitslayout.setVisibility(View.GONE);

                       // These three labels come from fixed decoded constants, not from the row's
                       // map.
                       nameView.setText(AppConstants.decodeValue(""));
                       titleView.setText(ChangeRecord.decodeLabel(""));
                       valueView.setText(AppConstants.decodeValue(""));

                       examNameView.setText(item.get(ChangeRecord.decodeLabel("")));

                       totalQuestionsView.setText(item.get(AppConstants.decodeValue("")));

                       String instruction = item.get(ChangeRecord.decodeLabel(""));
                       // API 24 and later use the flag-taking fromHtml with compact mode; older
                       // devices fall back to the single-argument form.
                       if (Build.VERSION.SDK_INT >= 24) {
                           instructionsView.setText(Html.fromHtml(instruction, Html.FROM_HTML_MODE_COMPACT));
                       } else {
                           instructionsView.setText(Html.fromHtml(instruction));
                       }

                   }
                   else {
                       // Every layout is made visible explicitly, mirroring the condensed branch,
                       // so the full row never depends on the XML defaults.
                       sectionsmainLayout.setVisibility(View.VISIBLE);
                       sectionstimelayout.setVisibility(View.VISIBLE);
                       namelayoutofSection.setVisibility(View.VISIBLE);

                       sectionslayout.setVisibility(View.VISIBLE);
                       sectionsinstructionslayout.setVisibility(View.VISIBLE);
                       sectionsquestionslayout.setVisibility(View.VISIBLE);
                       sectionstimelimitslayout.setVisibility(View.VISIBLE);

                       nameView.setText(AppConstants.decodeValue(""));
                       titleView.setText(ChangeRecord.decodeLabel(""));
                       valueView.setText(AppConstants.decodeValue(""));

                       examNameView.setText(item.get(ChangeRecord.decodeLabel("")));
                       totalMarksView.setText(item.get(AppConstants.decodeValue("")));
                       totalQuestionsView.setText(item.get(ChangeRecord.decodeLabel("")));
                       mandatoryQuestionsView.setText(item.get(AppConstants.decodeValue("")));
                       String lasbeel=item.get(ChangeRecord.decodeLabel(""));
                       // A missing or empty time value counts as 0, which picks the first
                       // time-limit label; any other number picks the second.
                       int sectionTime=0;

                       if(lasbeel!=null && !lasbeel.isEmpty()){
                           sectionTime=Integer.parseInt(lasbeel);


                       }
                       if(sectionTime==0){
                           timeLimitView.setText(ChangeRecord.decodeLabel(""));
                       }else{
                           timeLimitView.setText(AppConstants.decodeValue(""));
                       }
                       String duration =item.get(AppConstants.decodeValue(""));
                       int hours = 0;
                       int minutes = 0;
                       int seconds = 0;
                       // The duration is read as a float count of seconds and truncated toward
                       // zero. For example, 3725.9 becomes 3725, giving 1 hour, 2 minutes (125 /
                       // 60) and 5 seconds.
                       if(duration!=null && !duration.isEmpty()) {
                           float durationFloat = Float.valueOf(duration);
                           float durInSec = durationFloat;
                           int durationinSeconds = (int) durInSec;
                           hours = durationinSeconds / 3600;
                           minutes = durationinSeconds % 3600 / 60;
                           seconds = durationinSeconds % 60;
                       }

                       // A missing duration leaves all three parts at 0, so the formatted text
                       // still shows, as zeros.
                       String formattedDuration = String.format(ChangeRecord.decodeLabel(""), hours, minutes, seconds);
                       timeForSectionView.setText(formattedDuration);
                       String instructions = item.get(AppConstants.decodeValue(""));
                       if (Build.VERSION.SDK_INT >= 24) {
                           instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                       } else {
                           instructionsView.setText(Html.fromHtml(instructions));
                       }

                   }

                }


            }
             Button bt=(Button)vi.findViewById(R.id.start_exam_sections);
            // The listener gets this adapter and the final position, so a click acts on the row it
            // was built for.
            bt.setOnClickListener(new PlaybackStarter(ExamSectionsAdapter.this,position));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return vi;
    }
}
