/*
 * Supplies the fixed IPushOptions and the queueing listener used by EzPushCoreTest. It also has a
 * manual run that connects EzPushCore to the host and port given by the push.host and push.port
 * system properties and prints every callback. PushOptions fixes the app, user, phone and session
 * strings and takes the host, port and log flag from its constructor.
 */
package com.dorrelix.push

import com.dorrelix.push.core.EzPushCore
import com.dorrelix.push.core.IPushOptions
import com.dorrelix.push.receiver.DorreLixPushReceiverInfo
import com.dorrelix.push.receiver.EzMsgReceiverListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue

class PushOptions(val host: String, val port: Int, val log: Boolean) : IPushOptions {
    override fun getUserId() = "user"
    override fun getAppType() = "app"
    override fun getSession() = "session"
    override fun getServerAddress() = host
    override fun getServerPort() = port
    override fun getPhoneId() = "phone"
    override fun getConfigPath() = null
    override fun isEnableLog() = log
}

/** Queues each callback as a line of text. */
class QueueListener : EzMsgReceiverListener {
    /**
     * A blocking queue, because callbacks may come on a thread other than the test's, which waits
     * on them with poll or take.
     */
    val calls = LinkedBlockingQueue<String>()
    override fun onLogReceiver(log: String) { calls.add("log $log") }
    /**
     * Tokens are dropped, so no queued line comes from this callback.
     */
    override fun onNewTokenReceiver(token: String) {}
    override fun onEventReceiver(status: Int) { calls.add("event $status") }
    override fun onEzPushReceiver(ezPushReceiverInfo: DorreLixPushReceiverInfo) {
        calls.add("${ezPushReceiverInfo.pushType} ${ezPushReceiverInfo.message}")
    }
}

/** The library's example, a caller app's part: `mvn test -Dtest=PushExample` (README). */
@RunWith(RobolectricTestRunner::class)
class PushExample {
    @Test
    fun run() {
        val push = EzPushCore()
        val host = System.getProperty("push.host", "127.0.0.1")
        // The port is 8666 when push.port is unset or not a number, and logging is always on here.
        push.init(RuntimeEnvironment.getApplication(), PushOptions(host, Integer.getInteger("push.port", 8666), true))
        val listener = QueueListener()
        push.registerReceiverListener(listener)
        push.turnOnPush()
        do {
            // take waits without limit, so the loop ends only once event 2 or event 3 is queued.
            val call = listener.calls.take()
            println(call)
        } while (call != "event 2" && call != "event 3")
        push.turnOffPush()
    }
}
