package com.rallato.faster.bean

/**
 * App config from the backend; every value arrives as a string.
 */
data class ConfigBean(
    val isAllowedVpn: String? = null,
    val isOpenYinDuSet: String? = null,
    val nativeRefreshTime: String = ""
)
