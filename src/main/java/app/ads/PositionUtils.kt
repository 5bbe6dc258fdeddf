/*
 * Keeps per-key lists of ad positions in shared static fields, which setPlacements fills from a
 * map keyed by string ids. pickWeightedPosition chooses one position in two weighted stages: first
 * an advertiser, weighted by the ratio of its first position, then a position within it, weighted
 * by type_ratio. The companion also holds standalone helpers for coroutine results, channel
 * cancellation, boxed class lookup, map copying and capacity sizing; these helpers do not touch
 * the position fields.
 */
package app.ads

import com.rallato.faster.bean.Position
import com.rallato.faster.bean.Positions
import factory.InstanceConstructor
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.internal.resumeCancellableWith
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass

open class PositionUtils : InstanceConstructor {

    /**
     * Returns a new empty ArrayList on each call.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }

    companion object {
        /**
         * These fields are shared process-wide and stay null until setPlacements runs. After it
         * runs, each one is non-null, and empty when its key is absent.
         */
        @JvmField
        var positions702102: List<Position>? = null
        @JvmField
        var positions702103: List<Position>? = null
        @JvmField
        var positions702104: List<Position>? = null
        @JvmField
        var positions702105: List<Position>? = null
        @JvmField
        var positions702106: List<Position>? = null
        @JvmField
        var positions702107: List<Position>? = null
        @JvmField
        var positions702108: List<Position>? = null
        @JvmField
        var positions702109: List<Position>? = null
        @JvmField
        var positions701908: List<Position>? = null
        @JvmField
        var positions702109_fb: List<Position>? = null
        @JvmField
        var positions702101: List<Position>? = null


        /**
         * Stores each key's position list, or an empty list, and stamps every Position with that
         * key as placementId. This changes the objects held in pos. It must run before the fields
         * are read, or readers see null.
         */
        fun setPlacements(pos : Map<String, Positions>) {
            positions702104 = pos["702104"]?.position?: emptyList()
            positions702104!!.forEach { position -> position.placementId = "702104" }

            positions702105 = pos["702105"]?.position?: emptyList()
            positions702105!!.forEach { position -> position.placementId = "702105" }

            positions702102 = pos["702102"]?.position?: emptyList()
            positions702102!!.forEach { position -> position.placementId = "702102" }

            positions702107 = pos["702107"]?.position?: emptyList()
            positions702107!!.forEach { position -> position.placementId = "702107" }

            positions702101 = pos["702101"]?.position?: emptyList()
            positions702101!!.forEach { position -> position.placementId = "702101" }

            positions702106 = pos["702106"]?.position?: emptyList()
            positions702106!!.forEach { position -> position.placementId = "702106" }

            positions701908 = pos["701908"]?.position?: emptyList()
            positions701908!!.forEach { position -> position.placementId = "701908" }

            positions702108 = pos["702108"]?.position ?: emptyList()
            positions702108!!.forEach { position -> position.placementId = "702108" }

            positions702103 = pos["702103"]?.position?: emptyList()
            positions702103!!.forEach { position -> position.placementId = "702103" }
            positions702109 = pos["702109"]?.position?: emptyList()
            positions702109!!.forEach { position -> position.placementId = "702109" }
            positions702109_fb = pos["702109"]?.position?: emptyList()
            positions702109_fb!!.forEach { position -> position.placementId = "702109" }
        }

