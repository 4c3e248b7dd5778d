package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.database.DatabaseHelper;

public class renderTest extends AppCompatActivity {
    DatabaseHelper calculator;
    public Question[] questions2;
    public int questionIndex = 0;
    String resultText = null;

    public void buildQuestionText() {
        try {
            if (this.questions2[this.questionIndex].getSubtitle() == null && this.questions2[this.questionIndex].getNote() == null && this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else if (this.questions2[this.questionIndex].getNote() == null && this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else if (this.questions2[this.questionIndex].getExtra() == null) {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(Question.decode("") + this.questions2[this.questionIndex].getTitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getDetail() + Question.decode("") + this.questions2[this.questionIndex].getSubtitle() + DownloadState.decode("") + this.questions2[this.questionIndex].getNote() + Question.decode("")).toString();
                        return;
                    case 4:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("")).toString();
                        return;
                    default:
                        return;
                }
            } else {
                switch (this.questions2[this.questionIndex].getType()) {
                    case 0:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 1:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 2:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 3:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 4:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    case 5:
                        this.resultText = new StringBuilder(DownloadState.decode("") + this.questions2[this.questionIndex].getTitle() + Question.decode("") + this.questions2[this.questionIndex].getDetail() + DownloadState.decode("") + this.questions2[this.questionIndex].getSubtitle() + Question.decode("") + this.questions2[this.questionIndex].getNote() + DownloadState.decode("") + this.questions2[this.questionIndex].getExtra() + Question.decode("")).toString();
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
