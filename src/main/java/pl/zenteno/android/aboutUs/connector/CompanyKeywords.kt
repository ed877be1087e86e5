/*
 * Carries company identity strings into the about-us screen as a Parcelable value.
 */
package pl.zenteno.android.aboutUs.connector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyKeywords @JvmOverloads constructor(
    val companyName : String = "Example Company Ltd.",
    val companyAddress : String = "Example Street 1, 00-000 Example City",
    val companyKrs : String = "0000000000",
    val companyNip : String = "000-000-00-00",
) : Parcelable
