/*
 * A callback interface that takes an integer result together with a URL string.
 */
package com.drabevan.sarda.ModuleDownload;

public interface ResultListener {
       void onResult(int result, String url);
}
