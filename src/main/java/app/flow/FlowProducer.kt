package app.flow

/**
 * Cold producer of values that pushes them into a FlowCollector.
 */
interface FlowProducer<out T> {
    /**
     * Collects the values of this flow into the given [collector].
     */
    suspend fun collect(collector: FlowCollector<T>)
}
