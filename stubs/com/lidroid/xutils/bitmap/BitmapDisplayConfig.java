// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): display options of the bitmap loader.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
    private boolean showOriginal;

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }
}
