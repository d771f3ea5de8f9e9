/*
 * Walks a context's wrapper chain until it reaches an Activity, returning null when none is found.
 */
package com.norlazo.mobiletranslator.core.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
