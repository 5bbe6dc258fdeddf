package app.flow

// FlowProducer -> RestrictedFlowProducer -> SharedFlowProducer

interface SharedFlowProducer<out T> : RestrictedFlowProducer<T> {
}
