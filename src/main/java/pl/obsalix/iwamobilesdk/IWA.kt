package pl.obsalix.iwamobilesdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Pair
import java.util.Locale
import pl.obsalix.iwamobilesdk.connection.ConnectorManager
import pl.obsalix.iwamobilesdk.system.DeviceInfo
import pl.obsalix.iwamobilesdk.system.SystemProperties
import pl.obsalix.iwamobilesdk.timber.DebugTree
import pl.obsalix.iwamobilesdk.traffic.ObjectType
import pl.obsalix.iwamobilesdk.traffic.StreamAction
import pl.obsalix.iwamobilesdk.traffic.StreamType
import pl.obsalix.iwamobilesdk.traffic.dataType.Data
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EndPageData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EventData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.InfoData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadDeviceQuery
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadUserQuery
import pl.obsalix.iwamobilesdk.traffic.dataType.send.PageData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SetupParams
import pl.obsalix.iwamobilesdk.traffic.dataType.send.StreamData
import pl.obsalix.iwamobilesdk.traffic.dataType.send.StreamDataQuery
import pl.obsalix.rodo.AgreementChangeListener
import timber.log.Timber

/**
 * Entry point of the traffic SDK: init once from the Application, then each on... call queues one
 * message on the ConnectorManager, which sends it to the traffic server. As the RODO connector's
 * agreement listener it keeps the user's consent, which INFO messages carry.
 */
object IWA : AgreementChangeListener {

    /** At the end of a visit an INFO message carries its length and the consent last heard. */
    @JvmField
    val appState = AppState { timeSpent -> operate(InfoData(timeSpent, isProfilingAccepted, agreement)) }

    private var isProfilingAccepted = false
    private var agreement: String? = null

    private lateinit var connectorManager: ConnectorManager
    private lateinit var locationService: LocationService
    private var visitTimestamp = 0L
    private var pageViewStart = 0L

    fun init(context: Context, appName: String) {
        val ctx = context.applicationContext
        if (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) Timber.plant(DebugTree())
        locationService = LocationService(ctx)
        visitTimestamp = System.currentTimeMillis() / 1000L
        val deviceInfo = DeviceInfo()
        val loadData = LoadData(
            deviceInfo.getUniqueAppDeviceId(ctx),
            appName,
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName,
            deviceInfo.getPackages(ctx),
            LoadUserQuery(),
            LoadDeviceQuery(
                Locale.getDefault().language,
                "Android",
                SystemProperties.get("ro.build.version.release", Build.VERSION.RELEASE),
                Build.MODEL,
                Build.MANUFACTURER,
                ctx
            )
        )
        connectorManager = ConnectorManager(SetupParams.Builder(), ctx, loadData)
    }

    fun onPageView(pageName: String?) = onPageView(pageName, null, null, null, null, null, false)

    fun onPageView(
        pageName: String?,
        title: String?,
        referrer: String?,
        appVisitReferrer: String?,
        objectType: ObjectType?,
        objectId: Int?,
        isContinue: Boolean
    ) {
        pageViewStart = System.currentTimeMillis()
        val location = locationService.lastKnownLocation
        operate(
            PageData(
                visitTimestamp, pageName, title, referrer, appVisitReferrer, objectType, objectId,
                isContinue, location?.longitude, location?.latitude, true
            )
        )
    }

    /** ec0 is left out: the callers name their three values ec1, ec2 and ec3. */
    fun onEvent(category: String?, action: String?, label: String?) {
        operate(EventData(null, category, action, label))
    }

    /** Custom variables are sent as Event_Data in the key=value&key=value form of the other queries. */
    fun onEvent(customVariables: List<Pair<String, String>>, category: String?, action: String?, label: String?) {
        val eventData = EventData(null, category, action, label)
        eventData.setSerializedCustomVariables(customVariables.joinToString("&") { "${it.first}=${it.second}" })
        operate(eventData)
    }

    fun onEndPageView() = onEndPageView(0f, 0f, 0f, true)

    fun onEndPageView(scrollY: Float, layoutHeight: Float, screenHeight: Float, unknownScrollY: Boolean) {
        val timeSpent = (System.currentTimeMillis() - pageViewStart) / 1000L
        operate(EndPageData(timeSpent, scrollY, layoutHeight, screenHeight, unknownScrollY))
    }

    fun onStream(
        streamType: StreamType?,
        streamAction: StreamAction?,
        videoNr: Int,
        videoActionNr: Int,
        videoTitle: String?,
        videoOrigin: String?,
        videoAttachmentId: String?,
        position: Int?
    ) {
        operate(
            StreamData(
                streamType, streamAction, videoNr, videoActionNr, videoTitle, videoOrigin,
                videoAttachmentId, StreamDataQuery(position)
            )
        )
    }

    override fun onChange(agreement: String) {
        this.agreement = agreement
    }

    override fun onProfilingAccepted(isProfilingAccepted: Boolean) {
        this.isProfilingAccepted = isProfilingAccepted
    }

    private fun operate(data: Data) = connectorManager.operate(Operation(data))
}
