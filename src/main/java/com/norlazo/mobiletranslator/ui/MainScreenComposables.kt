package com.norlazo.mobiletranslator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.auth.ui.LoginErrorUiKt
import com.norlazo.mobiletranslator.inappupdate.ui.InAppUpdateHost
import com.norlazo.mobiletranslator.savedtranslations.ui.TranslationHistoryConsentHost
import com.norlazo.mobiletranslator.settings.experiment.SurveyDialog
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AppSnackbar
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.util.SharedTransitionProvider
import com.norlazo.mobiletranslator.uicomponents.util.shrinkWithIme

/**
 * Holds the composable lambdas for the main screen as shared singletons, so each call passes the
 * same instance and recomposition can skip them. Each integer key must stay unique and unchanged,
 * or composition groups stop matching between recompositions.
 */
object MainScreenComposables {

    /**
     * The caller passes the TextActionsHost and Navigator; only the host is compared for change,
     * since the Navigator is never read inside.
     */
    val appSetupContent: Function4<TextActionsHost, Navigator, Composer, Int, Any?> = composableLambdaInstance(
        -1585021972, false,
        MainScreenAppSetupContent()
    )

    val snackbarHostContent: Function3<SnackbarHostState, Composer, Int, Any?> = composableLambdaInstance(
        1351416339, false,
        MainScreenSnackbarHostContent()
    )

    val navigatorContent: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -901136528, false,
        MainScreenNavigatorContent()
    )

    private class MainScreenSnackbarHostContent : Function3<SnackbarHostState, Composer, Int, Unit> {
        override fun invoke(hostState: SnackbarHostState, composer: Composer, changed: Int) {
            var changed = changed
            // When the caller has not reported the host's state (bits 1-2 are zero), compare it
            // here: 4 means changed, 2 means unchanged.
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(hostState)) 4 else 2)
            }
            // 19 masks bits 0, 1 and 4; 18 means no forced recompose, the state is unchanged and
            // bit 4 is set. Skipping is allowed only then, and only if the composer is skipping.
            if ((changed and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(1351416339, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:51)")
            }
            // changed and 14 passes on only bits 1-3, which hold the hostState comparison result.
            AppSnackbar.AppSnackbarHost(hostState, null, composer, changed and 14, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private class MainScreenNavigatorContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(-901136528, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-2.<anonymous> (MainScreen.kt:55)")
            }
            CurrentScreen(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private class MainScreenAppSetupContent : Function4<TextActionsHost, Navigator, Composer, Int, Unit> {
        override fun invoke(host: TextActionsHost, it: Navigator, composer: Composer, changed: Int) {
            var changed = changed
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(host)) 4 else 2)
            }
            // 131 masks bits 0, 1 and 7; 130 means no forced recompose and the host is unchanged.
            if ((changed and 131) == 130 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(-1585021972, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-3.<anonymous> (MainScreen.kt:42)")
            }
            // LocalScaffoldProvider must hold a ScaffoldState, or this cast throws. The top bar
            // slot gets the update area and the content slot gets the padded screen. Both capture
            // the host, so they are remembered under fixed keys rather than shared.
            Scaffold(null, composer.consume(LocalScaffoldProvider) as ScaffoldState, null, rememberComposableLambda(2115046502, true, MainScreenBodyContent(host), composer, 54), MainScreenComposables.snackbarHostContent, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L, rememberComposableLambda(-1088917138, true, MainScreenPaddedContent(host), composer, 54), composer, 27648, 12582912, 131045)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private class MainScreenBodyContent(private val host: TextActionsHost) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(2115046502, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-3.<anonymous>.<anonymous> (MainScreen.kt:45)")
            }
            // The update host sits inside shrinkWithIme, so it resizes as the keyboard opens and
            // closes.
            shrinkWithIme(null, false, rememberComposableLambda(422570209, true, MainScreenUpdateContent(host), composer, 54), composer, 384, 3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private class MainScreenUpdateContent(private val host: TextActionsHost) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(422570209, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-3.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:46)")
            }
            // Column node with default arrangement and alignment
            val modifier = Modifier
            // Builds a Column node by hand. The setters below must run in this order between
            // startReusableNode and endNode.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = currentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Throws unless the composer has an applier to build UI nodes with.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; later passes reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored in a remembered slot, so it is pushed to the node only on
            // insertion or when it differs.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            InAppUpdateHost(host, null, composer, 0, 1)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private class MainScreenPaddedContent(private val host: TextActionsHost) : Function3<PaddingValues, Composer, Int, Unit> {
        override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
            var changed = changed
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
            }
            if ((changed and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                traceEventStart(-1088917138, changed, -1, "com.norlazo.mobiletranslator.ui.ComposableSingletons\$MainScreenKt.lambda-3.<anonymous>.<anonymous> (MainScreen.kt:53)")
            }
            // Box node filling the scaffold content area inside its padding
            val modifier = Modifier.padding(paddingValues)
            // The Box aligns children to TopStart and does not pass minimum constraints on to
            // them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = currentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            // A Box draws later children above earlier ones. Putting the navigator first lets the
            // login error, consent and survey UI appear over the current screen.
            SharedTransitionProvider.ProvideSharedTransition(MainScreenComposables.navigatorContent, composer, 6)
            LoginErrorUiKt.loginErrorUiForScope(host, composer, 0)
            TranslationHistoryConsentHost.Show(host, null, composer, 0, 1)
            SurveyDialog.Show(host, null, composer, 0, 1)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
