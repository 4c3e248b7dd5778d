/*
 * Click handler that opens a row's paper through an implicit intent. The URI is built from a
 * decoded prefix followed by the row value, with a decoded MIME type. A null or empty row value
 * shows the adapter's paper-not-available toast instead. If startActivity throws, for example when
 * no activity matches the intent, the exception is only printed.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.PaperStrings;
import com.drabevan.sarda.R;
import com.drabevan.sarda.util.IntentCipher;

class OpenUrlClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter owner;
    final int position;

    OpenUrlClickListener(TheoryExamsDisplayAdapter adapter, int i) {
        this.owner = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            String rowData = owner.attemptRows.get(position).get(PaperStrings.decode5(""));
            if (rowData != null && !rowData.isEmpty() && !rowData.matches("")) {
                Intent intent = new Intent(IntentCipher.decode(""));
                intent.setDataAndType(Uri.parse(PaperStrings.decode5("") + rowData), IntentCipher.decode(""));
                owner.activity.startActivity(intent);
            } else {
                Toast.makeText(owner.activity, owner.resources.getString(R.string.TheoryExamsDisplayAdapter_Paper_Not_Available), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
