/*
 * Forwards touch start and stop events to a RangeSlider touch listener, casting the untyped slider
 * argument to RangeSlider first. Passing any other type throws ClassCastException before the
 * listener runs.
 */
package com.zennedor.filemanager;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderTouchDispatcher {
    public static void dispatchStartTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) slider);
    }

    public static void dispatchStopTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) slider);
    }
}
