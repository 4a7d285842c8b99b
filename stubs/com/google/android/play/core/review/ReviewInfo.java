// A stand-in for Play Core in-app review, an app-store service that is not rebuilt here: there is no
// store, so a review flow is given at once and its launch shows nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
