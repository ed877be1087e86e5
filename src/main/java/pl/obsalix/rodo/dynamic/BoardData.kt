/*
 * Parcelable board record with version, URL and timestamp; its version is compared against the
 * last accepted one.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoardData(
    @SerializedName("version") val version: Int,
    @SerializedName("url") val url: String,
    @SerializedName("timestamp") val timestamp: Long
): Parcelable
