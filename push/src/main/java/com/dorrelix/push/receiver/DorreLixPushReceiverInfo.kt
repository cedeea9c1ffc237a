package com.dorrelix.push.receiver

import com.dorrelix.push.DorreLixPushType

/** One received push: its channel and its message as it arrived. */
data class DorreLixPushReceiverInfo(val pushType: DorreLixPushType, val message: String)
