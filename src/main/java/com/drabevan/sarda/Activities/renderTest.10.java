package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.Question;

public class renderTest extends AppCompatActivity {
    public Question[] questions2;
    public AddressRecord[] answerRecords;
    public int questionIndex = 0;

    String resultText = null;

    // Builds the result text for the current question from its parts; the separators depend on
    // which parts are present and on the question's part count.
    public void buildResultText(){
        try {
            if (questions2[questionIndex - 1].getThirdPart() == null && questions2[questionIndex - 1].getFourthPart() == null && questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 1:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("");
                        break;
                }
            }
            else if (questions2[questionIndex - 1].getFourthPart() == null && questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 1:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 3:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                }

            }
            else if (questions2[questionIndex - 1].getFifthPart() == null)
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 1:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 2:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                    case 3:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getFirstPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getSecondPart() + Question.decodeString("") + questions2[questionIndex - 1].getThirdPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFourthPart() + Question.decodeString("");
                        break;
                    case 4:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("");
                        break;
                }
            }
            else
            {
                switch (questions2[questionIndex - 1].getPartCount())
                {
                    case 0:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 1:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 2:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 3:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 4:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                    case 5:
                        resultText = com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFirstPart() + Question.decodeString("") + questions2[questionIndex - 1].getSecondPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getThirdPart() + Question.decodeString("") + questions2[questionIndex - 1].getFourthPart() + com.drabevan.sarda.Models.DownloadState.decodeString("") + questions2[questionIndex - 1].getFifthPart() + Question.decodeString("");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }}
