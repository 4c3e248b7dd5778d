package com.drabevan.sarda.Activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.Question;

public class renderTest extends AppCompatActivity {

    // questions array
    public Question[] questions2;
    // question number; the question itself is at questionIndex - 1
    public int questionIndex = 0;
    String questionText = null;
    public ProgressDialog progressDialog2;

    // Joins the options of the question at questionIndex - 1 into questionText,
    // with separators chosen by how many options it has and by getAnswerIndex()
    public void buildResultText() {
        try {
            if (questions2[questionIndex - 1].getThirdOption() == null && questions2[questionIndex - 1].getFourthOption() == null && questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {
                    case 0:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("");
                        break;
                    case 1:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("");
                        break;
                    case 2:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("");
                        break;
                }
            } else if (questions2[questionIndex - 1].getFourthOption() == null && questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;

                    case 1:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                    case 2:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                    case 3:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("");
                        break;
                }
            } else if (questions2[questionIndex - 1].getFifthOption() == null) {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;

                    case 1:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;
                    case 2:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("");
                        break;
                    case 3:
                        questionText = Question.decode("") + questions2[questionIndex - 1].getFirstOption() + DownloadState.decode("") + questions2[questionIndex - 1].getSecondOption() + Question.decode("") + questions2[questionIndex - 1].getThirdOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFourthOption() + Question.decode("");
                        break;
                    case 4:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("");
                        break;
                }
            } else {
                switch (questions2[questionIndex - 1].getAnswerIndex()) {

                    case 0:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 1:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 2:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 3:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 4:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;
                    case 5:
                        questionText = DownloadState.decode("") + questions2[questionIndex - 1].getFirstOption() + Question.decode("") + questions2[questionIndex - 1].getSecondOption() + DownloadState.decode("") + questions2[questionIndex - 1].getThirdOption() + Question.decode("") + questions2[questionIndex - 1].getFourthOption() + DownloadState.decode("") + questions2[questionIndex - 1].getFifthOption() + Question.decode("");
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
