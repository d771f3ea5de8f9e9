/*
 * Builds the root composable of the mini translator. It sets screen orientation and the tracking
 * context, then starts Voyager navigation at MiniTranslatorScreen. Inside that it nests a
 * lifecycle context for MiniTranslatorScope, a bottom sheet host, the scaffold-state provider, a
 * prioritized content host and finally the Scaffold, so each layer wraps everything rendered below
 * it. One scaffoldState instance is shared between the composition local and the Scaffold.
 */
package com.norlazo.mobiletranslator.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.navigator.CurrentScreen
import com.norlazo.auth.ui.LoginErrorUi
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.translator.ui.MiniTranslatorScreen
import com.norlazo.mobiletranslator.uicomponents.PrioritizedContentHost
import com.norlazo.mobiletranslator.uicomponents.components.ModalBottomSheetHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler
import com.norlazo.mobiletranslator.uicomponents.intent.NewIntentHandler
import com.norlazo.mobiletranslator.uicomponents.navigation.SetupVoyagerNavigation
import com.norlazo.mobiletranslator.uicomponents.util.TrackAppTracking
import com.norlazo.mobiletranslator.uicomponents.viewmodel.LifecycleComponentContext
import intenthandler.IntentHandlerHost

@Composable
fun MiniTranslatorMainScreen(modifier: Modifier = Modifier) {
    DeviceConfiguration.SetupScreenOrientation(isFullScreenActivity = false)
    TrackAppTracking(AppTrackingContext.APP_TRACKING_CONTEXT_MINI_TRANSLATOR)
    SetupVoyagerNavigation(MiniTranslatorScreen) {
        LifecycleComponentContext(MiniTranslatorScope) {
            ModalBottomSheetHost {
                // remember keeps this state across recompositions. The same instance is both
                // provided through LocalScaffoldProvider and passed to the Scaffold, so
                // descendants reading the local act on the Scaffold shown here, including its
                // snackbar host.
                val scaffoldState = rememberScaffoldState()
                CompositionLocalProvider(
                    LocalScaffoldProvider provides scaffoldState
                ) {
                    PrioritizedContentHost {
                        // A transparent background lets whatever lies behind the composable show
                        // through, while content color is still derived from the theme's
                        // background color.
                        Scaffold(modifier = modifier,
                            scaffoldState = scaffoldState,
                            snackbarHost = MiniTranslatorComposables.snackbarHostContent,
                            backgroundColor = Color.Transparent,
                            contentColor = contentColorFor(MaterialTheme.colors.background),
                            content = {
                                Box(
                                    Modifier.padding(it)
                                ) {
                                    // The handler set is looked up from ComponentHolder under
                                    // MiniTranslatorScope via IntentHandlerHost's intentHandlers
                                    // accessor. The lookup yields a plain Set, so the unchecked
                                    // cast is needed before passing it to NewIntentHandler.
                                    val handlers = ComponentHolder.get(MiniTranslatorScope, Set::class.java, IntentHandlerHost::intentHandlers) as Set<IntentHandler>
                                    NewIntentHandler(handlers)
                                    // This renders the navigator's current screen, first
                                    // MiniTranslatorScreen, inside the Scaffold's inner padding.
                                    CurrentScreen()
                                }
                                // Shown outside the padded box, bound to the lifecycle component context
                                this@LifecycleComponentContext.LoginErrorUi()
                            })
                    }
                }
            }
        }
    }
}
