/*
 * Sets the given view to GONE when its animation ends, so a finished fade-out takes no layout
 * space. ViewAnimUtils.animateHide attaches it.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {

        final View view;

        HideOnAnimationEndListener(View view) {
            this.view=view;
        }

    @Override
        public void onAnimationEnd(Animator animator) {

            view.setVisibility(View.GONE);
            super.onAnimationEnd(animator);
        }
    }
