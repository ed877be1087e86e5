/*
 * Gson-mapped response envelope holding a status, a code and the message payload.
 */
package pl.obsalix.rodo.dynamic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicMessageData(
    @SerializedName("status") val status: String,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Data
) : Parcelable {
    /**
     * Rebuilt on each access from the payload's version, URL and timestamp.
     */
    val boardData get() = BoardData(data.version, data.url, data.timestamp)
}
