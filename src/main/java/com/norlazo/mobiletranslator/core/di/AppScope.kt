package com.norlazo.mobiletranslator.core.di

import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import kotlinx.parcelize.Parcelize

/**
 * Dummy Scope for the application. This is used for hooking up top level components in the
 * component holder.
 */
@Parcelize
data object AppScope : ParcelableHolder, ParcelableFeedback {
    /**
     * Points at itself, making AppScope its own top-level scope.
     */
    override fun getParcelable(): AppScope = AppScope
}
