/*
 * Opens one fixed site in a WebView with JavaScript enabled, and a WebsiteClient built from this
 * activity takes the view's page events; no other WebView setting is changed.
 */
package com.drabevan.sarda.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.sarda.R;

public class WebsiteActivity extends AppCompatActivity
{



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_website);

        WebView poppingWebView = (WebView) findViewById(R.id.web);

        poppingWebView.loadUrl("https://learning.example/");

        WebSettings settings = poppingWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        poppingWebView.setWebViewClient(new WebsiteClient(this));
        }
}
