/*
 * Holds the system splash screen in front while a splash-screen state machine runs its checks,
 * then shows either the caller's content or an error screen. The extension gets the app-scope
 * component context, builds the splash system through the component holder, and wraps it in a
 * feedback store given the IO dispatcher. The same store drives both the splash screen's keep
 * condition and the Compose tree, so the system splash and the UI follow one shared state.
 */
package com.norlazo.mobiletranslator.splashscreen.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen
import com.norlazo.auth.model.LoginError
import com.norlazo.auth.ui.LoginErrorUi
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.splashscreen.system.SplashScreenComponent
import splashscreen.SplashScreenSystem.Event
import splashscreen.SplashScreenSystem.State
import splashscreen.SplashScreenSystemImpl
import com.norlazo.mobiletranslator.uicomponents.PrioritizedContentHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.connectUi
import com.norlazo.mobiletranslator.uicomponents.theme.DeepLTheme
import com.norlazo.mobiletranslator.uicomponents.viewmodel.createComponentContextProvider
import kotlinx.coroutines.Dispatchers
import resources.StringKeys

fun ComponentActivity.setContentWithSplashScreen(splashScreen: SplashScreen, content: @Composable () -> Unit) {
    // One provider serves two uses: it supplies the app-scope context here, and it is set up
    // inside the composition. The navigation channel given to the splash system and the context
    // used by LoginErrorUi therefore come from the same provider.
    val componentContextProvider = createComponentContextProvider()
    val appComponentContext = componentContextProvider.getComponentContext(AppScope)

    val dispatcher = Dispatchers.IO
    // The app-scope factory receives the app context's navigation channel, and the resulting
    // system is wrapped in a store that is handed the IO dispatcher.
    val splashScreenSystem = DefaultFeedbackStore(
        dispatcher,
        ComponentHolder.get(
            AppScope,
            SplashScreenSystemImpl.Factory::class.java,
            SplashScreenComponent::splashScreenSystem
        ).create(appComponentContext.navigationChannel)
    )

    // Keep the system splash screen visible while the check is still running
    splashScreen.setKeepOnScreenCondition {
        // This reads the store's current value each time the condition is checked, without
        // collecting the flow. The splash is released once the state's isInProgress is false.
        splashScreenSystem.state.value.isInProgress
    }

    setContent {
        DeepLTheme {
            componentContextProvider.Setup()
            // connectUi passes the current state and an event callback. Nothing is drawn for
            // DoChecks.
            splashScreenSystem.connectUi { state, onEvent ->
                when (state) {
                    is State.DoChecks -> Unit // DO NOTHING
                    is State.ShowContent -> {
                        // The caller's content is composed only in ShowContent. It is never
                        // composed during checks or after a failure.
                        content()
                    }
                    is State.Failed -> {
                        PrioritizedContentHost {
                            // The full-size box is filled with the theme background, so the error
                            // UI is drawn over a plain window-sized background.
                            Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background))
                            // Only these three errors get their own UI. Any other error goes to
                            // else and shows just the background.
                            when (state.error) {
                                LoginError.Reauthentication -> {
                                    // Display the login error UI so the user can re-authenticate
                                    appComponentContext.LoginErrorUi()
                                }
                                // Dismissing and confirming both send Event.Failed.Close, because
                                // this dialog has no logout choice.
                                LoginError.Connectivity -> {
                                    // Display message for connectivity errors only
                                    AlertDialog(
                                        onDismiss = onEvent.constant(Event.Failed.Close),
                                        confirmButtonText = stringResource(StringKeys.close),
                                        onConfirm = onEvent.constant(Event.Failed.Close),
                                        title = stringResource(StringKeys.connectivityErrorTitle),
                                        text = stringResource(StringKeys.connectivityErrorMessage),
                                    )
                                }
                                // When doLogout is true, the dialog is left out and only the
                                // background is shown. Otherwise, dismissing sends Close and the
                                // confirm button sends Logout.
                                LoginError.General -> {
                                    // Display generic message with logout option
                                    if (state.doLogout.not()) {
                                        AlertDialog(
                                            onDismiss = onEvent.constant(Event.Failed.Close),
                                            confirmButtonText = stringResource(StringKeys.logout),
                                            onConfirm = onEvent.constant(Event.Failed.Logout),
                                            title = stringResource(StringKeys.generalErrorTitle),
                                            text = stringResource(StringKeys.generalErrorMessage),
                                            dismissButtonText = stringResource(StringKeys.close),
                                        )
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
