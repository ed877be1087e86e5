/*
 * Holds four company strings that are read from JSON by their serialized names and can be passed
 * between Android components as a Parcelable.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class KeywordsData(
    @SerializedName("companyName") val companyName: String,
    @SerializedName("companyAddress") val companyAddress: String,
    @SerializedName("companyKrs") val companyKrs: String,
    @SerializedName("companyNip") val companyNip: String
) : Parcelable
