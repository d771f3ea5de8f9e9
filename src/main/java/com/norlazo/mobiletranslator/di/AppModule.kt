/*
 * Supplies Dagger with app-wide values: fixed version values, the context and shared logger passed
 * in by the installer, a combined client-info object, a redirect URI, and two private
 * implementations. TranslateIntentProvider builds the intents that open the main or mini
 * translator activity. HomeScreenActions hands out screen stacks that always start at the home
 * screen. Both get the io dispatcher from the graph and run their background work on it.
 */
package com.norlazo.mobiletranslator.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.RedirectUri
import com.norlazo.mobiletranslator.MainActivity
import com.norlazo.mobiletranslator.MiniTranslatorActivity
import com.norlazo.mobiletranslator.common.TranslationComponent
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.IntentFactory
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.util.CompositeLogger
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.homescreen.ui.HomeScreen
import com.norlazo.mobiletranslator.ocr.ui.DocumentAnalyzerScreen
import com.norlazo.mobiletranslator.ocr.ui.ImageAnalyzerScreen
import com.norlazo.mobiletranslator.settings.ui.TranslationHistoryConsentScreen
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsScreen
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import dagger.Module
import dagger.Provides
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings
import kotlinx.coroutines.CoroutineDispatcher
import cafe.adriel.voyager.core.screen.Screen

/**
 * The constructor takes state, so Dagger cannot create this module itself; installAppComponents
 * passes an instance to the builder.
 */
@Module
class AppModule(
    private val context: Context,
    private val multiLogcatLogger: CompositeLogger,
) {
    /**
     * Version values are literals; createCommonClientInfo below picks them up through the graph.
     */
    @Provides
    fun versionCode(): VersionCode = VersionCode(142)

    @Provides
    fun versionName(): VersionName = VersionName("24.14.1")

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideMultiLogcatLogger(): CompositeLogger = multiLogcatLogger

    /**
     * Puts the values in constructor order: code, name, then InstanceId, which this module does
     * not provide itself.
     */
    @Provides
    fun createCommonClientInfo(
        versionCode: VersionCode,
        versionName: VersionName,
        instanceId: InstanceId,
    ): CommonClientInfo {
        return CommonClientInfo(
            versionCode,
            versionName,
            instanceId,
        )
    }

    @Provides
    fun deepLinkUri(): RedirectUri {
        return RedirectUri(Uri.parse("exampleapp://app.example"))
    }

    /**
     * Context resolves to provideContext, so it is the same object the module was built with. The
     * method has no scope annotation, so each request gets a new provider.
     */
    @Provides
    fun provideIntentProvider(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
    ): IntentFactory = TranslateIntentProvider(context, ioDispatcher)

    /**
     * Unscoped like the intent provider, so every injection point gets its own HomeScreenActions.
     */
    @Provides
    fun homeScreenActions(
        homeScreenSettingsProvider: HomeScreenSettingsProvider,
        ioDispatcher: CoroutineDispatcher,
    ): TextState = HomeScreenActions(ioDispatcher, homeScreenSettingsProvider)

    private class TranslateIntentProvider(
        private val context: Context,
        private val ioDispatcher: CoroutineDispatcher,
    ) : IntentFactory {
        // Built once per provider and returned as the same Intent object by every newLoginIntent
        // call, so any change a caller makes to it is seen by later callers.
        private val loginIntent =
            Intent(context, MiniTranslatorActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity;
                // starting an activity from a non-activity context without it throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "com.norlazo.mobiletranslator.MiniTranslatorActivity.ACTION_TRANSLATE_CLIPBOARD"
            }
        private val settingsIntent =
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "com.norlazo.mobiletranslator.MainActivity.ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS"
            }

        // Unlike the two cached intents, a fresh Intent is built on each call. The save sits
        // inside the launched block, so the intent is returned without waiting for it to finish.
        override fun newTranslationIntent(translatorState: TranslationScreenState): Intent {
            // Hands the state to the translator before the main screen is opened.
            launchInDispatcher(ioDispatcher) {
                // The store lookup happens inside the coroutine, so it also runs on ioDispatcher
                // rather than on the caller's thread.
                val store: TranslatorStore =
                    ComponentHolder.get(TranslatorScope, TranslatorStore::class.java, TranslationComponent::getTranslationClient)
                store.saveState(translatorState)
            }
            return Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "com.norlazo.mobiletranslator.MainActivity.ACTION_OPEN_TRANSLATOR"
            }
        }

        override fun newLoginIntent(): Intent = loginIntent

        override fun newSettingsIntent(): Intent = settingsIntent
    }

    /**
     * Every getter builds a new ScreenStack. The stacks differ only in the screen placed after
     * HomeScreen.
     */
    private class HomeScreenActions(
        private val ioDispatcher: CoroutineDispatcher,
        private val homeScreenSettingsProvider: HomeScreenSettingsProvider,
    ) : TextState {
        // Every stack starts with the home screen; its callback selects the translate tab.
        private fun newScreenStack(vararg screen: Screen) =
            ScreenStackHolder.ScreenStack(listOf<Screen>(HomeScreen()) + screen.toList()) {
                // The update copies the current settings and changes only selectedTab, so other
                // stored fields keep their values.
                launchInDispatcher(ioDispatcher) {
                    homeScreenSettingsProvider.updateData { it.copy(selectedTab = HomeScreenSettings.HomeTab.TRANSLATE) }
                }
            }

        /**
         * With no screens passed, the stack holds just HomeScreen. The getters below each add one
         * screen; for example, getTranslated gives HomeScreen followed by ImageAnalyzerScreen.
         */
        override fun getOriginal(): ScreenStackHolder.ScreenStack = newScreenStack()
        override fun getEdited(): ScreenStackHolder.ScreenStack = newScreenStack(TranslationHistoryConsentScreen)
        override fun getPrimaryText(): ScreenStackHolder.ScreenStack = newScreenStack(PriteZoSettingsScreen())
        /**
         * DocumentAnalyzerScreen is given TranslatorScope, the same scope that
         * newTranslationIntent reads the store from.
         */
        override fun getSecondaryText(): ScreenStackHolder.ScreenStack = newScreenStack(DocumentAnalyzerScreen(TranslatorScope))
        override fun getTranslated(): ScreenStackHolder.ScreenStack = newScreenStack(ImageAnalyzerScreen())
    }
}
