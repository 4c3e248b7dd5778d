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
        outer.savedCount = outer.questions[position].getIndex();

        outer.questions[position].select();

        outer.questionIndex = outer.savedCount;
        outer.globalIndexPart = outer.savedCount;

        outer.loadQuestionContent();

        outer.alertDialog.dismiss();
    }
}
