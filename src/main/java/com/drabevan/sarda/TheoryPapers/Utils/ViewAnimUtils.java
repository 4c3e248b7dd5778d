/*
 * View animations over 200 ms: rotating a button between open and closed, sliding and fading a
 * view out or in, and an instant hide. Also a character-wise string decoder with several alias
 * methods.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import android.view.View;

public class ViewAnimUtils {
    /**
     * Rotates to 135 degrees when open and back to 0 when closed, then returns the flag unchanged.
     * ViewPropertyAnimator starts on the next frame without an explicit start().
     */
    public static boolean animateRotation(View view, boolean isFabOpen){

        view.animate().setDuration(200).setListener(new AnimatorEndAdapter())
                .rotation(isFabOpen?135f:0f);
        return isFabOpen;

    }
    public static void animateHide(View view){

        // The view is reset to visible, opaque and unshifted first, so the slide always begins
        // from a known state. It then moves down by its own height, and the listener sets GONE at
        // the end.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationY(0f);
        view.animate().setDuration(200).translationY(view.getHeight())
                .setListener(new HideOnAnimationEndListener(view))
                .alpha(0.0f)
                .start();
    }
    public static void animateShow(View view){

        // Mirrors animateHide: the view starts transparent and shifted down by its own height,
        // then slides up while fading in.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(200).translationY(0f)
                .setListener(new AnimatorEndListener())
                .alpha(1.0f)
                .start();
    }

    /**
     * Puts the view in animateHide's end state at once, with no animation and no listener.
     */
    public static void hideImmediately(View view){
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
    }

    /* Decodes a string XOR-ed alternately with 0x2b and 0x63, starting from its last character */
    public static String decodeXor(String s) {
        // The output has the same length as the input. Working back from the last character, keys
        // alternate: for length 3, indices 2 and 0 use 0x2b and index 1 uses 0x63. An empty input
        // gives an empty string.
        char[] ret = new char[s.length()];
        for (int i = s.length() - 1; i >= 0; ) {
            ret[i] = (char) (s.charAt(i--) ^ 0x2b);
            if (i >= 0) {
                ret[i] = (char) (s.charAt(i--) ^ 0x63);
            }
        }
        return new String(ret);
    }

    /**
     * Each of the six methods from here to the end passes its argument to decodeXor unchanged.
     */
    public static String decode(String value) {
        return decodeXor(value);
    }

    public static String decodeAction(String value) {
        return decodeXor(value);
    }

    public static String decodeString(String value) {
        return decodeXor(value);
    }

    public static String decodeText(String value) {
        return decodeXor(value);
    }

    public static String decrypt(String value) {
        return decodeXor(value);
    }

    public static String unscramble(String value) {
        return decodeXor(value);
    }
}
