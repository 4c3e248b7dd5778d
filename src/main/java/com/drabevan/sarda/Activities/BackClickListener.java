/*
 * Handles the sectioned test's Previous button. When the screen's question index is above zero, it
 * rebuilds the answer area according to scoreValue. It then redraws the explanation, question and
 * answer web views for the element at questionIndex - 1, and only afterwards decrements
 * questionIndex and globalIndexPart. At zero it disables Previous and shows the first-question
 * toast. It reads and changes particularTestActivity's fields directly, so the views and the
 * questions array must be set before any click.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class BackClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    @Override
    public void onClick(View view) {
        // Next is re-enabled because stepping back always leaves a later question to move to.
        if (activity.questionIndex > 0) {
            activity.nextButton.setEnabled(true);
            
            // Only scoreValue 0 to 3 calls a builder, and 0 and 2 both rebuild the question text;
            // any other value builds nothing before the pages are drawn.
            if (activity.scoreValue == 0) {
                activity.buildQuestionText();
            }
            if (activity.scoreValue == 1) {
                activity.buildAnswerMessage();
            }
            if (activity.scoreValue == 2) {
                activity.buildQuestionText();
            }
            if (activity.scoreValue == 3) {
                activity.buildHint();
            }

            // Load explanation if available
            if (activity.questions[activity.questionIndex - 1].getExplanation() != null && 
                !activity.questions[activity.questionIndex - 1].getExplanation().isEmpty()) {
                
                activity.detailWebView.setVisibility(View.VISIBLE);
                activity.contentDivider.setVisibility(View.VISIBLE);
                
                // Each page is built as head + body + end, with the body wrapped between a start
                // piece and a closing piece from StringDecoder and TextDecoder. Each load below
                // passes a base URL and a mime type from the same lookups, an empty encoding and
                // no history URL.
                String htmlHead = com.drabevan.sarda.Models.StringDecoder.lookup("");
                String htmlStart = com.drabevan.sarda.Models.TextDecoder.lookup("");
                String htmlBody = new StringBuilder().insert(0, htmlStart)
                    .append(activity.questions[activity.questionIndex - 1].getExplanation().toString())
                    .append(com.drabevan.sarda.Models.StringDecoder.lookup("")).toString();
                String htmlEnd = com.drabevan.sarda.Models.TextDecoder.lookup("");
                String fullHtml = htmlHead + htmlBody + htmlEnd;
                
                activity.detailWebView.loadDataWithBaseURL(
                    com.drabevan.sarda.Models.StringDecoder.lookup(""),
                    fullHtml,
                    com.drabevan.sarda.Models.TextDecoder.lookup(""),
                    "", null);
            } else {
                // Hide explanation section if no explanation available
                activity.contentDivider.setVisibility(View.GONE);
                activity.detailWebView.setVisibility(View.GONE);
            }

            // Load question content
            String questionHead = com.drabevan.sarda.Models.StringDecoder.lookup("");
            String questionStart = com.drabevan.sarda.Models.TextDecoder.lookup("");
            // The number printed is questionIndex before the decrement below, followed by
            // remainingMillis. For example, with questionIndex 3 this shows the array element at
            // position 2 labelled 3.
            String questionContent = new StringBuilder().insert(0, questionStart)
                .append(activity.questionIndex)
                .append(com.drabevan.sarda.Models.StringDecoder.lookup(""))
                .append(activity.remainingMillis)
                .append(com.drabevan.sarda.Models.TextDecoder.lookup(""))
                .append(activity.questions[activity.questionIndex - 1].getDetail())
                .append(com.drabevan.sarda.Models.StringDecoder.lookup("")).toString();
            String questionEnd = com.drabevan.sarda.Models.TextDecoder.lookup("");
            String fullQuestionHtml = questionHead + questionContent + questionEnd;
            
            activity.firstWebView.loadDataWithBaseURL(
                com.drabevan.sarda.Models.StringDecoder.lookup(""),
                fullQuestionHtml,
                com.drabevan.sarda.Models.TextDecoder.lookup(""),
                "", null);

            // Load answer content
            String answerHead = com.drabevan.sarda.Models.StringDecoder.lookup("");
            String answerStart = com.drabevan.sarda.Models.TextDecoder.lookup("");
            // displayText is whatever the builder call chosen above left in it.
            String answerBody = new StringBuilder().insert(0, answerStart)
                .append(activity.displayText)
                .append(com.drabevan.sarda.Models.StringDecoder.lookup("")).toString();
            String answerEnd = com.drabevan.sarda.Models.TextDecoder.lookup("");
            String fullAnswerHtml = answerHead + answerBody + answerEnd;
            
            activity.answerView.loadDataWithBaseURL(
                com.drabevan.sarda.Models.StringDecoder.lookup(""),
                fullAnswerHtml,
                com.drabevan.sarda.Models.TextDecoder.lookup(""),
                "", null);

            // Both indexes drop only after all three pages are loaded, since every load reads
            // questionIndex - 1. Decrementing first would show the question two back; with
            // questionIndex 1 it would read position -1 and throw.
            activity.globalIndexPart--;
            activity.questionIndex--;
        } else {
            // Previous is disabled only here; together with the guard above, questionIndex never
            // goes below zero through this listener.
            activity.previousButton.setEnabled(false);
            FancyToast.makeText(activity.getApplicationContext(), 
                activity.resources.getString(R.string.particulartestActivity_first_question), 
                FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
        }
    }

    BackClickListener(particularTestActivity activity) {
        this.activity = activity;
    }
}
