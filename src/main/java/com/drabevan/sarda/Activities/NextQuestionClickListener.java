/*
 * Click handler for the next button of particularTestActivity's question screen. While questions
 * remain, it advances questionIndex and globalIndexPart, enables the previous button, and rebuilds
 * the answer text according to scoreValue. It then reloads three web views: an optional detail
 * view, the question view whose markup carries the one-based number and remainingMillis, and the
 * answer view built from displayText. At the last question it disables the next button and shows a
 * toast instead.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.ParkingSystem;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.strings.SnippetParser;
import com.shashank.sony.fancytoastlib.FancyToast;

// Next button of the test screen
class NextQuestionClickListener implements View.OnClickListener {
    final particularTestActivity host;

    @Override
    public void onClick(View v) {
        // Advance to next question if not at the end
        if (this.host.questionIndex < this.host.questions.length - 1) {
            // Example: with 5 questions, index 3 advances to 4 and shows number 5; at index 4 the
            // else branch runs instead.
            this.host.questionIndex++;
            this.host.globalIndexPart++;
            final int _questionNumber = this.host.questionIndex + 1;
            // After an advance the index is at least 1, so a previous question always exists.
            this.host.previousButton.setEnabled(true);
            // Rebuild the display text for current scoreValue state
            if (this.host.scoreValue == 0) this.host.buildDisplayText();
            // scoreValue 0 and 2 use buildDisplayText, 1 uses buildDisplayText2, 3 uses
            // buildResultText, and any other value rebuilds nothing; this runs before displayText
            // is read below.
            if (this.host.scoreValue == 1) this.host.buildDisplayText2();
            if (this.host.scoreValue == 2) this.host.buildDisplayText();
            if (this.host.scoreValue == 3) this.host.buildResultText();
            // Load question detail if available
            if (this.host.questions[this.host.questionIndex].getDetail() != null &&
                    !this.host.questions[this.host.questionIndex].getDetail().isEmpty()) {
                // Detail and divider show only for a non-null, non-empty detail; otherwise both
                // are hidden so no earlier detail stays visible.
                this.host.detailWebView.setVisibility(View.VISIBLE);
                this.host.contentDivider.setVisibility(View.VISIBLE);
                // Arguments are base URL, markup, MIME type, encoding and history URL; the markup
                // wraps the detail in resolved prefix and suffix pieces.
                this.host.detailWebView.loadDataWithBaseURL(
                        ParkingSystem.resolve(""),
                        ParkingSystem.resolve("") +
                                SnippetParser.resolve("") +
                                this.host.questions[this.host.questionIndex].getDetail().toString() +
                                ParkingSystem.resolve("") +
                                SnippetParser.resolve(""),
                        SnippetParser.resolve(""),
                        "",
                        null
                );
            } else {
                this.host.contentDivider.setVisibility(View.GONE);
                this.host.detailWebView.setVisibility(View.GONE);
            }
            // Load question content
            this.host.firstWebView.loadDataWithBaseURL(
                    ParkingSystem.resolve(""),
                    ParkingSystem.resolve("") +
                            SnippetParser.resolve("") +
                            _questionNumber +
                            ParkingSystem.resolve("") +
                            this.host.remainingMillis +
                            SnippetParser.resolve("") +
                            this.host.questions[this.host.questionIndex].getQuestionText() +
                            ParkingSystem.resolve("") +
                            SnippetParser.resolve(""),
                    SnippetParser.resolve(""),
                    "",
                    null
            );
            // Load answer options
            this.host.answerView.loadDataWithBaseURL(
                    ParkingSystem.resolve(""),
                    ParkingSystem.resolve("") +
                            SnippetParser.resolve("") +
                            this.host.displayText +
                            ParkingSystem.resolve("") +
                            SnippetParser.resolve(""),
                    SnippetParser.resolve(""),
                    "",
                    null
            );
        } else {
            // Last question reached
            this.host.nextButton.setEnabled(false);
            FancyToast.makeText(
                    this.host.getApplicationContext(),
                    this.host.resources.getString(R.string.particulartestActivity_last_question),
                    FancyToast.LENGTH_LONG,
                    FancyToast.DEFAULT,
                    true
            ).show();
        }
    }

    NextQuestionClickListener(particularTestActivity activity) {
        this.host = activity;
    }
}
