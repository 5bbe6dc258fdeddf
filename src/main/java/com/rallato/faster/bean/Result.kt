package com.rallato.faster.bean

/**
 * Ad config: placement key (e.g. "702105") to its positions.
 */
data class Result(val pos: Map<String, Positions> = emptyMap())
