/*
 * Declares Retrofit endpoints that each fetch a DynamicMessageData as an RxJava Single. The
 * locale, library version and app name are filled into comma-separated path segments, and the
 * platform is fixed to android.
 */
package pl.obsalix.rodo.dynamic.api

import io.reactivex.Single
import pl.obsalix.rodo.dynamic.DynamicMessageData
import retrofit2.http.GET
import retrofit2.http.Path

interface MessageApi {

    /**
     * The leading slash resolves the path from the base URL's host.
     */
    @GET("/api/message,lang,{locale},rodoLibVersion,{libVersionId},appName,{appName},appPlatform,android")
    fun getMessage(@Path("locale") locale: String,
                   @Path("libVersionId") rodoLibVersion: String,
                   @Path("appName") appName: String) : Single<DynamicMessageData>

    /**
     * Same request under an extra first segment; the chunk is URL-encoded, so a slash inside it is
     * escaped.
     */
    @GET("/api/{urlPathChunk}/message,lang,{locale},rodoLibVersion,{libVersionId},appName,{appName},appPlatform,android")
    fun getMessageWithPathChunk(@Path("urlPathChunk") urlPathChunk: String,
                                @Path("locale") locale: String,
                                @Path("libVersionId") rodoLibVersion: String,
                                @Path("appName") appName: String) : Single<DynamicMessageData>
}
