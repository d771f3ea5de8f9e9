package com.norlazo.mobiletranslator.uicomponents.model

/**
 * Scrolls so that the span between two positions comes into view. Implementations may suspend.
 */
interface Scroller {
    suspend fun scrollTo(scrollTop: Int, scrollBottom: Int)
}
