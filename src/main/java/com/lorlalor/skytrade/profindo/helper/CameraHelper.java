package com.lorlalor.skytrade.profindo.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

public class CameraHelper {

    /**
     *
     * @param sourceImage
     * @param angle angle of rotation in degrees
     * @return rotated bitmap
     */
    public static Bitmap rotateImage(Bitmap sourceImage, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), matrix, true);

        return rotatedBitmap;
    }

    public static Rect calculateCropRect(int actualViewWidth, int actualViewHeight, Rect previewCropRect, Point previewSize) {

        int previewWidth = previewSize.x;
        int previewHeight = previewSize.y;
        float extraWidthRatio = actualViewWidth / (float)previewWidth;
        float extraHeightRatio = actualViewHeight / (float)previewHeight;

        Rect cropRect = new Rect();
        cropRect.left = (int)(previewCropRect.left * extraWidthRatio);
        cropRect.top = (int)(previewCropRect.top * extraHeightRatio);
        cropRect.right = (int)(previewCropRect.right * extraWidthRatio);
        cropRect.bottom = (int)(previewCropRect.bottom * extraHeightRatio);

        return cropRect;
    }

    // BitmapFactory.Options can be used to specify preferred bitmap resolution while loading bitmap into memory.
    // This way we don't have to load a large bitmap into memory and later scale it down.
    public static int calculateInSampleSize(BitmapFactory.Options options, long maxPixels) {
        // raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        float smallerDimension;
        float biggerDimension;
        int scale = 1;

        if (height > width) {
            biggerDimension = height;
            smallerDimension = width;
        }
        else {
            smallerDimension = height;
            biggerDimension = width;
        }

        while (true) {
            float ratio = biggerDimension / scale * (smallerDimension / scale);
            if (ratio / maxPixels > 1)
                scale = scale * 2;
            else
                break;
        }

        return scale;
    }
}
