/*
 * Manages the soft keyboard for a group of EditTexts: all share one focus listener that hides the
 * keyboard once none of them holds focus, and the first field starts focused with the keyboard
 * shown.
 */
package com.zennedor.filemanager;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public final class KeyboardFocusHelper<S> {
    public static void setupKeyboardOnFocus(@NonNull EditText... editTexts) {
        // An empty array returns early; without this, editTexts[0] below would throw.
        if (editTexts.length == 0) {
            return;
        }
        final View.OnFocusChangeListener focusChangeListener =
                (v, hasFocus) -> {
                    // If any field in the group still reports focus, the keyboard is left showing.
                    for (EditText editText : editTexts) {
                        if (editText.hasFocus()) {
                            return;
                        }
                    }
                    ViewUtils.hideKeyboard(v);
                };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(focusChangeListener);
        }

        // Give the first edit text focus initially.
        ViewUtils.requestFocusAndShowKeyboard(editTexts[0]);
    }
}
