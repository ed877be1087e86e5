package com.zennedor.filemanager.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment helpers for the app's activities.
 */
object ActivityUtils {

    /**
     * Puts the fragment into the container frameId, replacing what it held.
     */
    @JvmStatic
    fun replaceFragmentInActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
        fragmentManager.beginTransaction().replace(frameId, fragment).commit()
    }
}
