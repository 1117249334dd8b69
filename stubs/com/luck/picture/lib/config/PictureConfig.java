// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// PictureConfig: the request code and selection modes the app passes to the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code the app gives forResult and matches in onActivityResult (188 in the code). */
    public static final int CHOOSE_REQUEST = 188;

    /** One item may be picked. */
    public static final int SINGLE = 1;

    /** Several items may be picked, up to maxSelectNum. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
