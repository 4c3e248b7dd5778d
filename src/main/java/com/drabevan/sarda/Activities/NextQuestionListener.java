/*
 * Next-question handler for the test renderer: it moves questionIndex forward by one, rebuilds the
 * question content for the current display mode and reloads the description, question and answer
 * web views. All state lives on the renderer, so questionIndex, globalIndex and currentPosition
 * must already agree when a click arrives. On the last question it shows a toast and disables the
 * next button instead.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.HtmlTags;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.shashank.sony.fancytoastlib.FancyToast;

class NextQuestionListener implements View.OnClickListener
{
    final renderTest renderer;

    @Override
    public void onClick(View view)
    {
        // Advances only while a later question exists: with 5 questions, indexes 0 to 3 move on
        // and index 4 goes to the else branch; an empty array also goes there, since 0 < -1 is
        // false.
        if(renderer.questionIndex < renderer.questions2.length - 1){
            renderer.questionIndex++;
            renderer.globalIndex++;
            // currentPosition is one-based, so questionIndex 2 is shown as question 3.
            renderer.currentPosition = renderer.questionIndex + 1;
            // After any step forward there is an earlier question, so back is enabled.
            renderer.backButton.setEnabled(true);
            // Rebuild the question content for the current display mode
            if(renderer.displayMode == 0)
              renderer.buildQuestionText2();
            if(renderer.displayMode == 1)
            renderer.buildText();
            if(renderer.displayMode == 2)
             renderer.buildQuestionText2(); 
            // Modes 0 and 2 use the same builder; a displayMode outside 0 to 3 rebuilds nothing.
            if(renderer.displayMode == 3)
             renderer.buildQuestionText();
            // The description view and its container are shown only for a non-empty description;
            // otherwise both are hidden, so the previous question's description does not remain on
            // screen.
            if(renderer.questions2[renderer.questionIndex].getDescription() != null && !renderer.questions2[renderer.questionIndex].getDescription().isEmpty()){
                renderer.descriptionWebView.setVisibility(View.VISIBLE);
                renderer.rootView.setVisibility(View.VISIBLE);
                String s = MeetingStrings.lookup("") + HtmlTags.getTag("") + renderer.questions2[renderer.questionIndex].getDescription().toString() + MeetingStrings.lookup("") + HtmlTags.getTag("");
                renderer.descriptionWebView.loadDataWithBaseURL(MeetingStrings.lookup(""), s, HtmlTags.getTag(""), "", null);
            } else 
            {
                renderer.rootView.setVisibility(View.GONE);
                renderer.descriptionWebView.setVisibility(View.GONE);
            }
            // The question header joins the one-based position, the elapsed time and the question
            // text.
            String s1 = MeetingStrings.lookup("") + HtmlTags.getTag("") + renderer.currentPosition + MeetingStrings.lookup("") + renderer.elapsedTime + HtmlTags.getTag("") + renderer.questions2[renderer.questionIndex].getQuestion() + MeetingStrings.lookup("") + HtmlTags.getTag("");
            renderer.questionWebView.loadDataWithBaseURL(MeetingStrings.lookup(""), s1, HtmlTags.getTag(""), "", null);
            String s2 = MeetingStrings.lookup("") + HtmlTags.getTag("") + renderer.resultText + MeetingStrings.lookup("") + HtmlTags.getTag("");
            renderer.answerWebView.loadDataWithBaseURL(MeetingStrings.lookup(""), s2, HtmlTags.getTag(""), "", null);
        } else
        {
            FancyToast.makeText(renderer.getApplicationContext(), renderer.resources.getString(R.string.particulartestActivity_last_question), 1, FancyToast.DEFAULT, true).show();
            renderer.nextButton.setEnabled(false);
            return;
        }
    }

    NextQuestionListener(renderTest rendertest1)
    {
        this.renderer = rendertest1;
    }
}
