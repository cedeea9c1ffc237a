/*
 * Callbacks registered through EzPushCore for logs, new tokens, integer status events and received
 * push messages.
 */
package com.dorrelix.push.receiver

interface EzMsgReceiverListener {

    fun onLogReceiver(log: String)

    fun onNewTokenReceiver(token: String)

    fun onEventReceiver(status: Int)

    fun onEzPushReceiver(ezPushReceiverInfo: DorreLixPushReceiverInfo)
}
