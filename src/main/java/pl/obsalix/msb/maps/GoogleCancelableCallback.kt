package pl.obsalix.msb.maps

import com.google.android.gms.maps.GoogleMap

/**
 * An implementation of GoogleMap.CancelableCallback that wraps a CancellableCallback.
 */
class GoogleCancelableCallback(private val callback: Map.CancellableCallback) : GoogleMap.CancelableCallback {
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
