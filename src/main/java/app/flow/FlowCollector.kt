package app.flow

// FlowProducer <- FlowCollector 相当于观察者

fun interface FlowCollector<in T> {

    /**
     * May suspend, so the producer waits until each value is handled.
     */
    suspend fun emit(value: T)
}
