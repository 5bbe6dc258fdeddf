/*
 * Factory interface. construct returns Any, so each caller casts the result itself.
 */
package factory

/**
 * Makes a new instance on each call.
 */
interface InstanceConstructor {
    fun construct(): Any
}
