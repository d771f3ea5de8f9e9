package com.norlazo.mobiletranslator.common.model

/**
 * Convenience extension property to get the length of the component's text.
 */
inline val TranslationState.length: Int
    get() = component.text.length

/**
 * Convenience extension function for checking whether the text component holds any text.
 */
inline fun TranslationState.hasText(): Boolean = component.text.isNotEmpty()

/**
 * Convenience extension property for checking whether the text component holds committed text
 * and no change is pending.
 */
inline val TranslationState.isSuccessNotPending: Boolean
    get() = component is TextState2.CommittedText && !isReady
