/*
 * Holds a shared lazy-item lambda that sends each item to AlternativesUiLambda1; the getter
 * returns whatever the field currently holds.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object AlternativesUiSingletons {
    @JvmField
    var `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = { index ->
        AlternativesUiLambda1.invoke(this, index)
    }

    fun `getLambda-1`(): @Composable LazyItemScope.(Int) -> Unit = `lambda-1`
}
