package com.tornevan.android.lib;

import android.view.ViewGroup;

/**
 * Settings of the photo picker (BaseGalleryActivity), made with its Builder.
 */
public class Configuration {

    private boolean hasCamera;
    private boolean hasShade;
    private boolean hasPreview;
    private int spaceSize;
    private int photoMaxWidth;
    private int checkBoxColor;
    private int dialogHeight;
    private int dialogMode;
    private int maximum;
    private String tip;
    private String ablumsTitle;

    private Configuration(Builder builder) {
        hasCamera = builder.hasCamera;
        hasShade = builder.hasShade;
        hasPreview = builder.hasPreview;
        spaceSize = builder.spaceSize;
        photoMaxWidth = builder.photoMaxWidth;
        checkBoxColor = builder.checkBoxColor;
        dialogHeight = builder.dialogHeight;
        dialogMode = builder.dialogMode;
        maximum = builder.maximum;
        tip = builder.tip;
        ablumsTitle = builder.ablumsTitle;
    }

    /** Whether the first cell of the grid takes a photo with the camera. */
    public boolean isHasCamera() {
        return hasCamera;
    }

    /** Whether a selected photo is shaded. */
    public boolean isHasShade() {
        return hasShade;
    }

    /** Whether a tap on a photo opens it (onPhotoClick) rather than selecting it. */
    public boolean isHasPreview() {
        return hasPreview;
    }

    /** Gap between the photos, in dp. */
    public int getSpaceSize() {
        return spaceSize;
    }

    /** Widest a photo cell may be, in dp; it sets the number of columns. */
    public int getPhotoMaxWidth() {
        return photoMaxWidth;
    }

    /** Colour of the selection check box. */
    public int getCheckBoxColor() {
        return checkBoxColor;
    }

    /** Height of the album list dialog: px, or a ViewGroup.LayoutParams size. */
    public int getDialogHeight() {
        return dialogHeight;
    }

    /** Width of the album list dialog: px, or a ViewGroup.LayoutParams size (-1 fills the screen). */
    public int getDialogMode() {
        return dialogMode;
    }

    /** Most photos that can be selected. */
    public int getMaximum() {
        return maximum;
    }

    /** Text shown when more than the maximum is picked; null for the default. */
    public String getTip() {
        return tip;
    }

    /** Title of the album list; null for the default. */
    public String getAblumsTitle() {
        return ablumsTitle;
    }

    public static class Builder {
        private boolean hasCamera = true;
        private boolean hasShade = true;
        private boolean hasPreview = false;
        private int spaceSize = 4;
        private int photoMaxWidth = 120;
        private int checkBoxColor = 0xff3f51b5;
        private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int dialogMode = ViewGroup.LayoutParams.MATCH_PARENT;
        private int maximum = 9;
        private String tip;
        private String ablumsTitle;

        public Builder hasCamera(boolean hasCamera) {
            this.hasCamera = hasCamera;
            return this;
        }

        public Builder hasShade(boolean hasShade) {
            this.hasShade = hasShade;
            return this;
        }

        public Builder hasPreview(boolean hasPreview) {
            this.hasPreview = hasPreview;
            return this;
        }

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder setPhotoMaxWidth(int photoMaxWidth) {
            this.photoMaxWidth = photoMaxWidth;
            return this;
        }

        public Builder setCheckBoxColor(int checkBoxColor) {
            this.checkBoxColor = checkBoxColor;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setDialogMode(int dialogMode) {
            this.dialogMode = dialogMode;
            return this;
        }

        public Builder setMaximum(int maximum) {
            this.maximum = maximum;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setAblumsTitle(String ablumsTitle) {
            this.ablumsTitle = ablumsTitle;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
