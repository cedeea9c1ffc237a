/*
 * Relays callbacks from the EzLongLink singleton to a set of EzMsgReceiverListener objects.
 * initialize sets this object as the singleton's callback listener and passes the IPushOptions
 * values to it, and turnOnPush and turnOffPush start and stop it. Each log, data or event callback
 * then goes to every registered listener.
 */
package com.dorrelix.push.client

import android.content.Context
import com.dorrelix.push.DorreLixPushType
import com.dorrelix.push.core.IPushOptions
import com.dorrelix.push.receiver.DorreLixPushReceiverInfo
import com.dorrelix.push.receiver.EzMsgReceiverListener
import com.oblatix.longlink.EzLongLink
import java.util.concurrent.CopyOnWriteArrayList

/** Joins EzPushCore to the native long link, which calls back on a thread of its own. */
class LongLinkPushClient : EzLongLink.EzLongLinkCallbackListener {
    /**
     * Each forEach walks a snapshot, so a listener can be added or removed while the callback
     * thread is dispatching. A listener removed mid-dispatch still gets that one call.
     */
    private val receiverListeners = CopyOnWriteArrayList<EzMsgReceiverListener>()

    fun initialize(context: Context, iPushOptions: IPushOptions) = with(iPushOptions) {
        // The listener is set before initliaze, so the singleton already has it once it is
        // initialised.
        EzLongLink.getInstance().setEzLongLinkCallbackListener(this@LongLinkPushClient)
        // The log flag goes over as an int: 1 when isEnableLog() is true, otherwise 0.
        EzLongLink.getInstance().initliaze(getServerAddress(), getServerPort(), getAppType(), getUserId(),
            getPhoneId(), getSession(), getConfigPath(), if (isEnableLog()) 1 else 0)
    }

    fun turnOnPush() = EzLongLink.getInstance().start()

    fun turnOffPush() = EzLongLink.getInstance().stop()

    fun registerReceiverListener(msgReceiverListener: EzMsgReceiverListener) {
        // addIfAbsent compares by equals, so a listener registered twice is still called once per
        // callback.
        receiverListeners.addIfAbsent(msgReceiverListener)
    }

    fun removeReceiverListener(msgReceiverListener: EzMsgReceiverListener) {
        receiverListeners.remove(msgReceiverListener)
    }

    override fun logCallback(log: String) = receiverListeners.forEach { it.onLogReceiver(log) }

    override fun dataCallback(jsonData: String) {
        // One info object per data callback, tagged LONG_LINK_PUSH with the raw JSON text, is
        // shared by all listeners.
        val info = DorreLixPushReceiverInfo(DorreLixPushType.LONG_LINK_PUSH, jsonData)
        receiverListeners.forEach { it.onEzPushReceiver(info) }
    }

    override fun eventCallback(eventState: Int) = receiverListeners.forEach { it.onEventReceiver(eventState) }
}
