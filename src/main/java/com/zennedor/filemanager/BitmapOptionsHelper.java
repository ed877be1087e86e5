/*
 * Writes the given ColorSpace into BitmapFactory.Options.inPreferredColorSpace, the decoder's
 * requested output color space, and changes no other option.
 */
package com.zennedor.filemanager;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
