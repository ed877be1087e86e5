/*
 * Hosts a Google or Huawei map inside one fragment, picking the hms or gms branch at each step.
 * newInstance stores the provider's map options in the arguments, and onCreateView reads them back
 * to build the matching provider SupportMapFragment as a child. That child is kept in mapFragment,
 * and getMapAsync and the ambient calls are forwarded to it. Callers should use those methods only
 * after onCreateView has run.
 */
package pl.obsalix.msb.maps

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.huawei.hms.maps.HuaweiMapOptions

import pl.obsalix.msb.R
import pl.obsalix.msb.core.runDependOfImpl
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.maps.OnMapReadyCallback.Companion.gInstance
import pl.obsalix.msb.maps.OnMapReadyCallback.Companion.hInstance

class MapFragment : Fragment() {

    /**
     * Stays null until onCreateView runs, so getMapAsync, onEnterAmbient and onExitAmbient called
     * earlier do nothing.
     */
    private var mapFragment: Fragment? = null

    companion object {

        fun newInstance(): MapFragment {
            return MapFragment()
        }

        /**
         * Each branch writes its own key, and onCreateView must read the same key for the options
         * to reach the map.
         */
        fun newInstance(mapOptions: MapOptions): MapFragment {
            val fragment = MapFragment()
            val bundle = Bundle()
            runDependOfImpl(
                hms = { bundle.putParcelable("HuaweiMapOptions", mapOptions.hInstance) },
                gms = { bundle.putParcelable("MapOptions", mapOptions.gInstance) }
            )
            fragment.arguments = bundle
            return fragment
        }

    }

    fun getMapAsync(onMapReadyCallback: OnMapReadyCallback) {
        runDependOfImpl(
            hms = { mapFragment?.getHInstance()?.getMapAsync(onMapReadyCallback.hInstance) },
            gms = { mapFragment?.getGInstance()?.getMapAsync(onMapReadyCallback.gInstance) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.msb_map_fragment, container, false)
        mapFragment = withDependOfImpl(
            hms = {
                val options = (if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getParcelable("HuaweiMapOptions", HuaweiMapOptions::class.java)
                } else {
                    @Suppress("deprecation")
                    arguments?.getParcelable("HuaweiMapOptions")
                }) as HuaweiMapOptions?
                com.huawei.hms.maps.SupportMapFragment.newInstance(options)
            },
            gms = {
                val options = (if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getParcelable("MapOptions", GoogleMapOptions::class.java)
                } else {
                    @Suppress("deprecation")
                    arguments?.getParcelable("MapOptions")
                }) as GoogleMapOptions?
                SupportMapFragment.newInstance(options)
            }
        )
        // replace keeps a single map child in mp_container even when the view is created again.
        childFragmentManager.beginTransaction().replace(R.id.mp_container, mapFragment!!).commit()
        return view
    }

    fun onEnterAmbient(bundle: Bundle) {
        runDependOfImpl(
            hms = { mapFragment?.getHInstance()?.onEnterAmbient(bundle) },
            gms = { mapFragment?.getGInstance()?.onEnterAmbient(bundle) }
        )
    }

    fun onExitAmbient() {
        runDependOfImpl(
            hms = { mapFragment?.getHInstance()?.onExitAmbient() },
            gms = { mapFragment?.getGInstance()?.onExitAmbient() }
        )
    }

    /**
     * The cast holds only because the same branch that created mapFragment is taken here.
     */
    private fun Fragment.getHInstance() = this as com.huawei.hms.maps.SupportMapFragment

    private fun Fragment.getGInstance() = this as SupportMapFragment

}
