package com.norlazo.mobiletranslator.homescreen.usecase

import app.features.AccessLevel
import app.features.FeatureGate

/**
 * Tries to find an accessible product in the following order:
 * 1. The target product
 * 2. The products from [productsByPriority]
 *
 * If none of these is accessible, [targetProduct] is returned.
 */
fun Map<FeatureGate, AccessLevel>.firstAccessibleProduct(
    targetProduct: FeatureGate,
    productsByPriority: List<FeatureGate>
): FeatureGate = listOf(targetProduct)
    .plus(productsByPriority)
    .firstOrNull { product -> this[product]?.isAccessible() == true }
    ?: targetProduct
