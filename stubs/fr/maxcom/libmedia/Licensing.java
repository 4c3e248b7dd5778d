package fr.maxcom.libmedia;

import android.content.Context;

// Stand-in for libmedia's licence registration (the library is not served). The app registers before reading its
// protected files; nothing else of libmedia is used here, so there is nothing for the registration to unlock.
public class Licensing {
    public static void allow(Context context) {
    }
}
