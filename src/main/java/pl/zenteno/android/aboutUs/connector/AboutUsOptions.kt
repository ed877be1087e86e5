/*
 * Holds the app name, version and display flags for the about-us screen, and is Parcelable so it
 * can be stored in a Bundle.
 */
package pl.zenteno.android.aboutUs.connector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AboutUsOptions @JvmOverloads constructor(
    val appName : String,
    val appVersionName : String,
    val appVersionCode : Int,
    val isMultilanguage : Boolean = true,
    val logoWhite : Boolean = false,
    val content_part3 : String = "",
    val legal_issues_content_part2 : String = "",
    val isPrePublicVersion : Boolean = false,
    val isBetaVersion : Boolean = false,
) : Parcelable
