/*
 * Send node that hands its element to onUndeliveredElement when the node leaves the queue before
 * any receiver took it.
 */
package app.channel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal class UndeliveredSendElement<E>(
    element: E, cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, cont) {

    override fun remove(): Boolean {
        if (!super.remove()) return false
        // if was successfully removed (meaning it was not resumed yet)
        undeliveredElement()
        return true
    }

    override fun undeliveredElement() {
        val context = cont.context
        // Exceptions from the callback go to the coroutine exception handler of the sender's
        // context instead of propagating.
        onUndeliveredElement.callUndeliveredElementCatchingException(pollResult, null)?.let {
            handleCoroutineException(context, it)
        }
    }
}
