package app.channel

import kotlinx.coroutines.internal.Symbol

/**
 * Marker for a slot that a collector holds.
 */
@JvmField
internal val NONE = Symbol("NONE")
