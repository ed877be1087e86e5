/*
 * Mirrors a maps SDK bitmap descriptor factory, so callers can read hue constants and build marker
 * icons without naming Huawei or Google classes. Every member hands withDependOfImpl two lambdas,
 * the Huawei call first and the Google call second, and returns the value it yields. Factory
 * methods wrap the SDK descriptor in this package's BitmapDescriptor. The annotations let Java
 * call them as static fields and methods.
 */
package pl.obsalix.msb.maps.model

import android.graphics.Bitmap
import pl.obsalix.msb.core.withDependOfImpl
import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory
import com.huawei.hms.maps.model.BitmapDescriptorFactory as HuaweiBitmapDescriptorFactory

object BitmapDescriptorFactory {

    @JvmField
    val HUE_AZURE: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_AZURE }, { GoogleBitmapDescriptorFactory.HUE_AZURE })

    @JvmField
    val HUE_BLUE: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_BLUE }, { GoogleBitmapDescriptorFactory.HUE_BLUE })

    @JvmField
    val HUE_CYAN: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_CYAN }, { GoogleBitmapDescriptorFactory.HUE_CYAN })

    @JvmField
    val HUE_GREEN: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_GREEN }, { GoogleBitmapDescriptorFactory.HUE_GREEN })

    @JvmField
    val HUE_MAGENTA: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_MAGENTA }, { GoogleBitmapDescriptorFactory.HUE_MAGENTA })

    @JvmField
    val HUE_ORANGE: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_ORANGE }, { GoogleBitmapDescriptorFactory.HUE_ORANGE })

    @JvmField
    val HUE_RED: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_RED }, { GoogleBitmapDescriptorFactory.HUE_RED })

    @JvmField
    val HUE_ROSE: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_ROSE }, { GoogleBitmapDescriptorFactory.HUE_ROSE })

    @JvmField
    val HUE_VIOLET: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_VIOLET }, { GoogleBitmapDescriptorFactory.HUE_VIOLET })

    @JvmField
    val HUE_YELLOW: Float = withDependOfImpl({ HuaweiBitmapDescriptorFactory.HUE_YELLOW }, { GoogleBitmapDescriptorFactory.HUE_YELLOW })

    /**
     * Unlike the hue fields, each factory call goes through withDependOfImpl again. The hue is
     * passed on unchanged, so the HUE_ constants above line up with the same SDK choice.
     */
    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.defaultMarker(hue))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.defaultMarker(hue))
            })

    @JvmStatic
    fun fromAsset(assetName: String): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.fromAsset(assetName))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.fromAsset(assetName))
            })

    /**
     * The same Bitmap object is handed to the SDK call, and no copy is made here.
     */
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.fromBitmap(image))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.fromBitmap(image))
            })

    /**
     * The string goes unchanged to the SDK's fromFile, and that SDK interprets it. fromPath below
     * does the same with its own SDK method.
     */
    @JvmStatic
    fun fromFile(fileName: String): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.fromFile(fileName))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.fromFile(fileName))
            })

    @JvmStatic
    fun fromPath(absolutePath: String): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.fromPath(absolutePath))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.fromPath(absolutePath))
            })

    /**
     * resId is passed through unchanged, and nothing here checks that it refers to an existing
     * resource.
     */
    @JvmStatic
    fun fromResource(resId: Int): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.fromResource(resId))
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.fromResource(resId))
            })

    /**
     * This overload takes no hue and calls the SDK's no-argument defaultMarker, rather than
     * supplying one of the hue constants from this object.
     */
    @JvmStatic
    fun defaultMarker(): BitmapDescriptor =
            withDependOfImpl({
                BitmapDescriptor(HuaweiBitmapDescriptorFactory.defaultMarker())
            }, {
                BitmapDescriptor(GoogleBitmapDescriptorFactory.defaultMarker())
            })
}
