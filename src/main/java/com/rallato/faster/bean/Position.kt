package com.rallato.faster.bean

/**
 * One ad placement choice. ratio weighs the advertiser, type_ratio the position within it;
 * placementId is set by PositionUtils.setPlacements from the key the position came under.
 */
data class Position(
    val adv: String = "",
    val ratio: Int? = null,
    val type_ratio: Int = 0,
    var placementId: String = "",
    val pos_id: String = "",
    val ad_type: Int = 0
)
