package com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui;

import androidx.appcompat.app.AppCompatActivity;

// The app's own meeting screen (the customised meeting UI), which a tap on the ongoing-meeting notification returns
// to. The meeting itself is drawn by the Zoom SDK's meeting engine, which this build lacks.
public class MyMeetingActivity extends AppCompatActivity {
}
