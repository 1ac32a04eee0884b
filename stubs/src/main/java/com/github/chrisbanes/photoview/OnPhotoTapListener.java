// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this project from the way its code uses it.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a tap on the photo, with the tap's place as fractions (0..1) of the photo's shown
 * width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
