/*
 * Holds a shared lazy-item lambda that sends each item to SuggestionsUiLambda1; the getter returns
 * whatever the field currently holds.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SuggestionsUiSingletons {
    @JvmField
    var `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = { index ->
        SuggestionsUiLambda1.invoke(this, index)
    }

    fun `getLambda-1`(): @Composable LazyItemScope.(Int) -> Unit = `lambda-1`
}
