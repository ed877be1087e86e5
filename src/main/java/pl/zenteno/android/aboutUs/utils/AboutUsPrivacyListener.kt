package pl.zenteno.android.aboutUs.utils

/**
 * Implemented by the activity hosting AboutUsFragment; called when the privacy link is clicked.
 */
interface AboutUsPrivacyListener {
    /**
     * Takes no arguments, so the host decides what to show.
     */
    fun onPrivacyClick()
}
