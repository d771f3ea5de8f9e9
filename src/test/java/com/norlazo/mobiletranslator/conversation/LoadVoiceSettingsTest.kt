// Preloading the supported transcription languages (C9) through LoadVoiceSettingsWorker, with the voice stand-in as the host.
package com.norlazo.mobiletranslator.conversation

import stubs.server.SignInStandIn
import account.service.AccountServiceClientImpl
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.consent.ConsentModule
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.worker.LoadVoiceSettingsWorker
import com.norlazo.mobiletranslator.conversation.worker.VoiceSettingsWorkerComponent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.deeplapi.service.VoiceService
import com.norlazo.mobiletranslator.deeplapi.service.VoiceSessionCreator
import com.norlazo.mobiletranslator.deeplapi.service.VoiceSessionFactoryImpl
import com.norlazo.mobiletranslator.deeplapi.service.VoiceStreamController
import account.AccessRight
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureStateFlow
import com.squareup.wire.GrpcClient
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.VoiceStubServer
import userfeatures.UserFeatureSettings
import voice.adapter.app.VoiceAdapterAppClient

/**
 * Every field is built per test instance, so each test gets its own server, in-memory consent
 * database and settings store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadVoiceSettingsTest {
    /**
     * The server offers "de" and "fr". The first test expects them stored upper-cased, as "DE" and
     * "FR".
     */
    private val stub = VoiceStubServer(languages = listOf("de", "fr"))
    /**
     * The server starts while the instance is constructed, before any test runs. The port it
     * returns is used as the gRPC client's base URL.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * This Room database lives only in memory and is gone once tearDown closes it.
     * allowMainThreadQueries lets the DAO run on the test thread without Room's main-thread check
     * throwing.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    private val conversationSettings = ConversationSettingsProvider(context, Dispatchers.IO)

    /**
     * The same signedOut object goes both to the call wrapper and to UserFeatureStateFlow, so both
     * read one login source.
     */
    private val signedOut = SignInStandIn()

    @After
    fun tearDown() {
        // Clears the AppScope registration made in runWorker, so a later test cannot pick up this
        // test's dependencies.
        ComponentHolder.reset()
        consentDb.close()
        stub.stop()
    }

    /**
     * Builds the worker's whole dependency graph by hand and runs doWork directly inside
     * runBlocking, without WorkManager. The conversations setting is the only input that differs
     * between the tests.
     */
    private fun runWorker(conversations: UserFeatureSet.Voice.Conversations): ListenableWorker.Result = runBlocking {
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // Replaces the stored user features with a set holding only the voice conversations
        // setting. The write finishes before anything below is built.
        userFeatures.updateData { UserFeatureSettings(current_user_features = UserFeatureSet(voice = UserFeatureSet.Voice(conversations = conversations))) }
        val grpcClient = GrpcClient.Builder()
            .client(OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build())
            .baseUrl("http://127.0.0.1:$port/")
            .build()
        // Every load reports no error (null).
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        // This one wrapper carries the account calls and the voice calls.
        val calls = AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken)
        val accounts = AccountInformationUseCase(
            AccountRepository(calls, AccountServiceClientImpl(grpcClient), Dispatchers.IO),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // The user features written above enter the graph only here. They pass through
        // FeatureConsentRepository into UserFeatureStateFlow.
        val consent = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        // The voice client shares grpcClient with the account client, so both reach the same local
        // server.
        val voiceService = VoiceService(calls, EventChannel(), VoiceAdapterAppClient(grpcClient), connectivityHelper)
        val dependencies = LoadVoiceSettingsWorker.Dependencies(
            VoiceStreamController(voiceService, VoiceSessionFactoryImpl(VoiceSessionCreator { voiceService })),
            conversationSettings,
            UserFeatureStateFlow(signedOut, consent, accounts),
        )
        // Registers, under AppScope, a component whose getVoiceSettingsWorkerFactory returns
        // dependencies. The reset in tearDown undoes this.
        ComponentHolder.register(AppScope) {
            object : VoiceSettingsWorkerComponent {
                override fun getVoiceSettingsWorkerFactory() = dependencies
            }
        }
        // The parameters are a random id, empty input data, no tags, and run attempt and
        // generation 0. The two updater lambdas return futures that are already complete, so
        // progress and foreground updates never wait.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        // The worker's result becomes the value of runBlocking and so the return value of
        // runWorker.
        LoadVoiceSettingsWorker(context, parameters).doWork()
    }

    @Test
    fun withConversationAccessTheServersLanguagesAreStored() {
        val result = runWorker(UserFeatureSet.Voice.Conversations(access_right = AccessRight.ACCESS_RIGHT_YES))

        assertEquals(ListenableWorker.Result.success(), result)
        // The languages the server offered end up in supported_transcription_lang, in upper case
        // and in the server's order.
        assertEquals(listOf("DE", "FR"), runBlocking { conversationSettings.readFirst() }.supported_transcription_lang)
        // The session opened for the request is removed again.
        assertEquals(listOf("session-1"), stub.removedSessions)
    }

    @Test
    fun withoutAccessNothingIsAskedAndNothingStored() {
        val result = runWorker(UserFeatureSet.Voice.Conversations(access_right = AccessRight.ACCESS_RIGHT_NO))

        // Even without access, the worker reports success rather than failure or retry.
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(runBlocking { conversationSettings.readFirst() }.supported_transcription_lang.isEmpty())
        // No headers recorded means no request reached the server at all, not even one to open a
        // session.
        assertTrue(stub.callHeaders.isEmpty())
    }
}
