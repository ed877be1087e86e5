/*
 * Stores a Bitmap.Config into the given BitmapFactory.Options by assigning its field directly,
 * mutating the passed object.
 */
package com.zennedor.filemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Sets BitmapFactory.Options.outConfig.

public final class BitmapOutConfigSetter {
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config outConfig) {
        options.outConfig = outConfig;
    }
}
