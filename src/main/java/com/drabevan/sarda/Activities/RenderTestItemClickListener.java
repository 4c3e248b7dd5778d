/*
 * Item click handler for renderTest's question list: it marks the chosen question, jumps to it and
 * closes confirmDialog.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.AdapterView;

class RenderTestItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        final renderTest activity;

        RenderTestItemClickListener(renderTest activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {


            // position only selects the entry in questions2. That entry's getIndex value becomes
            // both questionIndex and globalIndex; for example, position 2 holding index 7 loads
            // question 7.
            int selection = activity.questions2[position].getIndex();

            activity.questions2[position].select();

            activity.questionIndex = selection;

            activity.globalIndex = selection;

            // Both indices are set before loadQuestion runs.
            activity.loadQuestion();

            activity.confirmDialog.dismiss();

        }

    }
