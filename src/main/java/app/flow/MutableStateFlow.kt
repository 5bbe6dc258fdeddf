/*
 * Shared producer that is also a collector, with a setValue method.
 */
package app.flow

interface MutableStateFlow<T> : SharedFlowProducer<T>, RestrictedFlowProducer<T>, FlowCollector<T> {

    fun setValue(value: T)
}
