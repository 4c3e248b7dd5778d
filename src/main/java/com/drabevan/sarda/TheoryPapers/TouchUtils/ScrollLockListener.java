/*
 * Locks the given scroll view when a touch starts on the view this listener is attached to, and
 * unlocks it when that touch ends or is cancelled.
 */
package com.drabevan.sarda.TheoryPapers.TouchUtils;

import android.view.MotionEvent;
import android.view.View;

// Locks the page list's scrolling while the touched image is held, and frees it on release.
public class ScrollLockListener implements View.OnTouchListener {
    final LockableScrollView scrollView;

    public ScrollLockListener(LockableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrollView.setScrollLocked(true);
                break;
            // CANCEL is handled like UP so the lock is still released when the system takes the
            // gesture away; otherwise the scroll view would stay locked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollView.setScrollLocked(false);
                break;
            default:
                break;
        }
        // Returning true consumes every event, including the MOVE events ignored above, so the
        // attached view's own onTouchEvent handling never receives them.
        return true;
    }
}
