package com.drabevan.sarda.Activities;

import java.util.TimerTask;

// مهمة مؤقت تنفذ عملها على خيط واجهة المستخدم
class DocumentsTimerTask extends TimerTask {
    final DisplayTextDocuments activity;

    DocumentsTimerTask(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DocumentsTimerRunnable(this));
    }
}
