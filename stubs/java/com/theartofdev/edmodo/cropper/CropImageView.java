/*
 * Replacement for android-image-cropper's CropImageView: only its guidelines setting is used.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
