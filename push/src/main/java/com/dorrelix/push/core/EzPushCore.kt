/*
 * Wraps a single LongLinkPushClient and forwards setup, push on/off and listener registration to
 * it. init passes the Android context and options straight to the client. Only the on/off calls
 * are guarded: any exception is caught and its stack trace printed.
 */
package com.dorrelix.push.core

import android.content.Context
import com.dorrelix.push.client.LongLinkPushClient
import com.dorrelix.push.receiver.EzMsgReceiverListener

class EzPushCore {
    private var longPushClient = LongLinkPushClient()
    private var iPushOptions: IPushOptions? = null

    fun init(context: Context, iPushOptions: IPushOptions) {
        this.iPushOptions = iPushOptions
        longPushClient.initialize(context, iPushOptions)
    }

    fun turnOnPush() {
        // Callers never see a failure here; the exception is printed and the call simply returns.
        try {
            longPushClient.turnOnPush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun turnOffPush() {
        try {
            longPushClient.turnOffPush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same listener object must be passed to removeReceiverListener to detach it later.
     */
    fun registerReceiverListener(msgReceiverListener : EzMsgReceiverListener) {
        longPushClient.registerReceiverListener(msgReceiverListener)
    }

    fun removeReceiverListener(msgReceiverListener : EzMsgReceiverListener) {
        longPushClient.removeReceiverListener(msgReceiverListener)
    }
}
