package com.drabevan.sarda.Activities;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.Question;

public class renderTest extends AppCompatActivity {
    Button saveExamButton;
    public Question[] questions2;
    String resultText = null;
    public int questionIndex = 0;
    public void  buildAnswerText(){
        try {
            if (questions2[questionIndex - 1].getExplanation() != null || questions2[questionIndex - 1].getChoiceOne() != null || questions2[questionIndex - 1].getChoiceTwo() != null) {
                if (questions2[questionIndex - 1].getChoiceOne() != null || questions2[questionIndex - 1].getChoiceTwo() != null) {
                    if (questions2[questionIndex - 1].getChoiceTwo() != null) {
                        switch (questions2[questionIndex - 1].getAnswerType()) {
                            case 0:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");

                                break;
                            case 1:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");
                                break;
                            case 2:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");
                                break;

                            case 3:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                            case 4:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                            case 5:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceTwo() + Question.decodeString("");


                                break;
                        }
                    }else {
                        switch (questions2[questionIndex - 1].getAnswerType()) {
                            case 0:
                                resultText = Question.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");

                                break;
                            case 1:
                                resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");
                                break;
                            case 2:
                                resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                        Question.decodeString("") + questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("");
                                break;

                            case 3:
                                resultText = Question.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + Question.decodeString("");


                                break;
                            case 4:
                                resultText = DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getHint() + DownloadState.decodeString("") +
                                        questions2[questionIndex - 1].getExplanation() + Question.decodeString("") +
                                        questions2[questionIndex - 1].getChoiceOne() + DownloadState.decodeString("");


                                break;
                        }

                    }
                }else {
                    switch (questions2[questionIndex - 1].getAnswerType()) {
                        case 0:
                            resultText = Question.decodeString("") +
                                    questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                    questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");
                            break;
                        case 1:
                            resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                    DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() +
                                    Question.decodeString("") + questions2[questionIndex - 1].getExplanation() +
                                    DownloadState.decodeString("");
                            break;
                        case 2:
                            resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                    DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");
                            break;
                        case 3:
                            resultText = Question.decodeString("") +
                                    questions2[questionIndex - 1].getPrompt() + DownloadState.decodeString("") +
                                    questions2[questionIndex - 1].getHint() + Question.decodeString("") +
                                    questions2[questionIndex - 1].getExplanation() + DownloadState.decodeString("");


                            break;
                    }
                }
            }else {
                switch (questions2[questionIndex - 1].getAnswerType()) {
                    case 0:
                        resultText = DownloadState.decodeString("") +
                                questions2[questionIndex - 1].getPrompt() + Question.decodeString("") +
                                questions2[questionIndex - 1].getHint() + DownloadState.decodeString("");

                        break;
                    case 1:
                        resultText = DownloadState.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                Question.decodeString("") + questions2[questionIndex - 1].getHint() +
                                DownloadState.decodeString("");
                        break;
                    case 2:
                        resultText = Question.decodeString("") + questions2[questionIndex - 1].getPrompt() +
                                DownloadState.decodeString("") + questions2[questionIndex - 1].getHint() +
                                Question.decodeString("");
                        break;
                }
            }
        }  catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
