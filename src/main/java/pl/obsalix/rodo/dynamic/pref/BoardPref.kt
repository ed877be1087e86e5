/*
 * Persists the last fetched dynamic message as JSON and an accepted board id through Kotpref. It
 * returns the stored message as a copy, or its keywords with a fallback.
 */
package pl.obsalix.rodo.dynamic.pref

import android.util.Log
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonNullablePref
import com.chibatching.kotpref.gsonpref.gson
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pl.obsalix.rodo.dynamic.DynamicMessageData
import pl.obsalix.rodo.dynamic.KeywordsData

object BoardPref : KotprefModel() {

    /**
     * Gson must be set on Kotpref before the gson-backed preference below is read or written.
     */
    init {
        Kotpref.gson = Gson()
    }

    private var prefDynamicMessageData by gsonNullablePref<DynamicMessageData>(key = "sDynamicMessageData")
    private var prefBoardDataAcceptedId by intPref(key = "sDynamicBoardDataAcceptedId")


    fun getDynamicMessageData() : DynamicMessageData? {
        return prefDynamicMessageData?.copy()
    }

    /**
     * Returns default when no message is stored or when the message lacks data or keywords.
     */
    fun getKeywordsData(default: KeywordsData) = prefDynamicMessageData?.data?.keywords ?: default

    fun saveDynamicMessageData(messageData: DynamicMessageData) {
        Log.d(BoardPref::class.java.simpleName, "dynamic message data: ${messageData}")
        prefDynamicMessageData = messageData
    }

    fun saveAcceptedBoardDataId(id: Int) {
        prefBoardDataAcceptedId = id
    }

    fun getAcceptedBoardDataId() = prefBoardDataAcceptedId
}
