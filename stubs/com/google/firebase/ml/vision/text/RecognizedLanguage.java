// Stand-in for com.google.firebase.ml.vision.text.RecognizedLanguage of firebase-ml-vision (not served).
package com.google.firebase.ml.vision.text;

public class RecognizedLanguage {
}
