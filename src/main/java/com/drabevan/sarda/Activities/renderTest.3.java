package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.concurrent.TimeUnit;

public class renderTest extends AppCompatActivity {

    public Question[] questions2;


    public Attempt[] resultItems;
    SharedPreferences preferences;
    Resources resources;
    int activeCount = 0;
    View rootView;
    public AddressRecord[] answerRecords;
    GridView questionGrid;
    public int userAnswer;
    long elapsedTime;
    Button backButton;
    public boolean finished;
    public int globalIndex = 0;
    long countdownTarget = 0;
    long elapsedSeconds = 0;
    public static final String DEFAULT_KEY = "";
    DatabaseHelper calculator;
    int attempts = 0;
    CountDownTimer timer;
    long primaryId;
    SharedPreferences.Editor prefsEditor;
    TextView secondaryTimerView;
    long secondaryId;
    TextView messageView;
    Dialog confirmDialog;

    CountDownTimer retryTimer;



    public void showQuestionGrid() {
        try {

            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView( R.layout.for_questions_display );

            questionGrid = (GridView) confirmDialog.findViewById(R.id.gridView1);
            populateGrid();

            questionGrid.setOnItemClickListener(new RenderTestItemClickListener(this));

            Button cancel_my_dialog = (Button) confirmDialog.findViewById(R.id.cancel_my_dialog);
            cancel_my_dialog.setOnClickListener(new RenderTestDismissListener2(this));

            confirmDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        try {

            answerRecords = this.calculator.loadRecords(primaryId, secondaryId);

            if (answerRecords.length != 0) {


                int accumulator = preferences.getInt(DownloadState.keyOf(""), 0);
                int answeredCount = this.calculator.queryIntByIds(primaryId, secondaryId, questions2[0].getGroupId(), accumulator);


                if (answeredCount != 8) {

                    boolean b = preferences.getBoolean(Question.keyOf(""), false);

                    if (!b) {


                        if (questions2.length != 0) {
                            int answered = 0;
                            for (int i = 0; i < questions2.length; i++) {
                                if (resultItems[i].getScore() > 0) {

                                    answered += 1;
                                } else {
                                    resultItems[i].setChoice(0);
                                }

                            }


                            if (answered > 0) {
                                try {
                                    calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ProductItem updateRecord = new ProductItem();
                            updateRecord.setPrice( primaryId );
                            updateRecord.setWeight( secondaryId );
                            updateRecord.setLevel( 0 );
                            updateRecord.setTax( accumulator );
                            updateRecord.setDiscount( 1 );
                            updateRecord.setWeight(questions2[0].getGroupId());
                            calculator.updateItemCounts(updateRecord);

                            if (retryTimer != null) {
                                retryTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    } else {


                        if (questions2.length != 0) {
                            int answered = 0;
                            for (int i = 0; i < questions2.length; i++) {
                                if (resultItems[i].getScore() > 0) {

                                    answered += 1;
                                } else {
                                    resultItems[i].setChoice(0);
                                }
                            }


                            if (answered > 0) {
                                try {
                                    calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ApiResponseKeys record = new ApiResponseKeys();
                            record.setPrimaryId((int) primaryId );
                            record.setSecondaryId( secondaryId );
                            record.setStatus( 1 );
                            record.setLevel( 0 );
                            record.setQuestionId( questions2[0].getGroupId() );
                            this.calculator.insertRecord( record );

                            if (retryTimer != null) {
                                retryTimer.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                }
            } else {


                int attemptCount = this.calculator.countByKeys(primaryId, secondaryId, questions2[0].getGroupId());

                if (attemptCount != 8) {

                    if (questions2.length != 0) {
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getScore() > 0) {

                                activeCount += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (activeCount > 0) {
                            try {
                                calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ApiResponseKeys record = new ApiResponseKeys();
                        record.setPrimaryId( (int) primaryId );
                        record.setSecondaryId( secondaryId );
                        record.setStatus( 1 );
                        record.setLevel( 0 );
                        record.setQuestionId(this.questions2[0].getGroupId());
                        this.calculator.insertRecord( record );

                        if (retryTimer != null) {
                            retryTimer.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            answerRecords = calculator.loadRecords(primaryId, secondaryId);
            if (answerRecords.length != 0) {
                boolean b = preferences.getBoolean(DownloadState.keyOf(""), false);
                if (!b) {


                    int accumulatorValue = preferences.getInt(Question.keyOf(""), 0);
                    if (questions2.length != 0) {
                        int answered = 0;
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getScore() > 0) {

                                answered += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (answered > 0) {
                            try {
                                calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ProductItem recordNoAttempts = new ProductItem();
                        recordNoAttempts.setPrice( primaryId );
                        recordNoAttempts.setWeight( secondaryId );
                        recordNoAttempts.setLevel( 0 );
                        recordNoAttempts.setTax( accumulatorValue );
                        recordNoAttempts.setDiscount( 1 );
                        recordNoAttempts.setWeight(questions2[0].getGroupId());
                        calculator.updateItemCounts(recordNoAttempts);


                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.apply();
                        this.finish();

                    }
                } else {


                    if (questions2.length != 0) {
                        int answered = 0;
                        for (int i = 0; i < questions2.length; i++) {
                            if (resultItems[i].getScore() > 0) {

                                answered += 1;
                            } else {
                                resultItems[i].setChoice(0);
                            }

                        }


                        if (answered > 0) {
                            try {
                                calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ApiResponseKeys record = new ApiResponseKeys();
                        record.setPrimaryId( (int) primaryId );
                        record.setSecondaryId( secondaryId );
                        record.setStatus( 1 );
                        record.setLevel( 0 );
                        record.setQuestionId( questions2[0].getGroupId() );
                        this.calculator.insertRecord( record );

                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.remove(DownloadState.keyOf(""));
                        prefsEditor.remove(Question.keyOf(""));
                        prefsEditor.apply();
                        this.finish();
                    }
                }
            } else {


                if (questions2.length != 0) {
                    int answered = 0;
                    for (int i = 0; i < questions2.length; i++) {
                        if (resultItems[i].getScore() > 0) {

                            answered += 1;
                        } else {
                            resultItems[i].setChoice(0);
                        }

                    }


                    if (answered > 0) {
                        try {
                            calculator.saveAttempts(resultItems, questions2[0].getGroupId(), primaryId, secondaryId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ApiResponseKeys record = new ApiResponseKeys();
                    record.setPrimaryId( (int) primaryId );
                    record.setSecondaryId( secondaryId );
                    record.setStatus( 1 );
                    record.setLevel( 0 );
                    record.setQuestionId( this.questions2[0].getGroupId() );
                    this.calculator.insertRecord( record );
                    prefsEditor.remove(DownloadState.keyOf(""));
                    prefsEditor.remove(Question.keyOf(""));
                    prefsEditor.remove(DownloadState.keyOf(""));
                    prefsEditor.apply();
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }

            countdownTarget = 0;
            elapsedSeconds = 0;
            DatabaseHelper database = new DatabaseHelper( this );
            long primaryLong = preferences.getLong( DownloadState.keyOf( "" ), 0 );
            long secondaryLong = preferences.getLong( Question.keyOf( "" ), 0 );

            if (questions2.length != 0) {
                answerRecords = database.loadRecords( primaryLong, secondaryLong );

                if (answerRecords.length != 0) {

                    int accumulatorValue = preferences.getInt(DownloadState.keyOf(""), 0);
                    int storedCount = database.getIntValue( primaryLong, secondaryLong, accumulatorValue );
                    if (storedCount == 0) {
                        countdownTarget = calculator.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                        if (countdownTarget != 0) {
                            String countdownValue = String.valueOf( countdownTarget );
                            if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                                long remainingTime = Long.parseLong( countdownValue );
                                int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                                startExamTimer( seconds );
                            }
                        }
                    } else {
                        elapsedSeconds = database.getLongAt( primaryLong, secondaryLong, accumulatorValue, questions2[0].getGroupId() );
                        if (elapsedSeconds != 0) {
                            String elapsedValue = String.valueOf( elapsedSeconds );
                            if (!elapsedValue.equals( DEFAULT_KEY ) && elapsedValue.length() > 0) {
                                long elapsedLong = Long.parseLong( elapsedValue );
                                int milliseconds = (int) TimeUnit.SECONDS.toMillis( elapsedLong );
                                startSecondTimer( milliseconds );
                            }
                        }
                        countdownTarget = calculator.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                        if (countdownTarget != 0) {
                            String countdownValue = String.valueOf( countdownTarget );
                            if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                                long remainingTime = Long.parseLong( countdownValue );
                                int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                                startExamTimer( seconds );
                            }
                        }
                    }
                } else {
                    countdownTarget = calculator.queryLongValue( primaryLong, secondaryLong, questions2[0].getGroupId() );
                    if (countdownTarget != 0) {
                        String countdownValue = String.valueOf( countdownTarget );
                        if (!countdownValue.equals( DEFAULT_KEY ) && countdownValue.length() > 0) {
                            long remainingTime = Long.parseLong( countdownValue );
                            int seconds = (int) TimeUnit.SECONDS.toMillis( remainingTime );
                            startExamTimer( seconds );
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startCountdownFromPrefs() {
        try {
            messageView.setVisibility(View.VISIBLE);

            long savedPrimary = this.preferences.getLong(Question.keyOf(""), 0);
            long savedSecondary = this.preferences.getLong(DownloadState.keyOf(""), 0);

            int lookupValue = this.calculator.lookupInt(savedPrimary, savedSecondary, questions2[0].getGroupId());
            String timerValue = Integer.toString(lookupValue);

            if (lookupValue == 0) {
                String firstValue = this.calculator.queryFirstString(savedPrimary, savedSecondary);
                timerValue = firstValue;
            }

            if (!timerValue.equals( DEFAULT_KEY ) && timerValue.length() > 0) {
                int totalSeconds = (int) Float.parseFloat( timerValue );
                int minutesValue = totalSeconds / 60;
                int milliSeconds = (int) TimeUnit.SECONDS.toMillis( totalSeconds );
                startExamTimer( milliSeconds );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void startSecondCountdown() {
        try {
            secondaryTimerView.setVisibility(View.VISIBLE);

            String attemptTime = this.preferences.getString(DownloadState.keyOf(""), null);
            assert attemptTime != null;

            if (!attemptTime.equals( DEFAULT_KEY ) && attemptTime.length() > 0) {
                int attemptSeconds = (int) Float.parseFloat( attemptTime );
                int extraAttempts = attemptSeconds / 60;
                int totalMillis = (int) TimeUnit.SECONDS.toMillis( attemptSeconds );
                startSecondTimer( totalMillis );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called from the page's JavaScript with the option (1-5) the user picked for the current question.
    @JavascriptInterface
    public void getSomeString(int choiceIndex) {

        switch(choiceIndex) {
            case 1:
                this.userAnswer = 1;
                this.questions2[globalIndex].setSelected(1);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getId() );
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice1() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice1() );
                break;
            case 2:
                this.userAnswer = 2;
                this.questions2[globalIndex].setSelected(2);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getId() );
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice2() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice2() );
                break;
            case 3:
                this.userAnswer = 3;
                this.questions2[globalIndex].setSelected(3);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getId() );
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice3() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice3());
                break;
            case 4:
                this.userAnswer = 4;
                this.questions2[globalIndex].setSelected(4);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getId() );
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice4() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice4() );
                break;
            case 5:
                this.userAnswer = 5;
                this.questions2[globalIndex].setSelected(5);
                this.resultItems[globalIndex].setQuestionId(questions2[globalIndex].getId() );
                this.resultItems[globalIndex].setChoice(userAnswer );
                this.resultItems[globalIndex].setValue(questions2[globalIndex].getChoice5() );
                this.questions2[globalIndex].setAnswer(questions2[globalIndex].getChoice5() );
                break;

        }
    }

    private void startExamTimer(int totalMillis) {
        try {retryTimer = new ExamCountdownTimer(this, totalMillis, 1000).start();} catch (Exception e) {e.printStackTrace();}
    }


    public boolean isOnline(){
        ConnectivityManager connectivityManager = (ConnectivityManager)         getApplicationContext().getSystemService( Question.keyOf( "" ) );
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
        {
            return true;
        }

        FancyToast.makeText(this.getApplicationContext(),resources.getString( R.string.MainActivity_No_Internet_connection ),FancyToast.LENGTH_LONG,FancyToast.WARNING,true).show();

        return false;
    }

    private void startSecondTimer(int totalMillis) {
        try {timer = new SecondCountdown( this, totalMillis, 1000 ).start();} catch (Exception e) {e.printStackTrace();}}

    private String formatTwoDigits(long value){
        return (value <10) ? new StringBuilder ().insert (0, Question.keyOf("")).append (value).toString () : value + "";
    }
}
