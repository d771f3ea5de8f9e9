/*
 * Exposes a service interface through which a companion tool reads and changes this app's debug
 * configuration. Reads pull the current value of several settings stores synchronously and pack
 * them into one encoded CompanionData byte array. Writes wrap a store's updateData in runBlocking,
 * so each call returns only after the update has finished. Three kinds of listener are held for
 * the remote side: a log listener fed by a registered logcat logger, a crash listener reached
 * through the default uncaught-exception handler, and a tracking listener handed to
 * debugTrackingLogger. Experiment overrides are written into the experimentation settings and read
 * back through buildDebugExperiments.
 */
package com.norlazo.mobiletranslator.service

import android.os.Handler
import android.os.Looper
import app.companion.Auth
import app.companion.CompanionData
import app.companion.ExperimentOverrides
import app.companion.InAppUpdateCondition
import app.companion.ShieldToken
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.provider.updateLoginEnvironment
import com.norlazo.auth.service.LoginFlow
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.ICrashListener
import com.norlazo.mobiletranslator.core.ILogListener
import com.norlazo.mobiletranslator.core.IService
import com.norlazo.mobiletranslator.core.ITrackingEventListener
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.CompositeLogger
import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsRepositoryImpl
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.norlazo.mobiletranslator.model.proto.BasicAuthCredentials
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import experimentation2.Experiment as AppExperiment
import experimentation3.ExperimentationSettings
import proto.debug.DebugSettings
import settings.TranslationResultState.ResultStatus
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

/**
 * appExperiments only supplies display names for experiments. implementedExperiments decides, by
 * name, whether an experiment is reported as implemented or unknown.
 */
