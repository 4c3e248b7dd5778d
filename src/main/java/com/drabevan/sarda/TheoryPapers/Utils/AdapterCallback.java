/*
 * Callback that hands a finished ImagesToPdfTask and its Boolean outcome to the listener.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

public interface AdapterCallback {
        void onTaskFinished(ImagesToPdfTask imagesToPdfTask, Boolean result);
    }
