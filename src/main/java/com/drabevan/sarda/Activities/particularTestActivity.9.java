package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.Comment;

public class particularTestActivity extends AppCompatActivity{

    Question[] questions;
    ProductItem[] answerItems;
    public int questionIndex = 0;
    FirebaseCrashlytics crashlytics;
    public String displayText = "";


    // Joins the options of the current question into displayText; the layout depends on which options are set and on getAnswerIndex().
    public void buildDisplayText(){
        try {
            if (questions[questionIndex].getOptionC() == null && questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA() + Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("");
                        break;
                    case 1:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA() + Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("");
                        break;
                    case 2:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("");
                        break;
                }

            }else if (questions[questionIndex].getOptionC() != null && questions[questionIndex].getOptionD() == null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 1:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 2:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                    case 3:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("");
                        break;
                }

            }else if (questions[questionIndex].getOptionD() != null && questions[questionIndex].getOptionE() == null){
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 1:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 2:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("");
                        break;
                    case 3:
                        displayText = Comment.decode("") + questions[questionIndex].getOptionA() + TextDecoder.decode("") + questions[questionIndex].getOptionB() + Comment.decode("") + questions[questionIndex].getOptionC() + TextDecoder.decode("") + questions[questionIndex].getOptionD()+ Comment.decode("");
                        break;
                    case 4:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("");
                        break;
                }

            }else {
                switch (questions[questionIndex].getAnswerIndex()){
                    case 0:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 1:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 2:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 3:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 4:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                    case 5:
                        displayText = TextDecoder.decode("") + questions[questionIndex].getOptionA()+ Comment.decode("") + questions[questionIndex].getOptionB() + TextDecoder.decode("") + questions[questionIndex].getOptionC() + Comment.decode("") +questions[questionIndex].getOptionD()+ TextDecoder.decode("") +questions[questionIndex].getOptionE() + Comment.decode("");
                        break;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
