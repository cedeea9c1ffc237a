/*
 * Runs EzPushCore against a ServerSocket on loopback and plays the server side by hand: accept,
 * read the first line, write lines or close. Each callback becomes a line of text in a
 * QueueListener. next() waits up to five seconds for that text, so a missing callback fails as a
 * null mismatch rather than hanging. The tests pin the event numbers: 1 after connecting, 2 when
 * the connection ends from either side, and 3 when nothing is listening.
 */
package com.dorrelix.push

import com.dorrelix.push.core.EzPushCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EzPushCoreTest {
    /**
     * Port 0 picks a free port. soTimeout makes accept throw after five seconds if no client
     * connects.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
    private val core = EzPushCore()
    private val listener = QueueListener()

    private fun next(of: QueueListener = listener) = of.calls.poll(5, TimeUnit.SECONDS)

    private fun turnOn(log: Boolean = false) {
        // init runs on every call, which lets logsOnlyWhenEnabled re-init the same core with
        // logging off.
        core.init(RuntimeEnvironment.getApplication(), PushOptions("127.0.0.1", server.localPort, log))
        core.registerReceiverListener(listener)
        core.turnOnPush()
    }

    @After
    fun tearDown() {
        // This runs even when the test has already turned push off or closed the server; closing a
        // closed ServerSocket has no effect.
        core.turnOffPush()
        server.close()
    }

    @Test
    fun pushesReachTheListenerUntilTurnOffPush() {
        turnOn()
        val client = server.accept()
        val input = client.getInputStream().bufferedReader()
        // The first line carries PushOptions' app type, user id, phone id and session, separated
        // by spaces.
        assertEquals("app user phone session", input.readLine())
        // Two newline-ended messages arrive as two LONG_LINK_PUSH callbacks, in order, without the
        // newline.
        client.getOutputStream().write("{}\n[]\n".toByteArray())
        for (call in listOf("event 1", "LONG_LINK_PUSH {}", "LONG_LINK_PUSH []")) assertEquals(call, next())
        core.turnOffPush()
        assertEquals("event 2", next())
        // null means the client has closed its side after turnOffPush.
        assertNull(input.readLine())
    }

    @Test
    fun removedListenerGetsNothingMoreAndOneRegisteredTwiceGetsEachCallOnce() {
        val removed = QueueListener()
        core.registerReceiverListener(removed)
        core.registerReceiverListener(listener)
        // turnOn registers listener a second time, yet event 1 reaches it only once.
        turnOn()
        val client = server.accept()
        assertEquals("event 1", next(removed))
        assertEquals("event 1", next())
        core.removeReceiverListener(removed)
        client.getOutputStream().write("m\n".toByteArray())
        assertEquals("LONG_LINK_PUSH m", next())
        core.turnOffPush()
        // After removal, removed gets nothing and listener only gets event 2, so exactly one line
        // remains across both queues.
        assertEquals(listOf("event 2"), listener.calls.toList() + removed.calls)
    }

    @Test
    fun logsOnlyWhenEnabled() {
        turnOn(true)
        server.accept().close()
        // With logging on, log lines precede each event: connected before 1, closed before 2.
        for (call in listOf("log connected", "event 1", "log closed", "event 2")) assertEquals(call, next())
        core.turnOffPush()
        turnOn()
        server.accept().close()
        // With logging off, the same connect and close yields only the two events.
        assertEquals(listOf("event 1", "event 2"), listOf(next(), next()))
    }

    @Test
    fun noServerGivesEvent3() {
        // With the server closed, nothing listens on the port and the connect fails.
        server.close()
        turnOn()
        assertEquals("event 3", next())
    }
}
