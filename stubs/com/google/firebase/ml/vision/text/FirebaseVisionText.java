// Stand-in for com.google.firebase.ml.vision.text.FirebaseVisionText of firebase-ml-vision (not served).
// The stand-in recognizer never produces one; the type holds what the callers read.
package com.google.firebase.ml.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class FirebaseVisionText {

    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * A block here holds only its lines, and the result gives no text of its own; in the library,
     * both the result and each TextBlock also give their recognized text.
     */
    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Element {
        private final String text;
        private final Float confidence;
        private final List<RecognizedLanguage> languages;
        private final Point[] cornerPoints;
        private final Rect boundingBox;

        public Element(String text, Float confidence, List<RecognizedLanguage> languages, Point[] cornerPoints, Rect boundingBox) {
            this.text = text;
            this.confidence = confidence;
            this.languages = languages;
            this.cornerPoints = cornerPoints;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Float getConfidence() {
            return confidence;
        }

        public List<RecognizedLanguage> getRecognizedLanguages() {
            return languages;
        }

        public Point[] getCornerPoints() {
            return cornerPoints;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    public static class Line extends Element {
        private final List<Element> elements;

        public Line(String text, Float confidence, List<RecognizedLanguage> languages, Point[] cornerPoints, Rect boundingBox, List<Element> elements) {
            super(text, confidence, languages, cornerPoints, boundingBox);
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }
}
