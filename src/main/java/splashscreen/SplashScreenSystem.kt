/*
 * Runs the splash screen's startup checks as a state machine and decides between showing content
 * and showing a failure. It starts in DoChecks, seeded by a blocking read of whether experiments
 * were already downloaded. The subscriptions for the current state produce events such as a
 * timeout, experiments loaded or login verified, and reduce folds each event into the next state.
 * DoChecks moves to ShowContent only once both experiments and login verification are done, and
 * moves to Failed on a login error or a timeout. From Failed, a stable login state or a local
 * logout leads to ShowContent, and Close dispatches an app-close action.
 */
package splashscreen

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginError
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.usecase.LoginUseCase2
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.emitting
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.pollAfter
import com.norlazo.flowfeedback.model.runCatchingAndEmitEvent
import com.norlazo.flowfeedback.model.runCatchingAndMapToEvent
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.RecoverAndLogErrors
import com.norlazo.mobiletranslator.core.util.delayFor
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.norlazo.mobiletranslator.experimentation.provider.whenExperimentsDownloaded
import com.norlazo.mobiletranslator.uicomponents.model.CloseApp
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface SplashScreenSystem : FeatureSystem<SplashScreenSystem.State, SplashScreenSystem.Event>, EventSource {

    sealed interface State {

        /**
         * True only for DoChecks.
         */
        val isInProgress: Boolean

        data class DoChecks(
            val experimentsLoaded: Boolean = false,
            val loginStateVerified: Boolean = false,
        ) : State {
            override val isInProgress = true
        }

        data class Failed(
            val error: LoginError,
            val doLogout: Boolean = false
        ) : State {
            override val isInProgress = false
        }

        data object ShowContent : State {
            override val isInProgress = false
        }
    }

    /**
     * These are supplied by the implementing class and read by initialState, reduce and
     * subscriptions.
     */
    val verifyLoginStateUseCase: LoginUseCase2
    val loginService: AuthRepository
    val connectivityHelper: ConnectivityHelper
    val experimentationSettingsProvider: ExperimentsSettingsProvider

    /**
     * This blocks until the first settings value is read, so if experiments were already
     * downloaded the flag starts true and the download flow is never subscribed.
     */
    override fun initialState() =
        State.DoChecks(
            experimentsLoaded = experimentationSettingsProvider.readFirstBlocking().were_experiments_downloaded,
        )

    /**
     * An event that does not belong to the current state leaves it unchanged, and ShowContent
     * ignores every event.
     */
    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> = when (this) {
        is State.DoChecks -> stateOf(when (event) {
            is Event.ChecksDone.LoginStateVerified -> when (val result = event.result) {
                is Result.Success -> if (experimentsLoaded) {
                    State.ShowContent
                } else {
                    copy(loginStateVerified = true)
                }
                is Result.Error -> State.Failed(result.error)
            }
            // The error is chosen by connectivity at the moment of the timeout: General when
            // online, Connectivity when offline.
            Event.ChecksDone.Timeout -> State.Failed(
                if (connectivityHelper.isOnline())
                    LoginError.General
                else
                    LoginError.Connectivity
            )
            // This mirrors the login branch, so the two checks may finish in either order.
            Event.ChecksDone.ExperimentsLoaded -> if (loginStateVerified) {
                State.ShowContent
            } else {
                copy(experimentsLoaded = true)
            }
            is Event.Failed -> this
        })
        is State.Failed -> when (event) {
            // Only a Reauthentication failure is released once the login settles; any other error
            // stays on the failure screen.
            Event.Failed.LoginIsStable ->
                stateOf(if (error == LoginError.Reauthentication) {
                    State.ShowContent
                } else {
                    this
                })
            is Event.Failed.Close -> stateWithSideEffect(this, dispatchAction(CloseApp.INSTANCE))
            is Event.Failed.Logout -> stateOf(copy(doLogout = true))
            is Event.Failed.LogoutDone -> stateOf(State.ShowContent)
            is Event.ChecksDone -> stateOf(this)
        }
        is State.ShowContent -> stateOf(this)
    }

    /**
     * ChecksDone events only matter in DoChecks and Failed events only in Failed; each state keeps
     * itself unchanged for the other group.
     */
    sealed interface Event {
        sealed interface ChecksDone : Event {
            data object Timeout : ChecksDone
            data object ExperimentsLoaded : ChecksDone
            data class LoginStateVerified(val result: Result<Unit, LoginError>) : ChecksDone
        }

        sealed interface Failed : Event {
            data object LoginIsStable : Failed
            data object Close : Failed
            data object Logout : Failed
            data object LogoutDone : Failed
        }
    }

    /**
     * The set is rebuilt for each state, and a flow is included only while its result is still
     * needed, because setOfNotNull drops the nulls produced by takeIf and takeUnless.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return when (this) {
            is State.DoChecks -> {
                // The five-second timeout is subscribed in every DoChecks state. An error thrown
                // by verifyLogin is recovered as LoginStateVerified carrying General, so it fails
                // the checks instead of leaving them waiting.
                setOfNotNull(
                    // Give up on the checks after five seconds
                    emitting(callWith(::delayFor, 5000L), Event.ChecksDone.Timeout),
                    flowWith(
                        experimentationSettingsProvider::whenExperimentsDownloaded,
                        Event.ChecksDone.ExperimentsLoaded
                    ).takeUnless {
                        experimentsLoaded
                    },
                    runCatchingAndMapToEvent(
                        verifyLoginStateUseCase::verifyLogin,
                        Event.ChecksDone::LoginStateVerified,
                        RecoverAndLogErrors(Event.ChecksDone.LoginStateVerified(Result.Error(LoginError.General)))
                    ).takeUnless { loginStateVerified },
                )
            }
            is State.Failed -> {
                // The login state is polled only for a Reauthentication error. The local logout
                // runs only after Logout has set doLogout, and a failed logout still emits
                // LogoutDone, so the screen goes on to content.
                setOfNotNull(
                    pollAfter(
                        loginService::state,
                        ::isLoginStableEvent,
                        LogErrorsPolicy()
                    ).takeIf { error == LoginError.Reauthentication },
                    runCatchingAndEmitEvent(
                        loginService::logoutLocally,
                        Event.Failed.LogoutDone,
                        RecoverAndLogErrors(Event.Failed.LogoutDone)
                    ).takeIf { doLogout }
                )
            }
            is State.ShowContent -> emptySet()
        }
    }
}

// Any state but Changing counts as stable; Changing emits nothing.
private fun isLoginStableEvent(state: LoginState): SplashScreenSystem.Event? =
    SplashScreenSystem.Event.Failed.LoginIsStable.takeIf { state != LoginState.Changing }