class CompanionService(

	private val commonClientInfo: CommonClientInfo,
	private val sessionIdProvider: DataSource,
    private val debugSettingsProvider: DataStoreProvider<DebugSettings>,
    private val apiSettingsProvider: ApiSettingsProvider,
    private val experimentationSettingsProvider: ExperimentsSettingsProvider,
    private val userSettingsProvider: UserSettingsStore,
    private val priteZoSettingsProvider: PriteZoSettingsProvider,
    private val experimentsWithOverride: ExperimentsRepositoryImpl,
    private val loginManager: LoginFlow,
    private val loginService: AuthRepository,
    private val loginSettingsProvider: LoginSettingsDataStore,
    private val logcatLoggers: CompositeLogger,
    private val debugTrackingLogger: EventLogger,
    private val appExperiments: Set<@JvmSuppressWildcards AppExperiment>,
    private val implementedExperiments: Set<@JvmSuppressWildcards AppExperiment>,
    private val cookieStore: CookieStore,
) : IService.Stub() {

    /**
     * Set by setLogListener and read by companionLogListener. It is cleared to null once a call on
     * it throws, so later log lines are dropped.
     */
    private var logListener: ILogListener? = null
    /**
     * Set by setCrashListener and reported to from handleUncaughtCrash just before the process
     * exits.
     */
    private var crashListener: ICrashListener? = null

    /**
     * Logcat sink that forwards log lines to the remote log listener. It takes effect only after
     * setLogListener has added it to logcatLoggers.
     */
    private val companionLogListener = object : LogcatLogger {

        // Returns true for every priority, so each line that reaches this logger is passed on.
        override fun isLoggable(priority: LogPriority): Boolean = true

        override fun log(priority: LogPriority, tag: String, message: String) {
            // With no listener set, the line is dropped without any other effect.
            logListener?.let {
                try {
                    // The line is formatted as tag then message, for example tag "Auth" with
                    // message "ok" becomes "[Auth] ok".
                    it.onLog("[$tag] $message")
                } catch (e: Exception) {
                    // if something goes wrong we cannot really log this but just make
                    // sure we do not try to communicate with the listener again
                    logListener = null
                }
            }
        }
    }

    /**
     * Blocks until the first stored DebugSettings value is available. getCompanionData calls it
     * twice.
     */
    private fun getDebugSettings() = debugSettingsProvider.readFirstBlocking()

	private fun getClientExperimentSettings() =
		experimentationSettingsProvider.readFirstBlocking()

    /**
     * Merges the stored client experiments with those returned by missingExperiments. Each
     * experiment becomes a DebugExperiment carrying its override and a description, and the result
     * is sorted by name.
     */
    private fun buildDebugExperiments(): List<DebugExperiment> {

        val currentExperimentSettings = getClientExperimentSettings()

        val clientExperiments = currentExperimentSettings.client_experiments
        val overrides = currentExperimentSettings.experiments_overrides

        // dap experiments
        val dapExperiments = experimentsWithOverride.missingExperiments(clientExperiments)

        // Overrides are looked up by experiment name, with 0 when there is none. For example,
        // overrides {"X" to 2} give X an overrideVariant of 2 and every other experiment 0. The
        // description is the displayName of the first appExperiment with the same name, or null if
        // none matches.
        return (clientExperiments + dapExperiments).map { experiment ->
            DebugExperiment(
                id = experiment.id,
                name = experiment.name,
                variant = experiment.variant,
                breakout = experiment.breakout,
                overrideVariant = overrides[experiment.name] ?: 0,
                description = appExperiments.firstOrNull { it.name == experiment.name }?.displayName
            )
        }.sortedBy { it.name }
    }

    override fun getCommonClientInfo(): CommonClientInfo = commonClientInfo

    /**
     * Builds a snapshot from the API, debug, experimentation, login and cookie stores and returns
     * it encoded. Each read blocks the calling thread.
     */
    override fun getCompanionData(): ByteArray {
        val debugExperiments = buildDebugExperiments()

        val engineProviderConfiguration = apiSettingsProvider.readFirstBlocking()
        val debugSettings = getDebugSettings()
        val experimentSettings = getClientExperimentSettings()
        val currentLoginSettings = loginSettingsProvider.readFirstBlocking()
        // Picks the cookie whose identifier equals CookieStore.shieldCookie. When no such cookie
        // exists, shieldToken below stays null.
        val shieldCookie = cookieStore.readFirstBlocking().cookies.find { cookie ->
            cookie.identifier == CookieStore.shieldCookie
        }

        // Takes the first emission of the session flow. If the flow completes without emitting, or
        // emits null, the placeholder text is sent instead.
        val sessionId = runBlocking { sessionIdProvider.observe().firstOrNull() } ?: "No session started yet."
        return CompanionData(
            sessionId = sessionId,

            // engine
            translationServiceUrl = engineProviderConfiguration.translation_service_url.orEmpty(),
            authorizeUrl = currentLoginSettings.custom_Environment?.authorize_url.orEmpty(),
            tokenUrl = currentLoginSettings.custom_Environment?.token_url.orEmpty(),
            webBackendUrl = currentLoginSettings.custom_Environment?.web_backend_url.orEmpty(),

            // experiments
            implementedExperiments = debugExperiments.filter { e -> implementedExperiments.map { it.name }.contains(e.name) },
            unknownExperiments = debugExperiments.filter { e -> !implementedExperiments.map { it.name }.contains(e.name) },
            all_experiment_overrides = experimentSettings.all_experiment_overrides,

            // other
            in_app_update_condition = debugSettings.in_app_update_condition,
            openTelemetryEndpoint = getDebugSettings().open_telemetry_endpoint,
            experimentationUrl = experimentSettings.experimentation_url,
            voiceUrl = engineProviderConfiguration.voice_url.orEmpty(),
            writeUrl = engineProviderConfiguration.write_url.orEmpty(),
            termbaseUrl = engineProviderConfiguration.termbase_url.orEmpty(),
            basic = currentLoginSettings
                .basicAuthCredentials
                ?.let { Auth(username = it.username, password = it.password) },
            translationServiceProUrl = engineProviderConfiguration.translation_service_pro_url.orEmpty(),
            writeProUrl = engineProviderConfiguration.write_pro_url.orEmpty(),

            // shield
            shieldUrl = engineProviderConfiguration.shield_url.orEmpty(),
            shieldToken = shieldCookie?.let { ShieldToken(value_ = it.value_, expiresAtEpochMillis = it.expires_at) },

            // ita
            ita_url = engineProviderConfiguration.ita_url.orEmpty(),
            ita_pro_url = engineProviderConfiguration.ita_pro_url.orEmpty(),
        ).encode()
    }

    /**
     * Does nothing unless the login state currently reads as logged in. Otherwise it runs the
     * restart-auth flow, logs out locally, and then writes back the custom environment and
     * basic-auth credentials it captured first.
     */
    override fun logout() {
        runBlocking {
            val loggedIn = loginService.loginStateFlow().value
            if (!loggedIn) return@runBlocking
            // This snapshot has to be read before the flow and logoutLocally run, because it is
            // what restores those two fields at the end.
            val currentLoginSettingsData = loginSettingsProvider.readFirst()
            loginManager.restartAuthFlow(Dispatchers.IO).recoveredFlow()
                .catch {
                    // An error is logged and then ends the flow. firstOrNull then returns null,
                    // and logout continues anyway.
                    logcat(LogPriority.ERROR) { "Error during logout: ${it.asLog()}" }
                }.firstOrNull()
            loginService.logoutLocally()
            loginSettingsProvider.updateData {
                it.copy(
                    custom_Environment = currentLoginSettingsData.custom_Environment,
                    basicAuthCredentials = currentLoginSettingsData.basicAuthCredentials
                )
            }
        }
    }

    /**
     * Clears every per-experiment override and sets the global override back to unspecified.
     */
    override fun resetAllExperimentOverrides() = updateExperimentSettings {
        it.copy(
            experiments_overrides = emptyMap(),
            all_experiment_overrides = ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
        )
    }

    override fun resetNotifications() {
        // Intentionally left empty
    }

    /**
     * Posts the throw to the main looper, so the exception is raised on the main thread rather
     * than inside this service call.
     */
    override fun sentryCrash() {
        Handler(Looper.getMainLooper()).post {
            throwSentryCrash()
        }
    }

    private fun throwSentryCrash(): Unit {
        throw SentryTestException()
    }

    override fun setBasicAuthCredenticals(username: String, password: String) {
        runBlocking {
            loginSettingsProvider.updateData {
                it.copy(
                    basicAuthCredentials = BasicAuthCredentials(
                        username = username,
                        password = password
                    )
                )
            }
        }
    }

    /**
     * Replaces the process-wide default uncaught-exception handler. From then on, any uncaught
     * throwable on any thread is reported to the listener and ends the process. The previous
     * handler is not called.
     */
    override fun setCrashListener(listener: ICrashListener) {
        crashListener = listener

        Thread.setDefaultUncaughtExceptionHandler { _: Thread, throwable: Throwable ->
            handleUncaughtCrash(throwable)
        }
    }

    private fun handleUncaughtCrash(exception: Throwable): Nothing {
        crashListener?.onCrash(exception.asLog())
        // The process always exits with status 1 after reporting, which is why the return type is
        // Nothing.
        exitProcess(1)
    }

    override fun setExperimentationUrl(url: String) = updateExperimentSettings {
        it.copy(experimentation_url = url)
    }

    override fun setInAppUpdateCondition(condition: Int) = updateDebugSettings {
        // condition is used as an ordinal into entries. For example, 0 selects the first entry,
        // and a value outside the range throws.
        it.copy(in_app_update_condition = InAppUpdateCondition.entries[condition])
    }

    override fun setItaUrls(itaUrl: String, itaProUrl: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(ita_url = itaUrl, ita_pro_url = itaProUrl)
            }
        }
    }

    override fun setLogListener(listener: ILogListener) {
        this.logListener = listener
        // Registers the forwarding logger under the fixed key "CompanionLogger".
        logcatLoggers.addLogger(key = "CompanionLogger", logger = companionLogListener)
    }

    /**
     * Prepares the app for an automated test run. It replaces all per-experiment overrides with a
     * name-to-variant map built from testExperiments and forces the global override to A. It also
     * sets the review and onboarding flags from showOneTimePopups.
     */
    override fun setMaestroConfig(showOneTimePopups: Boolean, testExperiments: List<DebugExperiment>) {
        runBlocking {
            experimentationSettingsProvider.updateData {
                it.copy(
                    experiments_overrides = testExperiments.associate { exp -> exp.name to exp.variant },
                    all_experiment_overrides = ExperimentOverrides.EXPERIMENT_OVERRIDES_A,
                )
            }
            // When popups should show, play_store_review_shown is false and onboarding is
            // SHOW_ANNOUNCEMENT. Otherwise the review counts as shown and onboarding is DONE. The
            // three stores are updated one after another, not as a unit.
            userSettingsProvider.updateData {
                it.copy(play_store_review_shown = !showOneTimePopups)
            }
            priteZoSettingsProvider.updateData {
                it.copy(onboardingState = if (showOneTimePopups) ResultStatus.SHOW_ANNOUNCEMENT else ResultStatus.DONE)
            }
        }
    }

    override fun setOpenTelemetryEndpoint(endpoint: String) = updateDebugSettings {
        it.copy(open_telemetry_endpoint = endpoint)
    }

    override fun setOverrideAllExperiments(variant: Int) = updateExperimentSettings {
        // fromValue returns null for a number with no matching override, and the !! then throws.
        it.copy(all_experiment_overrides = ExperimentOverrides.fromValue(variant)!!)
    }

    override fun setOverrideExperiment(experiment: DebugExperiment) = updateExperimentSettings {
        // Adds the entry or replaces an existing one with the same name. For example, {"A" to 1}
        // plus ("A" to 2) gives {"A" to 2}.
        it.copy(experiments_overrides = it.experiments_overrides + (experiment.name to experiment.variant))
    }

    override fun setShieldToken(token: String?, expiresAtEpochMillis: Long) {
        runBlocking {
            cookieStore.updateData {
                    // The cookie change is delegated to UpdateAuthTokenSuspendLambda, which is
                    // invoked with the current cookie data.
                    UpdateAuthTokenSuspendLambda(token, expiresAtEpochMillis)(it)
            }
        }
    }

    override fun setShieldUrl(url: String?) {
        runBlocking {
            apiSettingsProvider.updateData { it.copy(shield_url = url) }
        }
    }

    override fun setSimulatedSimCountry(country: String?) {
        // Intentionally left empty
    }

    override fun setTermbase(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(termbase_url = url)
            }
        }
    }

    override fun setTrackingListener(listener: ITrackingEventListener) {
        debugTrackingLogger.eventSink = listener
    }

    override fun setTranslationServeicProUrl(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(translation_service_pro_url = url)
            }
        }
    }

    override fun setUrls(
        translationServiceUrl: String,
        authorizeUrl: String,
        tokenUrl: String,
        webBackendUrl: String
    ) {
        // Updates two separate stores in order: the translation URL goes to the API settings, and
        // the three auth URLs go to the login environment.
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(translation_service_url = translationServiceUrl)
            }
            loginSettingsProvider.updateLoginEnvironment(
                authorizeUrl = authorizeUrl,
                tokenUrl = tokenUrl,
                webBackendUrl = webBackendUrl
            )
        }
    }

    override fun setVoice(url: String, sessionIds: Map<String, String>) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(voice_url = url)
            }
        }
    }

    override fun setWrite(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(write_url = url)
            }
        }
    }

    override fun setWriteProUrl(url: String) {
        runBlocking {
            apiSettingsProvider.updateData {
                it.copy(write_pro_url = url)
            }
        }
    }

    /**
     * Shared by the expression-bodied debug setters. It blocks the caller until the store has
     * applied the update.
     */
    private fun updateDebugSettings(update: (DebugSettings) -> DebugSettings) {
        runBlocking {
            debugSettingsProvider.updateData { update(it) }
        }
    }

    /**
     * Same blocking pattern as above, but for the experimentation settings store.
     */
    private fun updateExperimentSettings(update: (ExperimentationSettings) -> ExperimentationSettings) {
        runBlocking {
            experimentationSettingsProvider.updateData { update(it) }
        }
    }
}
