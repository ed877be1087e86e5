package pl.obsalix.rodo.dynamic.api

import pl.obsalix.rodo.UrlManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit instance of the message API. Its address is the system property rodo.message.url,
 * by default the privacy portal.
 */
object MessageService {

    /**
     * Built on first use, so setting rodo.message.url after that has no effect. Retrofit rejects a
     * base URL that does not end in "/".
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("rodo.message.url", UrlManager.PRIVACY_URL_BASE))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getInstance(): Retrofit = retrofit
}
