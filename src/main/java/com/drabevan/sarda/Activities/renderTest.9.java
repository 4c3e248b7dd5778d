package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.TextModel;

public class renderTest extends AppCompatActivity {

    public int questionIndex = 0;
    public Question[] questions2;
    public String examName;
    String resultText = null;


    // Builds the display text of the current question from its stem, detail and the parts that are present
    public void buildQuestionText2(){
        try {
            if (questions2[questionIndex].getPartA() == null && questions2[questionIndex].getPartB() == null && questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("");
                    }
                    break;
                    case 1: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("");
                    }
                    break;
                    case 2: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("");
                    }
                    break;
                }
            } else if (questions2[questionIndex].getPartB() == null && questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("") + questions2[questionIndex].getPartA() + TextModel.decodeText("");
                    }
                    break;
                }
            } else if (questions2[questionIndex].getPartC() == null) {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 3: {
                        resultText = Question.decodeText("") + questions2[questionIndex].getStem() + TextModel.decodeText("") + questions2[questionIndex].getDetail() + Question.decodeText("") + questions2[questionIndex].getPartA() + TextModel.decodeText("") + questions2[questionIndex].getPartB() + Question.decodeText("");
                    }
                    break;
                    case 2:
                    case 4: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail() + TextModel.decodeText("") + questions2[questionIndex].getPartA() + Question.decodeText("") + questions2[questionIndex].getPartB() + TextModel.decodeText("");
                    }
                    break;
                }
            } else {
                switch (questions2[questionIndex].getPartCount()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        resultText = TextModel.decodeText("") + questions2[questionIndex].getStem() + Question.decodeText("") + questions2[questionIndex].getDetail()
                                + TextModel.decodeText("") + questions2[questionIndex].getPartA() + Question.decodeText("") + questions2[questionIndex].getPartB() + TextModel.decodeText("") + questions2[questionIndex].getPartC() + Question.decodeText("");
                    }
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
