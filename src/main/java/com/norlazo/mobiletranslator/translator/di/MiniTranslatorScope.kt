/*
 * Declares a single parcelable object that serves as a scope key and returns itself as its
 * parcelable form.
 */
package com.norlazo.mobiletranslator.translator.di

import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import kotlinx.parcelize.Parcelize

@Parcelize
data object MiniTranslatorScope : ParcelableHolder, ParcelableFeedback {
    override fun getParcelable(): MiniTranslatorScope = MiniTranslatorScope
}
