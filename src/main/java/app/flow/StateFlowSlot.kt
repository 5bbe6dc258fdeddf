package app.flow

import app.channel.NONE
import kotlin.coroutines.Continuation
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES
import kotlinx.coroutines.flow.internal.AbstractSharedFlow

/**
 * Per-collector slot of a state flow. Its only states are free (null) and taken (NONE).
 */
internal class StateFlowSlot :
    AbstractSharedFlowSlot<AbstractSharedFlow<*>>() {
    /**
     * Each slot can have one of the following states:
     *
     * - `null` -- it is not used right now. Can [allocateLocked] to new collector.
     * - `NONE` -- used by a collector.
     */
    private val _state = atomic<Any?>(null) // null | NONE

    /**
     * Must run under the flow's lock. Returns false when another collector already holds the slot.
     */
    override fun allocateLocked(flow: AbstractSharedFlow<*>): Boolean {
        if (_state.value != null) return false // not free
        _state.value = NONE // allocated
        return true
    }

    /**
     * Freeing never leaves suspended collectors to resume, so an empty array is returned.
     */
    override fun freeLocked(flow: AbstractSharedFlow<*>): Array<Continuation<Unit>?> {
        _state.value = null // free now
        return EMPTY_RESUMES // nothing more to do
    }
}
