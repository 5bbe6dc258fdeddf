package com.rallato.faster.bean

/**
 * The positions listed under one placement key.
 */
data class Positions(val position: List<Position>? = null)
