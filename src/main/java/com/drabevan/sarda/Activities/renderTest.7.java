package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.StringDecoder;
import java.util.Locale;

public class renderTest extends AppCompatActivity {
    public Locale locale;
    public Question[] questions2;
    public int questionIndex = 0;
    String resultText = null;

    // Builds the text of the current question from its title, subtitle and whichever optional parts are present.
    public void buildText() {
        try {
            if (questions2[questionIndex].getHint() == null && questions2[questionIndex].getNote() == null && questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .toString();
                }
                return;
            }
            if (questions2[questionIndex].getNote() == null && questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 3) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, Question.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(StringDecoder.decode(""))
                            .toString();
                }
                return;
            }
            if (questions2[questionIndex].getExtra() == null) {
                int kind = questions2[questionIndex].getKind();
                if (kind != 0) {
                    if (kind == 1) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 2) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 3) {
                        resultText = new StringBuilder()
                                .insert(0, Question.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(Question.decode(""))
                                .toString();
                        return;
                    }
                    if (kind == 4) {
                        resultText = new StringBuilder()
                                .insert(0, StringDecoder.decode(""))
                                .append(questions2[questionIndex].getTitle())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getSubtitle())
                                .append(StringDecoder.decode(""))
                                .append(questions2[questionIndex].getHint())
                                .append(Question.decode(""))
                                .append(questions2[questionIndex].getNote())
                                .append(StringDecoder.decode(""))
                                .toString();
                        return;
                    }
                } else {
                    resultText = new StringBuilder()
                            .insert(0, Question.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(Question.decode(""))
                            .toString();
                }
                return;
            }
            int kind = questions2[questionIndex].getKind();
            if (kind != 0) {
                if (kind == 1) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 2) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 3) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 4) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
                if (kind == 5) {
                    resultText = new StringBuilder()
                            .insert(0, StringDecoder.decode(""))
                            .append(questions2[questionIndex].getTitle())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getSubtitle())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getHint())
                            .append(Question.decode(""))
                            .append(questions2[questionIndex].getNote())
                            .append(StringDecoder.decode(""))
                            .append(questions2[questionIndex].getExtra())
                            .append(Question.decode(""))
                            .toString();
                    return;
                }
            } else {
                resultText = new StringBuilder()
                        .insert(0, StringDecoder.decode(""))
                        .append(questions2[questionIndex].getTitle())
                        .append(Question.decode(""))
                        .append(questions2[questionIndex].getSubtitle())
                        .append(StringDecoder.decode(""))
                        .append(questions2[questionIndex].getHint())
                        .append(Question.decode(""))
                        .append(questions2[questionIndex].getNote())
                        .append(StringDecoder.decode(""))
                        .append(questions2[questionIndex].getExtra())
                        .append(Question.decode(""))
                        .toString();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
