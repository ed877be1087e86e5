/*
 * Bridges the Huawei task failure listener to a Kotlin Function1. Each reported Exception is
 * passed straight to the stored callback, and its return value is dropped.
 */
package com.zennedor.filemanager;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureCallbackAdapter implements OnFailureListener {
    public final Function1 callback;

    public FailureCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.invoke(e);
    }
}
