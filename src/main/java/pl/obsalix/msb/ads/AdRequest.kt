/*
 * Builds an ad request for either HMS (AdParam) or Google Ad Manager (AdManagerAdRequest) behind
 * one fluent builder. Each setter takes the current SDK builder, applies the call for the chosen
 * SDK and wraps the returned builder in a new Builder. build() wraps the finished SDK request in
 * an AdRequest, whose instance AdInterstitial.load hands to the SDK.
 */
package pl.obsalix.msb.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.huawei.hms.ads.AdParam

import pl.obsalix.msb.core.ServiceInstance
import pl.obsalix.msb.core.withDependOfImpl

import timber.log.Timber

class AdRequest private constructor(adRequest: Any) : ServiceInstance(adRequest) {
    class Builder private constructor(builder: Any) : ServiceInstance(builder) {
        /**
         * The public constructor picks the SDK builder; the private one only rewraps results.
         */
        constructor() : this(withDependOfImpl({ AdParam.Builder() }, { AdManagerAdRequest.Builder() }))

        /**
         * HMS has no equivalent here, so the same AdParam.Builder is rewrapped unchanged;
         * setPublisherProvidedId does the same.
         */
        fun addCategoryExclusion(value: String): Builder = Builder(
            withDependOfImpl(
                { getInstance<AdParam.Builder>() },
                { getInstance<AdManagerAdRequest.Builder>().addCategoryExclusion(value) }
            )
        )

        /**
         * Takes the key and value from CustomTargeting; on HMS it only logs and keeps the builder
         * as it is.
         */
        fun addCustomTargeting(customTargeting: CustomTargeting): Builder = Builder(
            withDependOfImpl(
                {
                    Timber.d("HMS doesn't support custom targeting")
                    getInstance<AdParam.Builder>()
                },
                { getInstance<AdManagerAdRequest.Builder>().addCustomTargeting(customTargeting.key, customTargeting.value) }
            )
        )
        fun addKeyword(keyword:String): Builder = Builder(
            withDependOfImpl(
                {
                    Timber.d("Deprecated. Now HMS doesn't support keyword")
                    getInstance<AdParam.Builder>()
                },
                { getInstance<AdManagerAdRequest.Builder>().addKeyword(keyword) }
            )
        )

        /**
         * For example, Builder().setContentUrl(u).build() on the Google path yields an
         * AdManagerAdRequest with content URL u; on HMS, setTargetingContentUrl(u) is applied to
         * AdParam instead.
         */
        fun build(): AdRequest = AdRequest(
            withDependOfImpl(
                { getInstance<AdParam.Builder>().build() },
                { getInstance<AdManagerAdRequest.Builder>().build()} ))

        fun setContentUrl(value: String): Builder = Builder(
            withDependOfImpl(
                { getInstance<AdParam.Builder>().setTargetingContentUrl(value) },
                { getInstance<AdManagerAdRequest.Builder>().setContentUrl(value) }
            )
        )

        fun setPublisherProvidedId(value: String): Builder = Builder(
            withDependOfImpl(
                { getInstance<AdParam.Builder>() },
                { getInstance<AdManagerAdRequest.Builder>().setPublisherProvidedId(value) }
        )
        )

        /**
         * The request agent maps to the HMS request origin.
         */
        fun setRequestAgent(value: String): Builder = Builder(
            withDependOfImpl(
                { getInstance<AdParam.Builder>().setRequestOrigin(value) },
                { getInstance<AdManagerAdRequest.Builder>().setRequestAgent(value) }
            )
        )
    }
}