        /**
         * Returns null for a null or empty list. Groups sit in a HashMap keyed by adv, so their
         * order follows hashing, not input order. Example: A(ratio 3), A(ratio 3), B(ratio 1)
         * picks A three times in four, then one of A's positions by type_ratio.
         */
        fun pickWeightedPosition(positions: List<Position>?): Position? {

            if (positions == null || positions.isEmpty()) return null

            val byAdv = positions.groupByTo(HashMap()) { it.adv } // 按广告主分组

            val advGroups = byAdv.values.toList() // 列出每个广告主的 position 列表

            val advWeights = advGroups.map { it.firstOrNull()?.ratio ?: 0 } // 每个广告主的权重

            val chosenGroupIdx = pickWeightedIndex(advWeights) // 按权重选择广告主

            val chosenPositions: List<Position> = advGroups[chosenGroupIdx] // 选中的该广告主的 positions 列表

            val typeWeights = chosenPositions.map { it.type_ratio } // 每个 position 的 type_ratio

            val chosenPositionIdx = pickWeightedIndex(typeWeights) // 按权重选择 position

            return chosenPositions[chosenPositionIdx]
        }

        /**
         * Draws r from 0 until the weight sum, then subtracts each weight in turn until r falls
         * below one. Weights [3,1,2] give a total of 6; r=4 passes index 0 (r=1) and index 1
         * (r=0), then returns 2. The sum must be positive, since random() on an empty range throws
         * NoSuchElementException.
         */
        fun pickWeightedIndex(weights: List<Int>): Int {

            val total = weights.sum() // 权重总和

            var r = (0 until total).random() // 生成一个 0 到 total 之间的随机数

            weights.forEachIndexed { index, w ->
                if (r < w) return index // 命中该索引
                r -= w
            }

            return 0 // 兜底（通常不会到这里）
        }

        fun KClass<*>.getJavaClass(): Class<*> {
            return this.java
        }


        /**
         * Maps a primitive Java class to its boxed type, with void mapping to Void; non-primitive
         * classes come back unchanged.
         */
        fun KClass<*>.toWrapperClass(): Class<*> = when {
            this.java.isPrimitive -> when (this.java.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> this.java
            }
            else -> this.java
        }


        /**
         * A CompletedExceptionally becomes a failed Result carrying its cause; any other value
         * becomes a success.
         */
        internal fun unwrap(result: Any?): Result<Any?> = if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result)

        /**
         * Creates the coroutine without interception, wraps it with the dispatcher from
         * completion's context, and starts it with Unit. If starting throws, completion is resumed
         * with the failure and the exception is rethrown.
         */
        fun <T, R> (suspend T.() -> R).runCoroutine(receiver: T, completion: Continuation<R>) {
            try {
                createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }


        /**
         * Copies the first entry in iteration order into an immutable singleton map; an empty map
         * throws NoSuchElementException.
         */
        fun <K, V> Map<K, V>.firstEntryAsMap(): Map<K, V> {
            return with(entries.iterator().next()) {
                Collections.singletonMap(key, value)
            }
        }


        /**
         * Reverses unwrap. A success becomes the raw value, or a CompletedWithCancellation when
         * onCancellation is given; a failure becomes CompletedExceptionally.
         */
        internal fun Result<Any?>.wrapResult(onCancellation: ((cause: Throwable) -> Unit)?): Any? {
            val exception = exceptionOrNull()
            return when {
                exception == null -> if (onCancellation == null) getOrNull() else CompletedWithCancellation(getOrNull(), onCancellation)
                else -> CompletedExceptionally(exception)
            }
        }


        /**
         * Sizes a table so that capacity entries fit under a 0.75 load factor: 12 gives 17, and 2
         * gives 3. Negative input comes back unchanged, and anything from 2^30 up gives
         * Int.MAX_VALUE.
         */
        fun expandCapacity(capacity: Int): Int {
            return when {
                capacity < 0 -> capacity
                capacity in 0..2 -> capacity + 1
                capacity in 3 ..< 1073741824 -> (capacity / 0.75F + 1.0F).toInt()
                else -> Int.MAX_VALUE
            }
        }

        /**
         * A null cause cancels with no cause, and a CancellationException is passed as is. Any
         * other throwable is wrapped as the cause of a new CancellationException.
         */
        internal fun Channel<*>.cancelChannel(cause: Throwable?) {
            cancel(cause?.let {
                it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
            })
        }
    }
}
