package com.drabevan.sarda.TheoryPapers.TouchUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The scrolling list of collage pages. Scrolling is locked while a finger is on one of the
 * page's images (see ScrollLockListener), so the touch stays with the image.
 */
public class LockableScrollView extends ListView {
    private boolean scrollLocked = false;

    public LockableScrollView(Context context) {
        super(context);
    }

    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollLocked && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
