package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ActionNames {

    public static String getActionName(String value) {
        return value;
    }
}
