// Usage analytics upload (AN1): page views and UI events logged on the page tracker reach the statistics stand-in.
package com.norlazo.mobiletranslator.statistics

import account.ServiceLevel2
import account.service.AccountServiceClientImpl
import analytics.mapper.UiEvent
import androidx.room.Room
import app.consent.ConsentModule
import app.statistics.mapping.TrackingEventMapper
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.DeviceOrientation
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.LoginState
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.dap.proto.android.ServiceLevel
import com.norlazo.mobiletranslator.experimentation.di.ExperimentationModule
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.savedtranslations.service.TranslationHistoryService
import com.norlazo.mobiletranslator.statistics.provider.StatisticsInfoProviderFactory
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import experimentation2.Experiment
import experimentation2.BaseUrlProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import statistics.di.StatisticsServiceClientProvider
import statistics.di.StatisticsTrackerProvider
import stubs.server.SignInStandIn
import stubs.server.StatisticsStubServer
import userfeatures.UserFeatureSettings

/**
 * A new instance is made for each test, so the stub, its port and the consent database are fresh
 * each time, and tracker() builds the pipeline by hand rather than through the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatisticsTrackerTest {
    private val stub = StatisticsStubServer()
    /**
     * The stub is started in the field initializer so that tracker() can build its base URL from
     * the port; tearDown stops it after each test.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Room would reject queries on the test's main thread without allowMainThreadQueries, and the
     * database lives only in memory, so nothing carries over between tests.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        consentDb.close()
        stub.stop()
    }

    /**
     * The same gRPC client serves the account calls and the statistics pushes, so every call from
     * this pipeline goes to the one stub port.
     */
    private fun tracker(): PageTracker {
        val signIn = SignInStandIn()
        val grpcClient = ExperimentationModule.provideGrpcClient(
            OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build(),
            BaseUrlProvider.Custom("http://127.0.0.1:$port/"),
        )
        // Returning null means there is no ApiError, so the wrapped calls go ahead without a token
        // step.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val calls = AuthorizedGrpcCallWrapper(signIn, EventChannel(), ConnectivityHelper(context), noShieldToken)
        val accounts = AccountInformationUseCase(
            AccountRepository(calls, AccountServiceClientImpl(grpcClient), Dispatchers.IO),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        val freeTranslator = UserFeatureSet(translator = UserFeatureSet.Translator(service = ServiceLevel2.SERVICE_LEVEL_FREE))
        // runBlocking writes the free translator level before the consent repository is built, and
        // the first test expects it back as ServiceLevel.SERVICE_LEVEL_FREE in user_infos.
        runBlocking { userFeatures.updateData { UserFeatureSettings(current_user_features = freeTranslator) } }
        val consent = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        // These values come back in each statistic: VersionName "1.7" as app_version, VersionCode
        // 7 as app_build "7", and InstanceId "instance-1" as instance_id.
        val info = StatisticsInfoProviderFactory.createInfoProvider(
            loginService = { signIn },
            deviceOrientation = DeviceOrientation(context),
            context = context,
            commonClientInfo = CommonClientInfo(VersionCode(7), VersionName("1.7"), InstanceId("instance-1")),
            userSettingsProvider = UserSettingsProvider(context, Dispatchers.IO),
            translationHistoryStatusService = { TranslationHistoryService(consent, Dispatchers.IO) },
            userFeatureSetProvider = { consent },
            accountInformationUseCase = { accounts },
        )
        val sender = StatisticsSenderProvider.createSender(
            StatisticsServiceClientProvider.provideStatisticsServiceClient(grpcClient),
            EventLogger(),
        )
        // Both observe and fetch give "session-1", so the first test can expect that session_id
        // whichever of the two the tracker reads.
        val sessions = object : DataSource {
            override fun observe(): Flow<String?> = flowOf("session-1")
            override suspend fun fetch(): String? = "session-1"
        }
        // choose always returns its default a, and chooseFlow emits nothing, so no experiment
        // changes the tracking.
        val noExperiments = object : ExperimentVariantChooser<Any> {
            override fun choose(experiment: Experiment, a: Any, b: (Int) -> Any): Any = a
            override fun chooseFlow(experiment: Experiment, a: Any, b: (Int) -> Any): Flow<Any> = emptyFlow()
            override val variants: List<Any> = emptyList()
        }
        // The instance id here matches the one in CommonClientInfo, so the expected instance_id
        // does not depend on which of the two fills the field.
        val factory = TrackerFactoryProviderImpl(
            TrackerDelegateFactory.create({ InstanceId("instance-1") }, { sender }, { Dispatchers.IO }, { sessions }, { noExperiments }),
        )
        return StatisticsTrackerProvider.provideStatisticsTracker(factory, TrackingEventMapper(), info)
    }

    @Test
    fun aUiEventIsPushedWithThePageTheInstanceAndTheSignedOutUser() {
        val tracker = tracker()
        tracker.setPage(PageID.PAGE_ID_SETTINGS)
        // The page view is awaited before the event is logged, so the first statistic received is
        // the page view and the second is the click. The !! fails the test if awaitStatistic gives
        // null.
        val pageView = stub.awaitStatistic()!!
        tracker.logEvent(UiEvent.SettingsEvent.Rate)
        val click = stub.awaitStatistic()!!

        assertEquals(EventID.EVENT_ID_PAGEVIEW, pageView.event_id)
        assertEquals(EventID.EVENT_ID_SETTINGS_RATE_CLICKED, click.event_id)
        assertEquals(PageID.PAGE_ID_SETTINGS, click.page_id)
        assertEquals("instance-1", click.instance_id)
        assertEquals("session-1", click.session_id)
        assertEquals("1.7", click.client_infos!!.app_version)
        assertEquals("7", click.client_infos!!.app_build)
        // SignInStandIn is never signed in here, so the user is expected to be logged out and
        // anonymous.
        assertFalse(click.user_infos!!.logged_in)
        assertEquals(LoginState.LOGIN_STATE_ANONYMOUS, click.user_infos!!.login_state)
        assertEquals(ServiceLevel.SERVICE_LEVEL_FREE, click.user_infos!!.translate_service_level)
    }

    @Test
    fun theSamePageTwiceGivesOnePageView() {
        val tracker = tracker()
        tracker.setPage(PageID.PAGE_ID_TRANSLATOR)
        assertEquals(PageID.PAGE_ID_TRANSLATOR, stub.awaitStatistic()!!.page_id)
        // Setting the page it already has must not push a second page view.
        tracker.setPage(PageID.PAGE_ID_TRANSLATOR)

        // A null within two seconds means nothing more arrived, and a size of 1 confirms that only
        // the first page view was kept.
        assertNull(stub.awaitStatistic(seconds = 2))
        assertEquals(1, stub.statistics.size)
    }
}
