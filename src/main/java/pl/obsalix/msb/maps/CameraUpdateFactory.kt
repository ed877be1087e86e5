package pl.obsalix.msb.maps

import android.graphics.Point
import kotlin.jvm.JvmStatic
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.maps.model.CameraPosition
import pl.obsalix.msb.maps.model.LatLng
import pl.obsalix.msb.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory as GoogleCameraUpdateFactory
import com.huawei.hms.maps.CameraUpdateFactory as HuaweiCameraUpdateFactory

/**
 * Builds CameraUpdate wrappers by calling the matching factory of the active SDK. Each method
 * picks the branch through withDependOfImpl, so a wrapper holds only the type that branch created.
 */
object CameraUpdateFactory {

    /**
     * Returns a camera update that moves the camera to a specified camera position.
     * @param cameraPosition Camera position.
     * @return Camera update for the given camera position.
     */
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate {
        // The position is unwrapped with hInstance or gInstance to match the branch. A
        // CameraPosition built for the other SDK would fail its cast here.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.newCameraPosition(cameraPosition.hInstance))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.newCameraPosition(cameraPosition.gInstance))
                }
        )
    }

    /**
     * Returns a camera update that moves the camera to a specified latitude and longitude.
     * @param latLng Longitude and latitude of a map camera update.
     * @return  Camera update for the map to display a new location.
     */
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate {
        // The same rule applies: latLng must come from the SDK that withDependOfImpl selects, or
        // the unwrap cast throws.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.newLatLng(latLng.hInstance))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.newLatLng(latLng.gInstance))
                }
        )
    }

    /**
     * Returns a camera update that fits the given bounds into an area of the specified width and height.
     * @param bounds Bounds to show on the map.
     * @param width  Width, in pixels.
     * @param height Height, in pixels.
     * @param padding Distance in pixels from the edges of the area to the bounds.
     * @return   Camera update showing the given bounds.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        // width, height and padding are passed through unchanged in pixels. For example, a
        // 1080x1920 area with padding 100 fits the bounds inside an 880x1720 box.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.newLatLngBounds(bounds.hInstance, width, height, padding))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.newLatLngBounds(bounds.gInstance, width, height, padding))
                }
        )
    }

    /**
     * Returns a camera update that moves the camera to a specified latitude, longitude, and zoom.
     * @param  latLng Longitude and latitude of a camera update.
     * @param zoom    Zoom level of a camera update.
     * @return   Camera update for the given location and zoom level.
     */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
        // zoom is passed through unchanged. Any range checks or clamping are left to the chosen
        // SDK.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.newLatLngZoom(latLng.hInstance, zoom))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.newLatLngZoom(latLng.gInstance, zoom))
                }
        )
    }

    /**
     * Returns a camera update that scrolls the map by the given number of pixels.
     * @param  xPixel Pixels to scroll horizontally.
     * @param  yPixel Pixels to scroll vertically.
     * @return  Camera update scrolling the map by the given offset.
     */
    @JvmStatic
    fun scrollBy(xPixel: Float, yPixel: Float): CameraUpdate {
        // Pixel offsets are passed through as floats with no rounding. Sign and direction follow
        // the chosen SDK.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.scrollBy(xPixel, yPixel))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.scrollBy(xPixel, yPixel))
                }
        )
    }

    /**
     * Returns a camera update that changes the zoom level of a map.
     * @param amount Amount to change the zoom level by; positive zooms in, negative zooms out.
     * @return  Camera update changing the zoom level by {@param amount}.
     * @see .zoomBy
     */
    @JvmStatic
    fun zoomBy(amount: Float): CameraUpdate {
        // A relative change: 1.5 added to a current zoom of 10 gives 11.5.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.zoomBy(amount))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.zoomBy(amount))
                }
        )
    }

    /**
     * Returns a camera update for increasing the zoom level of a map.
     * @return Camera update zooming in.
     */
    @JvmStatic
    fun zoomIn(): CameraUpdate {
        // Takes no arguments, so no unwrapping is needed. Only the branch choice separates the two
        // paths.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.zoomIn())
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.zoomIn())
                }
        )
    }

    /**
     * Returns a camera update for decreasing the zoom level of a map.
     * @return Camera update zooming out.
     */
    @JvmStatic
    fun zoomOut(): CameraUpdate {
        // Takes no arguments, so no unwrapping is needed. Only the branch choice separates the two
        // paths.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.zoomOut())
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.zoomOut())
                }
        )
    }

    /**
     * Returns a camera update for setting the zoom level of a map.
     * @param zoom Zoom level of a camera update.
     * @return  Camera update setting the zoom level to a specified value.
     */
    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate {
        // An absolute zoom level, unlike zoomBy, so the current zoom has no effect on the result.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.zoomTo(zoom))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.zoomTo(zoom))
                }
        )
    }

    /**
     * Returns a camera update that fits the given bounds into the map view.
     * @param  bounds     Bounds to show on the map.
     * @param   padding Distance in pixels from the edges of the map view to the bounds.
     * @return   Camera update showing the given bounds.
     * @see .newLatLngBounds
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        // There is no explicit size, so the map view's own size is used. On either SDK that size
        // has to be known when the update is applied.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.newLatLngBounds(bounds.hInstance, padding))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.newLatLngBounds(bounds.gInstance, padding))
                }
        )
    }

    /**
     * Returns a camera update that changes the zoom level around the given screen point.
     * @param  amount Amount to change the zoom level by.
     * @param  point  Screen point to zoom around.
     * @see .zoomBy
     */
    @JvmStatic
    fun zoomBy(amount: Float, point: Point): CameraUpdate {
        // The Point is android.graphics.Point, shared by both SDKs, so it is passed as is without
        // any wrapping.
        return withDependOfImpl(
                hms = {
                    CameraUpdate(HuaweiCameraUpdateFactory.zoomBy(amount, point))
                },
                gms = {
                    CameraUpdate(GoogleCameraUpdateFactory.zoomBy(amount, point))
                }
        )
    }

}
