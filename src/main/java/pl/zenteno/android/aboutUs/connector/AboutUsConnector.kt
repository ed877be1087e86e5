/*
 * Gives callers one static entry point that builds the about-us fragment from the passed options
 * and company keywords.
 */
package pl.zenteno.android.aboutUs.connector

import pl.zenteno.android.aboutUs.ui.AboutUsFragment

object AboutUsConnector {

    const val TAG = "AboutUsConnector->"

    @JvmStatic
    fun getFragment(options: AboutUsOptions, companyKeywords: CompanyKeywords) = AboutUsFragment.newInstance(options, companyKeywords)

}
