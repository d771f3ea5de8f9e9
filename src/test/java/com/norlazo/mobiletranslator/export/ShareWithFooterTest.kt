/*
 * Builds the export feature from real data stores and a signed-out account chain, then runs it in
 * a DefaultFeedbackStore on a Default-dispatcher scope. The user-feature flag for the footer is
 * written first, and the test waits for the state to report exportFooterEnabled. SharePressed
 * sends a ShareTextEvent on the navigation channel and raises export_footer_added to 1.
 * ShareResult then produces two tracked events. The store works on other threads, so every wait
 * has a 30-second limit.
 */
package com.norlazo.mobiletranslator.export

import account.service.AccountServiceClientImpl
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentModule
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.export.system.ExportDelegateFactory
import com.norlazo.mobiletranslator.export.system.ExportFeature.ExportAction
import com.norlazo.mobiletranslator.export.usecase.ExportSettingsUseCase
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.ShareTextEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import userfeatures.UserFeatureSettings

/** E1/E2: where the account's features ask for it, a shared text carries the footer, the share is tracked and counted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareWithFooterTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets Room queries run on the test thread without failing Room's
     * main-thread check; tearDown closes the database.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * tearDown cancels this scope, which stops the store's coroutines after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * transformAuthorized runs the block once with a null token and emits its one result; login
     * state is always logged out.
     */
    private val signedOut = object : AuthRepository {
        override fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, ApiError>): Flow<Result<T, ApiError>> =
            flow { emit(onAuthorized(null)) }
        override suspend fun logoutLocally() {}
        override fun loginStateFlow(): StateFlow<Boolean> = MutableStateFlow(false)
        override val state: StateFlow<LoginState> = MutableStateFlow(LoginState.LoggedOut)
    }

    @After
    fun tearDown() {
        scope.cancel()
        consentDb.close()
    }

    @Test
    fun sharedTextCarriesTheFooterAndIsTrackedAndCounted() = runBlocking {
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // Only the virality footer flag is set, and it is the flag that turns exportFooterEnabled
        // on.
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(virality = UserFeatureSet.Virality(add_footer_to_copied_or_shared_text = true)))
        }
        // Returning null means no token error, so the call wrapper goes ahead.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), ConnectivityHelper(context), noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        val userSettings = UserSettingsProvider(context, Dispatchers.IO)
        // Guarded by synchronized because the listener can be called from the store's threads
        // while the test reads the list.
        val tracked = mutableListOf<TranslatorEvent>()
        val statistics = StatisticsListener { synchronized(tracked) { tracked += it } }
        // UNLIMITED capacity means the feature's sends never suspend while the test has not yet
        // called receive.
        val navigation = Channel<SystemAction>(Channel.UNLIMITED)
        val feature = ExportDelegateFactory.createExportFeature(
            ExportSettingsUseCase(FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao()), userSettings),
            statistics,
            userSettings,
            navigation,
        )
        val store = DefaultFeedbackStore(scope, feature)

        // Waits until the stored flag has passed through the consent repository into the state.
        val state = withTimeout(30_000) { store.state.first { it.viralityState.exportFooterEnabled } }
        assertTrue(state.canShare("Hallo Welt"))
        // A text of only whitespace cannot be shared.
        assertFalse(state.canShare(" "))

        // The plain text and the text with the footer are both sent; wasFooterAppended=true is
        // what makes the settings counter go up.
        store.scope.send(ExportAction.SharePressed("Hallo Welt", "Hallo Welt\n\nfooter", wasFooterAppended = true))
        // The navigation event carries the text with the footer, not the plain text.
        assertEquals(ShareTextEvent("Hallo Welt\n\nfooter"), withTimeout(30_000) { navigation.receive() })
        // Read again each time: a collector of the settings flow that started during the write may miss it (seen on one core).
        withTimeout(30_000) { while (userSettings.readFirst().export_footer_added != 1) delay(10) }

        store.scope.send(ExportAction.ShareResult("org.example.mail"))
        // Waits for both events, since they arrive asynchronously from the store.
        withTimeout(30_000) { while (synchronized(tracked) { tracked.size } < 2) delay(10) }
        // 10 is the length of "Hallo Welt" without the footer; the success event also carries the
        // target package.
        assertEquals(
            listOf(TranslatorActionEvent.ShareResult(10), TranslatorActionEvent.ShareSuccess(10, "org.example.mail")),
            synchronized(tracked) { tracked.toList() },
        )
    }
}
