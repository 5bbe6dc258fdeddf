/*
 * Exposes only the producer side and delegates collect to the wrapped flow.
 */
package app.flow

class ReadonlyFlowWrapper<T>(public val flow: SharedFlowProducer<T>) : SharedFlowProducer<T> {

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        flow.collect(collector)
    }
}
