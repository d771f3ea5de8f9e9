package com.norlazo.mobiletranslator.glossary

import stubs.server.SignInStandIn
import account.service.AccountServiceClientImpl
import analytics.mapper.UiEvent
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.consent.ConsentModule
import app.glossary.model.GlossaryMessage
import app.glossary.model.GlossarySettings
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystem
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystem.SettingsEvent
import com.norlazo.mobiletranslator.glossary.usecase.GlossarySyncService
import com.norlazo.mobiletranslator.savedtranslations.RecordingTracker
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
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

/** G1: a glossary chosen in the selection becomes the selected one, and choosing none clears it; both are tracked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlossarySelectionTest {
    /**
     * Read from ApplicationProvider on every use, so it is always the application Robolectric set
     * up for the running test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Room database held only in memory, closed in tearDown. allowMainThreadQueries keeps Room
     * from rejecting DAO calls made on the test's own thread.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Runs the store's coroutines on Dispatchers.Default. It is cancelled in tearDown so that
     * nothing it started outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Supplies only the three dependencies GlossarySettingsSystem asks for. It has no body, so all
     * of the event handling under test comes from the interface itself.
     */
    private class Selection(
        override val glossaryUseCase: GlossarySyncService,
        override val settingsProvider: GlossarySettingsProvider,
        override val tracker: PageTracker,
    ) : GlossarySettingsSystem

    /**
     * Passed to AuthorizedGrpcCallWrapper as its sign-in source when the account chain is built in
     * syncService.
     */
    private val signedOut = SignInStandIn()

    @After
    fun tearDown() {
        scope.cancel()
        consentDb.close()
    }

    private fun syncService(settings: GlossarySettingsProvider): GlossarySyncService {
        val connectivity = ConnectivityHelper(context)
        // load returns null, meaning the wrapper gets no ApiError from the shield token step.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivity, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:1/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // Combines the account use case, the user-feature datastore from ConsentModule and the
        // in-memory consent DAO.
        val consents = FeatureConsentRepository(
            Dispatchers.IO, accounts, ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO), consentDb.getConsentDao(),
        )
        // Receives the same settings instance as Selection, so a selection written by the system
        // is visible to the sync service as well.
        return GlossarySyncService(
            settings, consents, LifecycleStateHolder(Dispatchers.IO, ProcessLifecycleOwner.get().lifecycle), Dispatchers.IO, context,
        )
    }

    @Test
    fun aChosenGlossaryIsStoredAsSelectedAndNoneClearsIt() = runBlocking {
        // WorkManager is set up with a default configuration once, before the sync service or the
        // store is built.
        WorkManager.initialize(context, Configuration.Builder().build())
        val legal = GlossaryMessage(id = "tb-1", name = "Legal")
        val medical = GlossaryMessage(id = "tb-2", name = "Medical")
        val settings = GlossarySettingsProvider(context, Dispatchers.IO)
        // Two glossaries keyed by their ids, with no selected id, so the store starts with
        // glossaries and without a selection.
        settings.updateData { GlossarySettings(glossaries = mapOf(legal.id to legal, medical.id to medical)) }
        val tracker = RecordingTracker(PageID.PAGE_ID_TRANSLATOR)
        val store = DefaultFeedbackStore(scope, Selection(syncService(settings), settings, tracker))
        // Read from state.value at once, without waiting, right after the store is built.
        assertTrue(store.state.value.hasGlossaries())
        assertFalse(store.state.value.hasSelectedGlossary())

        // Handled on the scope's Default threads, so the test waits up to 5 s for a state with a
        // selection rather than reading it straight away.
        store.scope.send(SettingsEvent.SelectGlossary(medical))
        val selected = withTimeout(5_000) { store.state.first { it.hasSelectedGlossary() } }
        assertTrue(selected.isSelected("tb-2"))
        // The choice is also written through to the datastore, as the id "tb-2".
        assertEquals("tb-2", settings.readFirst().selected_glossary_id)

        // A null glossary is the "no glossary" choice.
        store.scope.send(SettingsEvent.SelectGlossary(null))
        withTimeout(5_000) { store.state.first { !it.hasSelectedGlossary() } }
        assertEquals(null, settings.readFirst().selected_glossary_id)
        // Polls every 10 ms, under the list's own lock, until two events are logged. Events may
        // still be added from store coroutines on other threads.
        withTimeout(5_000) { while (synchronized(tracker.logged) { tracker.logged.size } < 2) delay(10) }
        // Order matters: selecting Medical logs GlossarySelected first, and clearing then logs
        // GlossaryDisabled.
        assertEquals(
            listOf(UiEvent.GlossaryEvent.GlossarySelected, UiEvent.GlossaryEvent.GlossaryDisabled),
            synchronized(tracker.logged) { tracker.logged.toList() },
        )
    }
}
