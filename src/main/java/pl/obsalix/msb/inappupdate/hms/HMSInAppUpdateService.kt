/*
 * Asks the HMS app update client for this app's update status and logs what it returns, with no
 * further action taken. checkUpdate hands an anonymous CheckUpdateCallBack to checkAppUpdate, and
 * the result arrives later in onUpdateInfo as an Intent. Its status, failure code, failure reason
 * and ApkUpgradeInfo extras are read there and logged. The store error callbacks only log their
 * codes, and the three listener methods only write a debug line, so they can be called in any
 * order.
 */
package pl.obsalix.msb.inappupdate.hms

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import pl.obsalix.msb.inappupdate.InAppUpdateServiceInterface
import timber.log.Timber

internal class HMSInAppUpdateService(private val activity: Activity) :
    InAppUpdateServiceInterface {

    override fun checkUpdate(flexibleUpdateDaysValue: Int, immediateUpdateDaysValue: Int) {
        Timber.i("checkHMSUpdate")
        // A new client is fetched on every call and bound to the activity this service holds.
        val appUpdateClient: AppUpdateClient = JosApps.getAppUpdateClient(activity)
        // The check gets the application context, while the callback runs later, so checkUpdate
        // returns before any result is known.
        appUpdateClient.checkAppUpdate(activity.applicationContext, object : CheckUpdateCallBack {
            override fun onUpdateInfo(intent: Intent?) {
                Timber.i("onUpdateInfo")
                // A null intent ends the callback after the first log line.
                if (intent != null) {
                    // obtain resultcode from intent
                    val status = intent.getIntExtra("status", -1)
                    // obtain fail code
                    val errCode = intent.getIntExtra("failcause", -1)
                    // obtain fail reason
                    val errMessage = intent.getStringExtra("failreason")
                    Timber.i("errCode $errCode")
                    Timber.i("errMessage $errMessage")
                    // Each status is only logged under a label; -1, the default when the extra is
                    // absent, and any value outside 1 to 9 fall to the empty else branch.
                    when (status) {
                        1 -> {
                            Timber.i("status PARAMER_ERROR")
                        }
                        2 -> {
                            Timber.i("status CONNECT_ERROR")
                        }
                        3 -> {
                            Timber.i("status NO_UPGRADE_INFO")
                        }
                        4 -> {
                            Timber.i("status CANCEL")
                        }
                        5 -> {
                            Timber.i("status INSTALL_FAILED")
                        }
                        6 -> {
                            Timber.i("status CHECK_FAILED")
                        }
                        7 -> {
                            Timber.i("status HAS_UPGRADE_INFO")
                        }
                        8 -> {
                            Timber.i("status MARKET_FORBID")
                        }
                        9 -> {
                            Timber.i("status IN_MARKET_UPDATING")
                        }
                        else -> {

                        }
                    }

                    // obtain ApkUpgradeInfo information
                    val info = if (Build.VERSION.SDK_INT > 32)
                        // The typed getSerializableExtra overload exists only from API 33, so on
                        // API 33 it is used, and on API 32 the untyped call returns a plain
                        // Serializable that is checked below.
                        intent.getSerializableExtra(
                            "updatesdk_update_info",
                            ApkUpgradeInfo::class.java
                        )
                    else
                        intent.getSerializableExtra("updatesdk_update_info")
                    // The is check skips a missing or differently typed extra and smart-casts info
                    // so its release date fields can be read.
                    if (info is ApkUpgradeInfo) {
                        Timber.i("info is ApkUpgradeInfo")
                        Timber.i("info releaseDate: " + info.releaseDate_)
                        Timber.i("info releaseDateDesc: " + info.releaseDateDesc_)
                    }
                }
            }

            override fun onMarketInstallInfo(intent: Intent?) {
                Timber.i("onMarketInstallInfo")
            }

            // Like onUpdateStoreError, this only logs the response code.
            override fun onMarketStoreError(responseCode: Int) {
                Timber.i("onMarketStoreError $responseCode")
                // Market open result callback
            }

            override fun onUpdateStoreError(responseCode: Int) {
                Timber.i("onUpdateStoreError $responseCode")
                // Update box shows error callback
            }
        })
    }

    /**
     * This and the other two listener methods only log, so callers going through the interface
     * need no HMS check of their own.
     */
    override fun registerInstallListener() {
        Timber.d("registerInstallListener(): not supported in hms")
    }

    override fun registerListener() {
        Timber.d("registerListener(): not supported in hms")
    }

    override fun unregisterListener() {
        Timber.d("unregisterListener(): not supported in hms")
    }
}
