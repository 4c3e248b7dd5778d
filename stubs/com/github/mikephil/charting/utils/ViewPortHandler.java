package com.github.mikephil.charting.utils;

// Stand-in for MPAndroidChart's ViewPortHandler (not served): formatters receive it; nothing here reads it.
public class ViewPortHandler {
}
