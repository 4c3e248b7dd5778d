/*
 * Click handler that moves a test screen back by one question, working only through public state
 * on the renderTest activity it is built with. When questionIndex is above zero, it re-enables
 * next, rebuilds the result text for the current displayMode, and then reloads three WebViews: the
 * description (shown or hidden), the question header and text, and the answer. All three use the
 * entry at questionIndex - 1. Only then are questionIndex and globalIndex decremented together. At
 * index zero it shows a toast and disables the back button instead.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PreviousQuestionListener implements View.OnClickListener

                                     {

                                         /**
                                          * The activity whose fields are read and changed; the
                                          * listener keeps no state of its own.
                                          */
                                         final renderTest activity;

                                         @Override
                                         public void onClick(View v) {


                                                 // Trace: with questionIndex 3, the content comes
                                                 // from questions2[2], the header shows number 3, and
                                                 // questionIndex ends at 2.
                                                 if ((activity.questionIndex > 0))
                                                 {

                                                     // A step back always leaves a later question, so
                                                     // next is enabled again.
                                                     activity.nextButton.setEnabled(true);

                                                     // Modes 0 and 2 both use buildResultText, 1 uses
                                                     // buildResultText2 and 3 uses buildAnswerText; any
                                                     // other mode leaves resultText unchanged. These run
                                                     // while questionIndex still holds its old value, and
                                                     // they must run before the answer WebView is loaded
                                                     // below, because that load reads
                                                     // activity.resultText.
                                                     if (activity.displayMode == 0)
                                                     {
                                                         activity.buildResultText();
                                                     }
                                                     if (activity.displayMode == 1)
                                                     {
                                                         activity.buildResultText2();
                                                     }
                                                     if (activity.displayMode == 2)
                                                     {
                                                         activity.buildResultText();

                                                     }

                                                     if (activity.displayMode == 3)
                                                     {
                                                         activity.buildAnswerText();
                                                     }

                                                     // Display the question description only when it has content.

                                                     if (activity.questions2[activity.questionIndex - 1].getDescription() != null && activity.questions2[activity.questionIndex - 1].getDescription().isEmpty() == false)
                                                     {
                                                         // Both the WebView and its container rootView are
                                                         // shown here; the else branch hides both, so a
                                                         // description from another question does not stay on
                                                         // screen.
                                                         activity.descriptionWebView.setVisibility(View.VISIBLE);
                                                         activity.rootView.setVisibility(View.VISIBLE);
                                                         StringBuilder qsn = new StringBuilder();
                                                         // The description is wrapped in fixed fragments from
                                                         // RatingDao.getTextHtml and
                                                         // StatsSummary.getPageWrapper; the same getters also
                                                         // supply the base URL and MIME type arguments of
                                                         // loadDataWithBaseURL.
                                                         qsn.insert(0, RatingDao.getTextHtml(""))
                                                                 .append(activity.questions2[activity.questionIndex - 1].getDescription().toString())
                                                                 .append(StatsSummary.getPageWrapper(""));
                                                         String finalMainContent = StatsSummary.getPageWrapper("")
                                                                 + qsn.toString()
                                                                 + RatingDao.getTextHtml("");
                                                         activity.descriptionWebView.loadDataWithBaseURL(StatsSummary.getPageWrapper(""), finalMainContent, RatingDao.getTextHtml(""), "", null);
                                                     }
                                                     else
                                                     {
                                                         activity.rootView.setVisibility(View.GONE);
                                                         activity.descriptionWebView.setVisibility(View.GONE);
                                                     }

                                                     StringBuilder qsn = new StringBuilder();
                                                     // Header pieces in order: the question number
                                                     // (questionIndex before the decrement below),
                                                     // elapsedTime, then the question text of
                                                     // questions2[questionIndex - 1].
                                                     qsn.insert(0, RatingDao.getTextHtml(""))
                                                             .append(activity.questionIndex)
                                                             .append(StatsSummary.getPageWrapper(""))
                                                             .append(activity.elapsedTime)
                                                             .append(RatingDao.getTextHtml(""))
                                                             .append(activity.questions2[activity.questionIndex - 1].getQuestion())
                                                             .append(StatsSummary.getPageWrapper(""));
                                                     String finalMainContent = StatsSummary.getPageWrapper("") + qsn.toString() + RatingDao.getTextHtml("");
                                                     activity.questionWebView.loadDataWithBaseURL(StatsSummary.getPageWrapper(""), finalMainContent, RatingDao.getTextHtml(""), "", null);

                                                     StringBuilder ans = new StringBuilder();
                                                     // Wraps whatever resultText the mode-specific
                                                     // builder above left behind.
                                                     ans.insert(0, RatingDao.getTextHtml(""))
                                                             .append(activity.resultText)
                                                             .append(StatsSummary.getPageWrapper(""));
                                                     String finalMainContent2 = StatsSummary.getPageWrapper("") + ans.toString() + RatingDao.getTextHtml("");
                                                     activity.answerWebView.loadDataWithBaseURL(StatsSummary.getPageWrapper(""), finalMainContent2, RatingDao.getTextHtml(""), "", null);
                                                     // Both counters go down together and only after
                                                     // every load, because decrementing earlier would
                                                     // shift the questions2 index used above by one.
                                                     activity.globalIndex--;
                                                     activity.questionIndex--;



                                                 } else
                                                     {
                                                         // On the first question, the indexes are left
                                                         // unchanged and the back button is disabled, so
                                                         // further clicks stop.
                                                         FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.particulartestActivity_first_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                                                         activity.backButton.setEnabled(false);
                                                     }
                                             }

                                         /**
                                          * Binds the listener to the activity whose fields it
                                          * moves through.
                                          */
                                         PreviousQuestionListener(renderTest activity1)
                                         {
                                             activity = activity1;
                                         }

                                     }
