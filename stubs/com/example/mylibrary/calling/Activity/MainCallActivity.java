// Stand-in for com.example.mylibrary's calling screen, MainCallActivity (written from this app's callers).
package com.example.mylibrary.calling.Activity;

/** The library's call screen; this app only checks whether the current activity is one. */
public class MainCallActivity extends android.app.Activity {
}
