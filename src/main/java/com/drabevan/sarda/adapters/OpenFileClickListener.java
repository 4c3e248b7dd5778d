/*
 * Click handler that opens a checked exam paper for a TheoryExamsDisplayAdapter. It reads a stored
 * id from preferences and asks the database for the paper path for that id and the adapter's exam
 * index. It then either shows a not-available dialog or starts a view intent on a URI built from a
 * prefix plus the path, with a fixed type. Any exception, including having no activity to handle
 * the intent, is only logged.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevan.sarda.Activities.LocaleHelper;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.R;

class OpenFileClickListener implements View.OnClickListener {

    final TheoryExamsDisplayAdapter adapter;

    OpenFileClickListener(TheoryExamsDisplayAdapter examsDisplayAdapter) {
        adapter = examsDisplayAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // Defaults to 0 when the preference is missing, and the path lookup then runs with id
            // 0.
            long ridd=adapter.prefs.getLong(LocaleHelper.lookup(""), 0);
            String path=adapter.database.findPaperPath(ridd,adapter.examIndex);

            // A null path and an empty path both show the dialog and stop.
            if (path==null||path.isEmpty()){
                adapter.showMessageDialog(adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
                return;
            }

            if (path.matches("")){
                adapter.showMessageDialog(adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
                return;
            }

            Intent intent = new Intent(ResumeContent.lookup(""));

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.insert(0, LocaleHelper.lookup(""));
            queryBuilder.append(path);
            String query = queryBuilder.toString();

            intent.setDataAndType(Uri.parse(query), ResumeContent.lookup(""));
            adapter.activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
