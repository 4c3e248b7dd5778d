/*
 * Click handler whose onClick does nothing. Attaching it makes a view clickable without triggering
 * any action.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final ContentAdapter contentAdapter;

    @Override
    public void onClick(View view) {
    }

    NoOpClickListener2(ContentAdapter adapter) {
        this.contentAdapter = adapter;
    }
}
