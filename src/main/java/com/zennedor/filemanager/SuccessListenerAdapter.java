/*
 * Adapts an HMS task OnSuccessListener to a Kotlin Function1, invoking it with each success
 * result.
 */
package com.zennedor.filemanager;

import com.huawei.hmf.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessListenerAdapter implements OnSuccessListener {
    public final Function1 callback;

    public SuccessListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // Whatever the function returns is discarded, since onSuccess is void.
        callback.invoke(result);
    }
}
