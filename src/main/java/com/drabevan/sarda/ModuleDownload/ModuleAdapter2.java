/*
 * RecyclerView adapter that shows a list of ContentEntry rows, each with a title and an optional
 * subtitle. Each row inflates new_module_adapter_layout into a ListItemViewHolder. Binding sets
 * the title from getMediaTitle and shows the description view only when the subtitle is non-null,
 * non-empty and not the literal text "null". The item list and result listener are static fields,
 * so they are shared by all instances and each newly constructed adapter replaces them.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import java.util.List;

public class ModuleAdapter2 extends RecyclerView.Adapter<ListItemViewHolder> {

    static ResultListener listener;
    public static final String PREFS_NAME = "MyStudent";
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    Context context;
    static List<ContentEntry> items;

    public ModuleAdapter2(Context context, List<ContentEntry> contentEntries , ResultListener listener) {
        this.items = contentEntries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ListItemViewHolder holder, int position) {

        try {
            Log.e(ChooserStrings.xorDecode(""), ModuleRepository.xorDecode("") + items.get(position).getCategoryId());

            // Opens the private preferences file PREFS_NAME each time a row is bound and keeps
            // both an editor and a reader in fields.
            prefsEditor = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE).edit();
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


            holder.itemText.setText(items.get(position).getMediaTitle());

            // The literal text "null" counts as a missing subtitle, so such a row leaves descText
            // in whatever visibility and text it already had.
            if (items.get(position).getModuleSubTitle() != null && !items.get(position).getModuleSubTitle().isEmpty() && !items.get(position).getModuleSubTitle().matches("null")) {

                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText(items.get(position).getModuleSubTitle());
            }

        } catch (Exception e) {
            // Any exception during binding is only logged, which can leave the row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        //Inflating layout
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.new_module_adapter_layout, parent, false);
        //Creating ViewHolder to return

        return new ListItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the count reflects whichever list the most recently
        // constructed adapter was given.
        return items.size();
    }
}
