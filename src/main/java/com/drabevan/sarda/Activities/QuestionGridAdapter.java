/*
 * Grid adapter that draws one numbered cell per question map and colors each cell by that entry's
 * answer value. Each position has its own view type and gets a freshly inflated layout.
 */
package com.drabevan.sarda.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.DebugParams;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.settings.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionGridAdapter extends BaseAdapter {

    private AppCompatActivity activity;
    private ArrayList<HashMap<String,String>> items;
    private LayoutInflater inflater = null;
    @Override
    public int getViewTypeCount() {

        // Android needs at least one view type, hence 1 when the list is empty. Otherwise the
        // value equals the count, so the positions returned by getItemViewType stay in range; for
        // example, 5 items give types 0 to 4.
        if(items.size() > 0)
            return items.size();
        else
            return 1;
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public QuestionGridAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> items){
        this.activity = activity;
        this.items = items;
        // The inflater is resolved once from a system-service key and reused for every cell.
        this.inflater = (LayoutInflater)activity.getSystemService(PrefKeys.lookup(""));

    }
    public int getCount() {

        if(items.size() > 0)
            return items.size();
        else
            return 1;
    }

    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {

        return position;
    }


    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        // The passed-in view is ignored and a new layout is inflated on every call, with no parent
        // attached.
        vi = inflater.inflate(R.layout.for_question_no_display, null);
        TextView gridText = vi.findViewById(R.id.grid_text);
        HashMap<String, String> contentItem = new HashMap<>();
        contentItem = items.get(position);
        try {
            gridText.setText(contentItem.get(DebugParams.lookup("")));
            String isAnswered = contentItem.get(PrefKeys.lookup(""));
            if(isAnswered != null && !isAnswered.isEmpty()) {
                // A non-empty value that fails the pattern marks the cell as selected, and a
                // matching value marks it as not selected. A null or empty value leaves the
                // layout's default background.
                if (!isAnswered.matches(DebugParams.lookup(""))) {
                    gridText.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_selected));
                } else {
                    gridText.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_not_selected));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

}
