// Stand-in for com.google.firebase.ml.vision.FirebaseVision of firebase-ml-vision (not served by the registries).
// Its recognizer recognizes nothing: every request fails (see FirebaseVisionTextRecognizer).
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
