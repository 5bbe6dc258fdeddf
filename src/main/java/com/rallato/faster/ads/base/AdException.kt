package com.rallato.faster.ads.base

/**
 * 广告加载失败的错误：SDK 的错误码与信息。
 */
class AdException(val code: Int, message: String?) : Exception(message)
