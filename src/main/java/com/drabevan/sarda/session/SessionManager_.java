package com.drabevan.sarda.session;

import android.content.Context;

// Session store of the signed-in user; the code in the tree only creates one for its screen.
public class SessionManager_ {
    final Context context;

    public SessionManager_(Context context) {
        this.context = context;
    }
}
