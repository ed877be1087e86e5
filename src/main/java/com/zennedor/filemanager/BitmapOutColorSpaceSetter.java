/*
 * Writes a caller-chosen ColorSpace into an existing BitmapFactory.Options, changing that options
 * object in place rather than returning a copy.
 */
package com.zennedor.filemanager;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

// Sets BitmapFactory.Options.outColorSpace.

public final class BitmapOutColorSpaceSetter {
    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace outColorSpace) {
        options.outColorSpace = outColorSpace;
    }
}
