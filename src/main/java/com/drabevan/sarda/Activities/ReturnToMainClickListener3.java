/*
 * On click, returns from the text-documents screen to the main activity and finishes the documents
 * screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener3 implements View.OnClickListener {

    final DisplayTextDocuments documents;

    ReturnToMainClickListener3(DisplayTextDocuments documents){
        this.documents = documents;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(documents.getApplicationContext(), MainActivity.class);
        // With CLEAR_TOP, an existing main activity in the task is brought forward and the screens
        // above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        documents.startActivity(intent);
        documents.finish();
    }
}
