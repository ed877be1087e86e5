package pl.obsalix.msb.core

import android.content.Context

/**
 * Common interface for Mobile Services
 */
interface MobileServiceInterface {

    /**
     * Return Analytics app instance id
     *
     * @param ctx Context of app
     */
    fun getAppInstanceId(ctx: Context): String
}
