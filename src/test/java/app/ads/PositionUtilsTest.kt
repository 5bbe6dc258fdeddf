/*
 * Unit tests for PositionUtils: its placement fields, the two-stage weighted pick, and small
 * reflection, map, capacity and coroutine helpers. The helpers are called directly, and internal
 * kotlinx.coroutines types are built by hand to reach each branch.
 */
package app.ads

import com.rallato.faster.bean.Position
import com.rallato.faster.bean.Positions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException
import kotlin.coroutines.*

class PositionUtilsTest {
    // Builds a Position from adv, ratio and type_ratio, leaving the other fields at their
    // defaults.
    private val p = { adv: String, r: Int?, t: Int -> Position(adv, r, t) }

    // L1 setPlacements: every field set, missing key → empty, tagged in place, fb from "702109"
    @Test fun setPlacements() {
        val a = p("g", 1, 1); val b = p("f", 1, 1)
        // "702101" and "702109" carry one position each. "x" is not a placement key, and its
        // Positions has a null list.
        PositionUtils.setPlacements(mapOf("702101" to Positions(listOf(a)), "702109" to Positions(listOf(b)), "x" to Positions()))
        val f = PositionUtils::class.java.fields.filter { it.name.startsWith("positions") }
        // Every public static field whose name starts with positions is found by reflection.
        // Adding or removing a placement field changes the expected count of 11.
        assertEquals(11, f.size)
        // drop(9) strips the "positions" prefix and leaves keys such as "702101" or "702109_fb".
        // The _fb field must receive the same list as 702109, and every other field must be empty.
        f.forEach { assertEquals(it.name, when (it.name.drop(9)) { "702101" -> listOf(a); "702109", "702109_fb" -> listOf(b); else -> emptyList() }, it.get(null)) }
        // placementId is written into the Position objects themselves, so the originals passed in
        // carry their keys afterwards.
        assertEquals("702101" to "702109", a.placementId to b.placementId)
    }

    // L1 two-stage pick: adv by first ratio (null = 0), then type_ratio; null/empty → null; zero total throws
    @Test fun pickWeighted() {
        val b2 = p("b", 0, 3)
        // Worked case: the first ratio seen per adv gives a null, read as 0, and b 5, so b always
        // wins. Within b, type_ratio 0 and 3 leave only b2, which is why the same object comes
        // back all 50 times.
        val l = listOf(p("a", null, 5), p("b", 5, 0), b2)
        repeat(50) { assertSame(b2, PositionUtils.pickWeightedPosition(l)) }
        listOf(null, emptyList<Position>()).forEach { assertNull(PositionUtils.pickWeightedPosition(it)) }
        // A lone adv with weight 0 makes a zero total, which throws instead of returning null.
        assertThrows(NoSuchElementException::class.java) { PositionUtils.pickWeightedPosition(listOf(p("a", null, 1))) }
        // With weights 2, 0 and 3, index 1 has zero weight and must never appear, while 300 draws
        // are enough to see both 0 and 2.
        assertEquals(setOf(0, 2), (1..300).map { PositionUtils.pickWeightedIndex(listOf(2, 0, 3)) }.toSet())
    }

    // L1 class helpers, construct, firstEntryAsMap, expandCapacity
    @Test fun helpers() = with(PositionUtils) {
        // Each primitive class must map to its boxed Java class, for example Int to
        // java.lang.Integer.
        listOf(Boolean::class, Char::class, Byte::class, Short::class, Int::class, Long::class, Float::class, Double::class)
            .forEach { assertEquals(it.javaObjectType, it.toWrapperClass()) }
        // The primitive void class maps to java.lang.Void, while a class that is not primitive,
        // such as String, comes back unchanged.
        assertEquals(Void::class.java, Void.TYPE.kotlin.toWrapperClass())
        assertEquals(String::class.java, String::class.toWrapperClass())
        // Int::class.java is the primitive int class, so getJavaClass must return that rather than
        // Integer.
        assertEquals(Int::class.java, Int::class.getJavaClass())
        // construct must give equal empty lists but a new instance on every call.
        PositionUtils().run { assertTrue(construct() == ArrayList<Any>() && construct() !== construct()) }
        // A linked map keeps insertion order, so key 2, not 1, is the first entry. The map
        // returned is read-only.
        val m = linkedMapOf(2 to "b", 1 to "a").firstEntryAsMap()
        assertEquals(mapOf(2 to "b"), m)
        assertThrows(UnsupportedOperationException::class.java) { (m as MutableMap)[3] = "c" }
        // An empty map has no first entry, so the call throws.
        assertThrows(NoSuchElementException::class.java) { emptyMap<Int, Int>().firstEntryAsMap() }
        // Worked values: -5 stays -5, 0 gives 1, 2 gives 3, 3 gives 5, 12 gives 17, and 1 shl 30
        // saturates at Int.MAX_VALUE.
        assertEquals(listOf(-5, 1, 3, 5, 17, Int.MAX_VALUE), listOf(-5, 0, 2, 3, 12, 1 shl 30).map { expandCapacity(it) })
    }

    // L1 runCoroutine: result to completion; a failing start goes to completion and is rethrown
    @Test fun runCoroutine() = with(PositionUtils) {
        var r: Result<Int>? = null
        val blk: suspend String.() -> Int = { length }
        // The receiver block runs with "abc", and its result, 3, must reach the completion
        // continuation.
        blk.runCoroutine("abc", Continuation(EmptyCoroutineContext) { r = it })
        assertEquals(Result.success(3), r)
        // This interceptor throws while the start wraps the continuation, so the start itself
        // fails before the block runs.
        val bad = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = throw IOException()
        }
        val e = assertThrows(IOException::class.java) { blk.runCoroutine("x", Continuation(bad) { r = it }) }
        // assertSame proves the completion got the very exception that was thrown, not a wrapper
        // around it.
        assertSame(e, r!!.exceptionOrNull())
    }

    // L1 unwrap / wrapResult / cancelChannel branches
    @Test fun resultsAndCancel() = with(PositionUtils) {
        val e = IOException()
        // CompletedExceptionally maps to failure, and any other state, null included, maps to
        // success.
        assertEquals(listOf(Result.failure(e), Result.success(null), Result.success(1)), listOf(CompletedExceptionally(e), null, 1).map { unwrap(it) })
        val h: (Throwable) -> Unit = {}
        assertEquals(1, Result.success<Any?>(1).wrapResult(null))
        // Without a handler, a success stays the plain value. With one, the value is paired with
        // the handler in CompletedWithCancellation, and a failure becomes CompletedExceptionally
        // with the same cause.
        assertEquals(CompletedWithCancellation(1, h), Result.success<Any?>(1).wrapResult(h))
        assertSame(e, (Result.failure<Any?>(e).wrapResult(h) as CompletedExceptionally).cause)
        // Cancels a one-slot channel with the given cause and returns the exception a receive then
        // reports.
        val cause = { c: Throwable? -> Channel<Int>(1).apply { cancelChannel(c) }.tryReceive().exceptionOrNull()!! }
        // A null cause gives a bare CancellationException, and a CancellationException cause is
        // used as it is. Any other error is wrapped under the message "Channel was consumed,
        // consumer had failed".
        assertTrue(cause(null).let { it is CancellationException && it.cause == null })
        CancellationException().let { assertSame(it, cause(it)) }
        assertTrue(cause(e).let { it is CancellationException && it.cause === e && it.message == "Channel was consumed, consumer had failed" })
    }
}
