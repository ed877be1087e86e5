package pl.obsalix.msb.maps

import com.huawei.hms.maps.HuaweiMap

/**
 * An implementation of HuaweiMap.CancelableCallback that wraps a CancellableCallback.
 */
class HuaweiCancelableCallback(private val callback: Map.CancellableCallback) : HuaweiMap.CancelableCallback {
    /**
     * Cancellation is forwarded unchanged, so the wrapped callback sees exactly what the map
     * reports.
     */
    override fun onCancel() {
        callback.onCancel()
    }

    /**
     * Completion is forwarded with nothing added before or after it.
     */
    override fun onFinish() {
        callback.onFinish()
    }
}
