/*
 * Holds two static hooks that accept a MenuProvider and a Menu but leave both untouched and return
 * at once.
 */
package com.zennedor.filemanager;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderBinder {
    // Does nothing.
    public static void bindCreateMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }

    // Does nothing.
    public static void bindPrepareMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }
}
