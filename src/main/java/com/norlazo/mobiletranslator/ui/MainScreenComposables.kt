package com.norlazo.mobiletranslator.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.auth.ui.LoginErrorUi
import com.norlazo.mobiletranslator.inappupdate.ui.InAppUpdateUi
import com.norlazo.mobiletranslator.savedtranslations.ui.TranslationHistoryConsentHost
import com.norlazo.mobiletranslator.settings.experiment.SurveyDialog
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AppSnackbarHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.util.SharedTransitionProvider
import com.norlazo.mobiletranslator.uicomponents.util.ShrinkWithIme

/**
 * Holds the composable lambdas for the main screen as shared singletons, so each call passes the
 * same instance and recomposition can skip them.
 */
object MainScreenComposables {

    /**
     * The caller passes the TextActionsHost and Navigator; the Navigator is never read inside.
     */
    val appSetupContent: @Composable (TextActionsHost, Navigator) -> Unit = { host, _ ->
        // The bottom bar slot gets the update area and the content slot gets the padded screen.
        Scaffold(
            scaffoldState = LocalScaffoldProvider.current,
            bottomBar = {
                // The update host sits inside ShrinkWithIme, so it resizes as the keyboard opens
                // and closes.
                ShrinkWithIme {
                    Column {
                        host.InAppUpdateUi()
                    }
                }
            },
            snackbarHost = snackbarHostContent,
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                // A Box draws later children above earlier ones. Putting the navigator first lets
                // the login error, consent and survey UI appear over the current screen.
                SharedTransitionProvider(navigatorContent)
                host.LoginErrorUi()
                host.TranslationHistoryConsentHost()
                host.SurveyDialog()
            }
        }
    }

    val snackbarHostContent: @Composable (SnackbarHostState) -> Unit = { hostState ->
        AppSnackbarHost(hostState)
    }

    val navigatorContent: @Composable () -> Unit = {
        CurrentScreen()
    }
}
