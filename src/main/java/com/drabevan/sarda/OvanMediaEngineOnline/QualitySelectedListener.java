/*
 * When a spinner item is chosen, stores its string form in previousUrl and fetches the stream URL
 * again. The item is read from the host's speedSpinner rather than from the parent argument, so
 * position indexes that spinner.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that stores the selected item and fetches the stream URL again.
 */
class QualitySelectedListener implements AdapterView.OnItemSelectedListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity host;

    QualitySelectedListener(HLSVideoPlayer_OvenMediaRocket_Activity host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            host.previousUrl = host.speedSpinner.getItemAtPosition(position).toString();
            host.fetchStreamUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
