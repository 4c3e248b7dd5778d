/*
 * Handles a pick in the question list dialog: the tapped question's own index becomes the
 * selected, current and global index, the question is marked selected, its content loads, and the
 * dialog closes.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

class TestItemClickListener implements AdapterView.OnItemClickListener
{
    final particularTestActivity outer;


    TestItemClickListener(particularTestActivity particularTestActivity)
    {
        this.outer = particularTestActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The index comes from the question object, not from the list position.
        outer.selectedPosition = outer.questions[position].getIndex();

        outer.questions[position].select();

        outer.questionIndex = outer.selectedPosition;
        outer.globalIndexPart = outer.selectedPosition;

        outer.loadQuestionContent();

        outer.alertDialog.dismiss();
    }
}
