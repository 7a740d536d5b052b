// Stand-in for com.smarteist:autoimageslider's SliderAnimations (written from this app's callers).
package com.smarteist.autoimageslider;

/** The page-change animations a SliderView can be given. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
