/*
 * Polls a message endpoint every hour on an Rx interval, caches each response through BoardPref
 * and pushes its board to active listeners when the version exceeds the last accepted one. init
 * registers a listener, stores the client and package name, and starts polling once; these
 * lateinit fields must be set before getKeywordsData or any request runs. readyToShowBoard moves
 * listeners between the active and inactive lists and, when ready, replays the cached message.
 * acceptBoard records a version so that version and older ones stop being delivered.
 */
package pl.obsalix.rodo.dynamic

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pl.obsalix.rodo.RodoAppConnector
import pl.obsalix.rodo.dynamic.api.MessageApi
import pl.obsalix.rodo.dynamic.api.MessageService
import pl.obsalix.rodo.dynamic.pref.BoardPref
import java.util.concurrent.TimeUnit

/**
 * The first request fires at once.
 */
private const val initialRequestDelayInSecs = 0L
/**
 * 3600 seconds: one hour between requests, and also the wait before polling restarts after an
 * error.
 */
private const val periodRequestInSecs = 60L * 60

object DynamicDataManager {
    private val activeBoardListeners: MutableList<DynamicBoardListener> = mutableListOf()
    private val inactiveBoardListeners: MutableList<DynamicBoardListener> = mutableListOf()

    /**
     * Non-null once polling has started, so init starts polling only on the first call.
     */
    private var disposable: Disposable? = null
    private lateinit var parentAppPackageName: String
    private lateinit var rodoClient: RodoAppConnector.RodoClient

    /**
     * Listeners added here are never removed; calling again adds a duplicate and overwrites the
     * client and package name. Polling starts on the first call, once the client and package name
     * are set.
     */
    fun init(dynamicBoardListener: DynamicBoardListener, parentAppPackageName: String, rodoClient: RodoAppConnector.RodoClient) {
        activeBoardListeners.add(dynamicBoardListener)
        this.parentAppPackageName = parentAppPackageName
        this.rodoClient = rodoClient
        if (disposable == null) startRetrieving()
    }

    fun acceptBoard(boardData: BoardData) {
        BoardPref.saveAcceptedBoardDataId(boardData.version)
    }

    /**
     * Calling with true twice replays the cached message to active listeners again.
     */
    fun readyToShowBoard(ready: Boolean) {
        if (ready) {
            activeBoardListeners.addAll(inactiveBoardListeners)
            inactiveBoardListeners.clear()

            BoardPref.getDynamicMessageData()?.let {
                notifyActiveListeners(it)
            }
        } else {
            inactiveBoardListeners.addAll(activeBoardListeners)
            activeBoardListeners.clear()
        }
    }

    fun getKeywordsData(): KeywordsData = BoardPref.getKeywordsData(rodoClient.defaultKeywordsData)

    fun currentBoardDataOnDemand(): BoardData? {
        return BoardPref.getDynamicMessageData()?.boardData
    }

    private fun doOnSuccess(messageData: DynamicMessageData) {
        BoardPref.saveDynamicMessageData(messageData)
        notifyActiveListeners(messageData)
    }

    private fun doOnError(error: Throwable) {
        Log.d(DynamicDataManager::class.java.simpleName, "dynamic message error: $error")

        // The failed stream has terminated, so polling is restarted after one period
        retrieve(periodRequestInSecs)
    }

    private fun startRetrieving() {
        retrieve(initialRequestDelayInSecs)
    }

    /**
     * Uses the path-chunk endpoint when the client supplies one, otherwise the plain endpoint; the
     * locale falls back to "pl".
     */
    private fun getMessage(): Single<DynamicMessageData> {
        val messageApi = MessageService.getInstance().create(MessageApi::class.java)
        val locale = RodoAppConnector.INSTANCE.getLocale() ?: "pl"
        return rodoClient.pathChunk?.let { pathChunk ->
            messageApi.getMessageWithPathChunk(pathChunk, locale, "2.0.4", parentAppPackageName)
        } ?: messageApi.getMessage(locale, "2.0.4", parentAppPackageName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * interval emits after delayInSecs and then every hour; each tick fetches one message, and any
     * failed request ends the whole stream.
     */
    private fun retrieve(delayInSecs: Long) {
        disposable = Observable
            .interval(delayInSecs, periodRequestInSecs, TimeUnit.SECONDS)
            .flatMapSingle { getMessage() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ doOnSuccess(it) }, { doOnError(it) })
    }

    private fun notifyActiveListeners(messageData: DynamicMessageData) {
        val boardData = messageData.boardData

        // Example: with accepted version 3, a fetched version 4 notifies listeners, while version
        // 3 or lower is ignored.
        if (boardData.version > BoardPref.getAcceptedBoardDataId()) {
            activeBoardListeners.forEach {
                it.update(boardData)
            }
        }
    }
}
