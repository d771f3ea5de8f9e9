/*
 * Immutable 2D float vector with length, unit-direction and scaling helpers.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.graphics.PointF
import kotlin.math.sqrt

data class Vector(val x: Float, val y: Float) {
	constructor(from: PointF, to: PointF) : this(to.x - from.x, to.y - from.y)

	val length: Float
		get() = sqrt(x * x + y * y)

	fun normalized(): Vector {
		// Divides by length, so a zero vector gives NaN components.
		return Vector(x / length, y / length)
	}

	fun scaled(factor : Float): Vector {
		return Vector(x * factor, y * factor)
	}

}
