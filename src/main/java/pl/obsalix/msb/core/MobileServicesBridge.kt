package pl.obsalix.msb.core

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import timber.log.Timber

/**
 * Object related to initialization of all mobile services
 */
object MobileServicesBridge {

    private lateinit var dependenciesType: MSDependencies
    /**
     * Read before init it throws, which also breaks runDependOfImpl and withDependOfImpl.
     */
    lateinit var currentImplementation: Implementation
        private set

    /**
     * Get Google Mobile Services availability
     *
     * @param context of app
     */
    private fun isGooglePlayServicesAvailable(context: Context): Int {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    /**
     * Check if Google Mobile Services are installed based on availability
     *
     * @param available value of GMS availability
     */
    private fun isGMSInstalled(available: Int) =
        available !in listOf(ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_INVALID)

    /**
     * Get Huawei Mobile Services availability
     *
     * @param context of app
     */
    private fun isHuaweiMobileServicesAvailable(context: Context): Int {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
    }

    /**
     * Check if Huawei Mobile Services are installed based on availability
     *
     * @param available value of HMS availability
     */
    private fun isHMSInstalled(available: Int) =
        available !in listOf(ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_INVALID)

    fun isCurrentImplementGMS() = currentImplementation == Implementation.GMS
    fun isCurrentImplementHMS() = currentImplementation == Implementation.HMS


    /**
     * Initialization of Mobile Services
     *
     * @param context of app
     * @param forceHms whether to force use HMS
     */
    @JvmOverloads
    fun init(context: Context, forceHms: Boolean = false) {
        val errors = mutableListOf<String>()

        // Always GMS here, so onlyGMS is true and the HMS availability check is skipped.
        dependenciesType = MSDependencies.from("gms")
        val onlyGMS = dependenciesType.isOnlyGMS()

        val gmsAvailable = isGooglePlayServicesAvailable(context)
        // Null when only GMS is allowed; the !! below is reached only when onlyGMS is false, so it
        // never sees null.
        val hmsAvailable = if (!onlyGMS) isHuaweiMobileServicesAvailable(context) else null

        // Priority: forced HMS if installed, then GMS, then HMS, else GMS anyway with a warning.
        val currentImplementation = when {
            !onlyGMS && forceHms && isHMSInstalled(hmsAvailable!!) -> Implementation.HMS
            isGMSInstalled(gmsAvailable) -> Implementation.GMS
            !onlyGMS && isHMSInstalled(hmsAvailable!!) -> Implementation.HMS
            else -> {
                errors.add("Mobile Services missing, GMS availability $gmsAvailable, HMS availability $hmsAvailable")
                // With no services found, GMS is still chosen so currentImplementation is always
                // set.
                Implementation.GMS
            }
        }

        this.currentImplementation = currentImplementation

        errors.forEach {
            Timber.w(it)
        }
        Timber.i("Mobile Service Bridge (0.1.14): Initialized successfully with ${this.currentImplementation}")

    }


    /**
     * Get ID of current app instance
     *
     * @param ctx context of app
     * @param success callback with result
     */
    fun getAppInstanceId(ctx: Context, success: (String) -> Unit) {
        withDependOfImpl({
            success(HmsInstanceId.getInstance(ctx).id)
        }, {
            // The callback runs asynchronously; it.result throws if the task failed.
            FirebaseInstallations.getInstance().id.addOnCompleteListener {
                success(it.result)
            }
        })
    }
}
