/*
 * Sealed set of two states that each carry a title, so a when over them is exhaustive.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

internal sealed interface TitleState {
    val title: String

    data class NeedsLayout(override val title: String) : TitleState
    data class ReadyToDraw(override val title: String) : TitleState
}
