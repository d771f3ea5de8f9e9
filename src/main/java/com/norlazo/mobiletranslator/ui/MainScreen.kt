/*
 * Builds the root Compose tree of the translator app. MainScreen hands a content lambda from
 * MainScreenComposables to AppSetup. AppSetup applies orientation and app-tracking setup, then
 * starts Voyager navigation at HomeScreen and nests the scaffold, the TranslatorScope lifecycle
 * context and a prioritized content host. Intent handlers and the drop listener are looked up from
 * the TranslatorScope component, and content receives the navigator and the lifecycle context.
 */
package com.norlazo.mobiletranslator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.common.draganddrop.DragAndDropUi
import com.norlazo.mobiletranslator.homescreen.ui.HomeScreen
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingHost
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.PrioritizedContentHost
import com.norlazo.mobiletranslator.uicomponents.components.ModalBottomSheetHost
import com.norlazo.mobiletranslator.uicomponents.components.ScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler
import com.norlazo.mobiletranslator.uicomponents.intent.NewIntentHandler
import com.norlazo.mobiletranslator.uicomponents.navigation.SetupVoyagerNavigation
import com.norlazo.mobiletranslator.uicomponents.util.TrackAppTracking
import com.norlazo.mobiletranslator.uicomponents.viewmodel.LifecycleComponentContext
import intenthandler.IntentHandlerHost
import draganddrop.DropTargetHost
import com.norlazo.mobiletranslator.common.draganddrop.DropListener

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun AppSetup(content: @Composable (TextActionsHost, Navigator) -> Unit) {
    DeviceConfiguration.SetupScreenOrientation(true)
    TrackAppTracking(AppTrackingContext.APP_TRACKING_CONTEXT_MAIN_APP)
    SetupVoyagerNavigation(HomeScreen()) { navigator ->
        ScaffoldProvider {
            LifecycleComponentContext(TranslatorScope) {
                PrioritizedContentHost {
                    // The lookup takes a raw Set class, so its result is cast to
                    // Set<IntentHandler> here.
                    NewIntentHandler(ComponentHolder.get(TranslatorScope, Set::class.java, IntentHandlerHost::intentHandlers) as Set<IntentHandler>)
                    // testTagsAsResourceId exposes Compose test tags as Android resource ids for
                    // this subtree; it is what needs the ExperimentalComposeUiApi opt-in.
                    ModalBottomSheetHost(Modifier.semantics { testTagsAsResourceId = true }) {
                        // The receiver of LifecycleComponentContext is what content gets as its
                        // TextActionsHost, so the screens run in the context tied to
                        // TranslatorScope.
                        content(this@LifecycleComponentContext, navigator)
                    }
                    // OnboardingHost and DragAndDropUi sit beside the sheet host inside
                    // PrioritizedContentHost, not inside the screen content.
                    OnboardingHost()
                    // The drop listener comes from the same TranslatorScope component as the
                    // intent handlers, read through DropTargetHost.
                    DragAndDropUi(
                        ComponentHolder.get(
                            TranslatorScope,
                            DropListener::class.java,
                            DropTargetHost::dropTargetListener
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun MainScreen() {
    // MainScreen draws nothing of its own; all its UI is appSetupContent running inside AppSetup's
    // wrappers.
    AppSetup(MainScreenComposables.appSetupContent)
}
