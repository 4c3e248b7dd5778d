/*
 * Animator listener whose only override, onAnimationEnd, just calls the parent's empty
 * implementation, so every callback does nothing.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 class AnimatorEndAdapter extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
