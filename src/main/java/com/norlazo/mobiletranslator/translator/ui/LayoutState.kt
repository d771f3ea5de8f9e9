/*
 * Picks one of four layouts by combining whether input text exists with
 * DeviceConfiguration.isTablet. For example, a phone with text yields PhoneWithInput, and a tablet
 * without text yields TabletNoInput.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration

internal enum class LayoutState {
    PhoneNoInput,
    PhoneWithInput,
    TabletNoInput,
    TabletWithInput;

    companion object {
        @Composable
        fun get(hasInputText: Boolean): LayoutState {
            return if (hasInputText) {
                if (DeviceConfiguration.isTablet) LayoutState.TabletWithInput else LayoutState.PhoneWithInput
            } else {
                if (DeviceConfiguration.isTablet) LayoutState.TabletNoInput else LayoutState.PhoneNoInput
            }
        }
    }
}
