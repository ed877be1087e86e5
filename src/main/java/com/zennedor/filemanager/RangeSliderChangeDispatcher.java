/*
 * Forwards a value change to a RangeSlider change listener, casting the untyped slider argument to
 * RangeSlider. Any other type throws ClassCastException.
 */
package com.zennedor.filemanager;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderChangeDispatcher {
    public static void dispatchValueChange(RangeSlider.OnChangeListener onChangeListener, @NonNull Object slider, float value, boolean fromUser) {
        onChangeListener.onValueChange((RangeSlider) slider, value, fromUser);
    }
}
