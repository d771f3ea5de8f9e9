/*
 * Exposes device rotation as Compose state that stays null until the first sensor reading. A
 * DeviceOrientationListener writes into that state, and it is enabled while the composable is
 * active and disabled when it leaves composition.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberDeviceRotation(): MutableState<Int?> {
    val context = LocalContext.current
    // Remembered so that recomposition keeps the same state instance that the listener writes
    // into.
    val rotationState = remember {
        mutableStateOf<Int?>(null)
    }

    // Manage the listener lifecycle
    val orientationEventListener = remember {
        DeviceOrientationListener(context, rotationState)
    }

    // Keyed on the remembered listener, so the listener is enabled once and disabled only on
    // dispose.
    DisposableEffect(orientationEventListener) {
        orientationEventListener.enable()

        onDispose {
            orientationEventListener.disable()
        }
    }

    return rotationState
}
