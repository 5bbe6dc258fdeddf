/*
 * Tests SendElement and UndeliveredSendElement by suspending a real coroutine and acting on its
 * continuation. r records how that coroutine ends.
 */
package app.channel

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.*

class ChannelTest {
    private var r: Result<Unit>? = null
    private fun <S> suspended(ctx: CoroutineContext = EmptyCoroutineContext, mk: (CancellableContinuation<Unit>) -> S): S {
        var s: S? = null
        // The coroutine suspends at once, and mk wraps its CancellableContinuation, so the element
        // under test controls when and how it resumes.
        suspend { suspendCancellableCoroutine<Unit> { s = mk(it) } }.startCoroutine(Continuation(ctx) { r = it })
        return s!!
    }

    // L3 SendElement resumes its sender once; closed → sender gets the closed exception
    @Test fun sendElement() {
        val e = suspended { SendElement(5, it) }
        // The first tryResumeSend claims the sender and returns RESUME_TOKEN, and a second claim
        // gets null. The sender still waits until completeResumeSend, which is why r stays null in
        // between.
        assertSame(RESUME_TOKEN, e.tryResumeSend(null))
        assertNull(e.tryResumeSend(null))
        assertNull(r)
        e.completeResumeSend()
        assertEquals(Result.success(Unit), r)
        suspended { SendElement(5, it) }.resumeSendClosed(Closed<Any>(null))
        assertTrue(r!!.exceptionOrNull() is ClosedSendChannelException)
    }

    // L3 UndeliveredSendElement reports once on successful removal only; callback errors go to the context
    @Test fun undelivered() {
        val got = mutableListOf<Int>()
        val e = suspended { UndeliveredSendElement(5, it) { x -> got += x } }
        // An element that was never linked into a list cannot be removed, and the callback must
        // not fire.
        assertFalse(e.remove())
        LockFreeLinkedListHead().addLast(e)
        // Only the first successful remove calls the callback, so got holds 5 exactly once.
        assertEquals(listOf(true, false), listOf(e.remove(), e.remove()))
        assertEquals(listOf(5), got)
        var h: Throwable? = null
        // A throwing callback must not escape remove. It reaches the context's
        // CoroutineExceptionHandler wrapped, which is why the test checks h.cause.
        val f = suspended(CoroutineExceptionHandler { _, t -> h = t }) { UndeliveredSendElement(6, it) { error("cb") } }
        LockFreeLinkedListHead().addLast(f)
        assertTrue(f.remove())
        assertEquals("cb", h?.cause?.message)
    }
}
