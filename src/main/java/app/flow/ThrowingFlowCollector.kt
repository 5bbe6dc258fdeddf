/*
 * Collector whose every emit throws NullPointerException, whatever the value.
 */
package app.flow

class ThrowingFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
