/*
 * Wraps three analytics SDKs, IWA, Gemius audience and Firebase Analytics, behind static helpers
 * that activities call from their lifecycle methods. Page views and events go to IWA, with an
 * optional matching Firebase event. The app-state calls forward an activity's hashCode to IWA so
 * that its create, resume and pause can be paired. sendGemiusRequest fires a Gemius partial page
 * view.
 */
package com.zennedor.filemanager.utils

import android.content.Context
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.google.firebase.analytics.FirebaseAnalytics
import pl.obsalix.iwamobilesdk.IWA

class TrafficUtils {
    companion object {

        /**
         * Only the page name is recorded; every other IWA.onPageView argument is null and the
         * final flag is false.
         */
        @JvmStatic
        fun onPageView(context: Context, pageNameIwa: String) {
            IWA.onPageView(
                pageNameIwa,
                null,
                null,
                null,
                null,
                null,
                false)
        }

        /**
         * The three labels always go to IWA. Firebase gets a parameterless event only when
         * firebaseEvent is neither null nor blank. For example, AboutAppActivity's back press logs
         * "klik_powrot" in both places.
         */
        @JvmStatic
        fun iwaOnEvent(
            context: Context,
            category_ec1: String?,
            action_ec2: String?,
            label_ec3: String?,
            firebaseEvent: String?
        ) {
            IWA.onEvent(category_ec1, action_ec2, label_ec3)
            if (!firebaseEvent.isNullOrBlank()) {
                FirebaseAnalytics.getInstance(context).logEvent(firebaseEvent, null)
            }
        }

        @JvmStatic
        fun iwaOnResumeInit(hashCode: Int) {
            IWA.appState.notifyResume(hashCode)
        }

        @JvmStatic
        fun iwaOnPauseInit(hashCode: Int) {
            IWA.appState.notifyPause(hashCode)
        }

        @JvmStatic
        fun iwaNotifyCreate(hashCode: Int) {
            IWA.appState.notifyCreate(hashCode)
        }

        @JvmStatic
        fun iwaOnEndPageView() {
            IWA.onEndPageView()
        }

        @JvmStatic
        fun sendGemiusRequest(context: Context) {
            // Each call builds a new AudienceEvent, types it PARTIAL_PAGEVIEW and sends it at
            // once.
            val event = AudienceEvent(context)
            event.eventType = BaseEvent.EventType.PARTIAL_PAGEVIEW
            event.sendEvent()
        }
    }
}
