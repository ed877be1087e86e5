/*
 * Writes the given display cutout mode straight into a window's layout attributes.
 */
package com.zennedor.filemanager;

import android.view.WindowManager;

public final class WindowCutoutHelper {
    public static void setCutoutMode(WindowManager.LayoutParams attributes, int cutoutMode) {
        attributes.layoutInDisplayCutoutMode = cutoutMode;
    }
}
