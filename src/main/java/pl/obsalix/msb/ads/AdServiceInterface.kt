package pl.obsalix.msb.ads

import android.content.Context

/**
 * Backend-neutral ad service. getAdvertisingId may return null when no id is available.
 */
interface AdServiceInterface {

    /**
     * Initializes the ad service.
     *
     * @param ctx Context
     */
    fun init(ctx: Context)

    /**
     * Retrieve an advertising id
     *
     * @param ctx Context
     * @return The advertising id, or null
     */
    fun getAdvertisingId(ctx: Context): String?

}
