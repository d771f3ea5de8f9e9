/*
 * Moves a point by a Vector and returns a new PointF offset in each coordinate.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.graphics.PointF

operator fun PointF.plus(vector: Vector) = PointF(x + vector.x, y + vector.y)
