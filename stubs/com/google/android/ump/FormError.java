// Stand-in for the User Messaging Platform's com.google.android.ump.FormError (written from this app's callers).
package com.google.android.ump;

/** A consent form or consent update error. This stand-in never reports one. */
public final class FormError {
    private FormError() {
    }
}
