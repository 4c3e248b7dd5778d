/*
 * Opens a theory exam's model answer paper. It reads a stored value from the adapter's
 * SharedPreferences, builds a URI by putting a decoded prefix in front of it, and starts an
 * activity with an intent whose action and MIME type are decoded strings. When nothing is stored,
 * a long toast says the model answer paper is not available.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class OpenAnswerPaperListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;

    OpenAnswerPaperListener(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            String ans = adapter.prefs.getString(com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories.decode(""), null);
            // The null check comes first, so the string calls after it cannot throw on a missing
            // preference.
            if (ans != null && !ans.isEmpty() && !ans.matches("")) {

                Intent intent = new Intent(com.drabevan.sarda.Models.ApiErrorFields.decodeString(""));
                intent.setDataAndType(Uri.parse(new StringBuilder().insert(0, com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories.decode(""))
                        .append(ans).toString()), com.drabevan.sarda.Models.ApiErrorFields.decodeString(""));
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException. The catch below prints it and the user sees nothing.
                adapter.activity.startActivity(intent);

            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Model_Answer_Paper_Not_Available), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
