/*
 * Narrows collect to return Nothing, so it never completes normally.
 */
package app.flow

interface RestrictedFlowProducer<out T> : FlowProducer<T> {

    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
