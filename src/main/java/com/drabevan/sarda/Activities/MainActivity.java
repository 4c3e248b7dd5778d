package com.drabevan.sarda.Activities;

import androidx.appcompat.app.AppCompatActivity;

// The home screen; the account page, the players, viewers and content lists return to it.
public class MainActivity extends AppCompatActivity {
}
