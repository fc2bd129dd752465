// Stand-in for the User Messaging Platform's FormError (outside code, not served by any registry).
package com.google.android.ump;

/** Handed to the failure listeners; the callers only check it against null. */
public class FormError {
    FormError() {}
}
