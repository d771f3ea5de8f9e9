/*
 * Bundles image info with the heights covered at the top and bottom.
 */
package com.norlazo.mobiletranslator.ocr.model

data class OffsetAndZoomConstraints(
    val imageInfo: ImageInfo,
    val topObstructedAreaHeight: Float,
    val bottomObstructedAreaHeight: Float,
)
