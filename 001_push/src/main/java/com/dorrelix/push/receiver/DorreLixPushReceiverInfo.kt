package com.dorrelix.push.receiver

import com.dorrelix.push.DorreLixPushType

/**
 * One received push: the channel it came through and its message text as it arrived.
 */
data class DorreLixPushReceiverInfo(val pushType: DorreLixPushType, val message: String)
