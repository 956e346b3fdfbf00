package com.lorlalor.skytrade.profindo.util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Shrinks the bitmap proportionally so that its longer side is at most maxImageSize pixels,
     * e.g. 4000x3000 with 1280 gives 1280x960. A bitmap that already fits is returned as it is.
     * The source is not recycled.
     *
     * @param filter true for bilinear filtering when scaling
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        if (ratio >= 1f) {
            return realImage;
        }
        int width = Math.max(1, Math.round(ratio * realImage.getWidth()));
        int height = Math.max(1, Math.round(ratio * realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }
}
