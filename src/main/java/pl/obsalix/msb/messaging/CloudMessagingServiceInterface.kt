/*
 * Contract for a push-messaging backend covering topic subscription and token handling; subscribe,
 * unsubscribe and getToken report outcomes through callbacks, while deleteToken takes none.
 */
package pl.obsalix.msb.messaging

import android.content.Context

interface CloudMessagingServiceInterface {
    fun subscribeToTopic(ctx: Context, topic: String, onSuccess: () -> Unit, onError: (Exception)->Unit)
    fun unsubscribeFromTopic(ctx: Context, topic: String, onSuccess: ()-> Unit, onError: (Exception)-> Unit)
    fun deleteToken(ctx: Context)
    fun getToken(ctx: Context, onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
}
