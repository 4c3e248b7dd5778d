package com.drabevan.sarda.Activities;

// Answer to the answer-file upload: the stored file name goes on to submitAnswerSheet.
class UploadFileCallback extends UploadCallback
{
    UploadFileCallback(Upload_TheoryPaper activity)
    {
        super(activity);
    }

    @Override
    void onSuccess(String body)
    {
        owner.submitAnswerSheet(body);
    }
}
