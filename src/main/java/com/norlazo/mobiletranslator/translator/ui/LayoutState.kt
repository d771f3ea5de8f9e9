package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.ScreenSize

internal enum class LayoutState {
    PhoneNoInput,
    PhoneWithInput,
    TabletNoInput,
    TabletWithInput;

    companion object {
        @Composable
        fun get(hasInputText: Boolean): LayoutState {
            return if (hasInputText) {
                if (ScreenSize.matches(ScreenSize.Tablet)) LayoutState.TabletWithInput else LayoutState.PhoneWithInput
            } else {
                if (ScreenSize.matches(ScreenSize.Tablet)) LayoutState.TabletNoInput else LayoutState.PhoneNoInput
            }
        }
    }
}
