/*
 * Queue node for a suspended sender that holds the element and resumes the sender in two phases.
 * tryResumeSend claims the continuation and returns RESUME_TOKEN, or null if it was already
 * resumed or cancelled. completeResumeSend then finishes with that token, and a closed channel
 * resumes the sender with its send exception.
 */
package app.channel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.PrepareOp
import kotlinx.coroutines.internal.Symbol
import kotlin.coroutines.resumeWithException

internal open class SendElement<E>(
    override val pollResult: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : Send() {
    override fun tryResumeSend(otherOp: PrepareOp?): Symbol? {
        val reason = cont.tryResume(Unit, otherOp?.desc)
        if (reason == null) return null
        otherOp?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun completeResumeSend() = cont.completeResume(RESUME_TOKEN)
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.sendException)
    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress($pollResult)"
}
