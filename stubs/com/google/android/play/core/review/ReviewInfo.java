// Stand-in for Play In-App Review's ReviewInfo (outside code, not served by any registry).
package com.google.android.play.core.review;

public class ReviewInfo {
}
