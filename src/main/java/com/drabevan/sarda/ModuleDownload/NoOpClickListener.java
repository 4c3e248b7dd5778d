/*
 * Click handler that does nothing when clicked; it only keeps a reference to its adapter.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ContentAdapter owner;

    NoOpClickListener(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
