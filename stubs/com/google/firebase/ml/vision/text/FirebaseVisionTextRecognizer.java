// Stand-in for com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer of firebase-ml-vision (not served).
// There is no text recognition model here: each request ends as a failed Task, so Tasks.await throws
// ExecutionException and the caller's own error path runs.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forException(new UnsupportedOperationException(
                "on-device text recognition is not available in this build"));
    }
}
