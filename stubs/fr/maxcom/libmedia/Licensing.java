package fr.maxcom.libmedia;

import android.content.Context;

/**
 * Stand-in for libmedia's Licensing (the library is not served). In libmedia, allow() accepts the library's
 * own licence so its media classes may run; nothing of libmedia runs here, so it records nothing and grants
 * nothing: every licence, expiry and device check of the app stays with the app's own code.
 */
public final class Licensing {
    private Licensing() {
    }

    public static void allow(Context context) {
    }
}
