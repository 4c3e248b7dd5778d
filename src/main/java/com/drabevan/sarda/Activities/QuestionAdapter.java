/*
 * Adapter that turns a list of key-value maps into grid cells, one per question, each showing a
 * label and a background colour chosen from a status value in that map. Every position is reported
 * as its own view type, and getView inflates a new cell on each call without using convertView, so
 * cells are never recycled between questions.
 */
package com.drabevan.sarda.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionAdapter extends BaseAdapter {

    private AppCompatActivity activity;
    /**
     * Each map holds one question's fields; only the list reference is stored, so later changes to
     * the caller's list show up here.
     */
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;

    public QuestionAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(ItemGroup.decode(""));
    }

    @Override
    public int getViewTypeCount() {
        // One type per item keeps any two positions from sharing a view; for example, 5 items give
        // 5 types for positions 0 to 4. An empty list still reports 1, because the framework needs
        // at least one view type.
        return items.size() > 0 ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the map at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = inflater.inflate(R.layout.for_question_no_display, null);
        TextView quesNo = (TextView)vi.findViewById(R.id.grid_text);
        HashMap<String, String> item = new HashMap<String, String>();
        // The empty map created just above is replaced at once by the list element.
        item = items.get(position);
        try {
            quesNo.setText((CharSequence) item.get(PrefKeys.decode("")));
            String x = item.get(ItemGroup.decode(""));
            // A null or empty status leaves the default background from the inflated layout.
            if(x!=null && !x.isEmpty()){
                // A status that does not match the pattern is shown in the selected colour, and a
                // matching one in the not-selected colour.
                if(!x.matches(PrefKeys.decode(""))){
                    quesNo.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_selected));
                }
                else{
                    quesNo.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_not_selected));
                }
            }
        }
        catch (Exception e){
            // If filling the cell fails, the error is printed and the partly filled view is still
            // returned.
            e.printStackTrace();}
        return vi;
    }}
