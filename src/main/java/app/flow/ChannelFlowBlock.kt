/*
 * Channel-backed flow whose producer runs block in the channel's ProducerScope. create rebuilds it
 * with the same block but a new context, capacity or overflow policy, which ChannelFlow relies on
 * when fusing operators such as buffer or flowOn.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

open class ChannelFlowBlock<T>(public val block: suspend ProducerScope<T>.() -> Unit,
context: CoroutineContext,
capacity: Int,
onBufferOverflow: BufferOverflow) : ChannelFlow<T>(context, capacity, onBufferOverflow)  {

    override suspend fun collectTo(scope: ProducerScope<T>) = block(scope)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelFlowBlock(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
