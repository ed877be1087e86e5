/*
 * Collects RODO connector settings through a fluent Builder whose setters return the same builder,
 * and build() turns them into RodoAppConnectorParams. A traffic listener and a colour are required
 * and are checked only in build(). The agreement listener may stay null. rodoState and rodoClient
 * keep their defaults unless set, and remain mutable on the built object.
 */
package pl.obsalix.rodo

import androidx.annotation.ColorRes

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class RodoAppConnectorParams private constructor(
    val rodoTrafficListener: RodoTrafficListener,
    @param:ColorRes val rodoColor: Int,
    var rodoState: RodoAppConnector.RodoState,
    var rodoClient: RodoAppConnector.RodoClient,
    val allowEnglishLocale: Boolean,
    val agreementChangeListener: AgreementChangeListener?,
) {

    class Builder @JvmOverloads constructor(
        private var rodoTrafficListener: RodoTrafficListener? = null,
        @param:ColorRes private var rodoColor: Int? = null,
        private var rodoState: RodoAppConnector.RodoState = RodoAppConnector.RodoState.PARTNERS_ANALYTICS,
        private var rodoClient: RodoAppConnector.RodoClient = RodoAppConnector.RodoClient.OBSALIX,
        private var allowEnglishLocale: Boolean = false,
        private var agreementChangeListener: AgreementChangeListener? = null,
    ) {

        /**
         * Required
         */
        fun rodoTrafficListener(value: RodoTrafficListener): Builder = apply {
            rodoTrafficListener = value
        }

        /**
         * Required
         *
         * Defines rodo accept string color
         */
        fun rodoColor(value: Int): Builder = apply {
            // Expects a colour resource id, not an ARGB value.
            rodoColor = value
        }

        /**
         * default: PARTNERS_ANALYTICS
         *
         * Defines types of text
         */
        fun rodoState(value: RodoAppConnector.RodoState): Builder = apply {
            rodoState = value
        }

        /**
         * default: OBSALIX
         *
         * Defines  client specific texts
         */
        fun rodoClient(value: RodoAppConnector.RodoClient): Builder = apply {
            rodoClient = value
        }

        /**
         * default: false
         *
         * Defines if english locale is allowed
         */
        fun allowEnglishLocale(value: Boolean): Builder = apply {
            allowEnglishLocale = value
        }

        /**
         * Required for listening on rodo agreement
         */
        fun agreementChangeListener(value: AgreementChangeListener): Builder = apply {
            agreementChangeListener = value
        }

        /**
         * For example, Builder().rodoColor(id).build() throws UninitializedFieldException naming
         * rodoTrafficListener, because that value is still null. The traffic listener is checked
         * before the colour, so if both are missing the traffic listener is the one reported.
         */
        @Suppress("ComplexMethod")
        fun build() = RodoAppConnectorParams(
            rodoTrafficListener = rodoTrafficListener ?: throw UninitializedFieldException("call a rodoTrafficListener function on the builder"),
            rodoColor = rodoColor ?: throw UninitializedFieldException("call a rodoColor function on the builder"),
            rodoState = rodoState,
            rodoClient = rodoClient,
            allowEnglishLocale = allowEnglishLocale,
            agreementChangeListener = agreementChangeListener,
        )
    }
}
