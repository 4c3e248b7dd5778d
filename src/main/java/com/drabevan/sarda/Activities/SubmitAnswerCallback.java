package com.drabevan.sarda.Activities;

// Answer to the attempt-progress update: its attempt id goes on to checkExamResponse.
class SubmitAnswerCallback extends UploadCallback
{
    SubmitAnswerCallback(Upload_TheoryPaper activity)
    {
        super(activity);
    }

    @Override
    void onSuccess(String body)
    {
        owner.checkExamResponse(body);
    }
}
