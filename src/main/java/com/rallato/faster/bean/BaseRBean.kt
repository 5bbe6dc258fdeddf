package com.rallato.faster.bean

/**
 * Envelope of every backend answer.
 */
data class BaseRBean<T>(val result: T)
