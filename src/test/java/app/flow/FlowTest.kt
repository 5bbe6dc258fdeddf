/*
 * Tests the flow wrappers in app.flow and StateFlowSlot against kotlinx.coroutines, with
 * runBlocking driving collection.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class FlowTest {
    // L2 flows emit what their block emits; ChannelFlowBlock keeps its block through fusion
    @Test fun flows() = runBlocking {
        assertEquals(listOf(1, 2), FlowFromBlock { emit(1); emit(2) }.toList())
        val f = ChannelFlowBlock<Int>({ send(1); send(2) }, EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
        // buffer(1) must fuse into a new ChannelFlowBlock rather than wrap the old one, and the
        // new one must carry the same block.
        val g = f.buffer(1) as ChannelFlowBlock
        assertSame(f.block, g.block)
        assertEquals(listOf(1, 2), g.flowOn(Dispatchers.Default).toList())
        val got = mutableListOf<Int>()
        val src = object : SharedFlowProducer<Int> {
            // The producer emits one value and then fails. ReadonlyFlowWrapper must pass 7 through
            // and let the "end" error escape.
            override suspend fun collect(collector: FlowCollector<Int>): Nothing { collector.emit(7); error("end") }
        }
        assertEquals("end", runCatching { ReadonlyFlowWrapper(src).collect { got += it } }.exceptionOrNull()?.message)
        assertEquals(listOf(7), got)
        // ThrowingFlowCollector must fail on every emit, null included.
        listOf(1, null).forEach { assertTrue(runCatching { ThrowingFlowCollector().emit(it) }.isFailure) }
    }

    // L2 StateFlowSlot: allocates once, free makes it allocatable again with nothing to resume
    @Test fun slot() {
        val fl = MutableStateFlow(0) as AbstractSharedFlow<*>
        val s = StateFlowSlot()
        // allocateLocked succeeds only on a free slot. freeLocked returns no continuations to
        // resume, and after it the slot can be taken again.
        assertEquals(listOf(true, false), listOf(s.allocateLocked(fl), s.allocateLocked(fl)))
        assertEquals(0, s.freeLocked(fl).size)
        assertTrue(s.allocateLocked(fl))
    }
}
