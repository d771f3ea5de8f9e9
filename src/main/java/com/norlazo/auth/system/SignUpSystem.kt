package com.norlazo.auth.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.model.proto.BasicAuthCredentials
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.runBlocking

/**
 * State representation and event processing logic for the SignUp feature.
 */
interface SignUpSystem :
    FeatureSystem<SignUpSystem.SignUpState, SignUpSystem.SignUpEvent>,
    EventSource,
    LifecycleAware {

    val commonClientInfo: CommonClientInfo
    val loginEnvironmentProvider: CustomEnvironmentProvider
    val loginSettingsProvider: LoginSettingsDataStore

    /**
     * The sign-up flow always starts on the page with the login dialog hidden. There is no error
     * state at startup.
     */
    override fun initialState(): SignUpState {
        // runBlocking blocks the calling thread until the custom environment has been read. Its
        // authorize_url becomes the base of the sign-up URL.
        val customEnvironment = runBlocking { loginEnvironmentProvider.getCustomEnvironment() }.authorize_url
        return createSignUp(
            baseWebUrl = customEnvironment,
            userAgent = commonClientInfo.userAgent,
            basicAuthCredentials = loginSettingsProvider.readFirstBlocking().basicAuthCredentials,
        )
    }

    fun createSignUp(baseWebUrl: String, userAgent: String, basicAuthCredentials: BasicAuthCredentials?): SignUpState.SignUp {
        // showLoginDialog is always false here. Because retry also builds its state through this
        // function, a retry starts with the dialog hidden.
        return SignUpState.SignUp(baseWebUrl, userAgent, false, basicAuthCredentials)
    }

    /**
     * Click events are only valid in the error state. Result events other than Error are only
     * valid on the page. Any other pairing is reported as invalid and keeps the state unchanged.
     */
    override fun SignUpState.reduce(
        event: SignUpEvent,
    ): StateWithSideEffect<SignUpState> = when (val state = this) {
        is SignUpState.SignUp -> when (event) {
            is SignUpEvent.ClickEvent -> state.reportInvalidEvent(event).toOnlyState()
            // Sign-up success only shows the dialog and records the analytics event. Navigation
            // waits until DialogClosed.
            SignUpEvent.ResultEvent.SignUpFinished -> stateWithSideEffect<SignUpState>(
                state.copy(showLoginDialog = true),
                trackEvent(UiEvent.SettingsEvent.SignUpSuccessDialog),
            )
            // Closing the dialog keeps the state and sends a GoBackEvent on the navigation
            // channel.
            SignUpEvent.ResultEvent.DialogClosed -> stateWithSideEffect<SignUpState>(state, dispatchAction(GoBack()))
            // The URL, user agent and credentials are carried into the error state so that a retry
            // can rebuild the page without reading the environment again. showLoginDialog is
            // dropped.
            SignUpEvent.ResultEvent.Error -> stateOf(SignUpState.SignUpError(state.baseWebUrl, state.userAgent, state.basicAuthCredentials))
        }
        is SignUpState.SignUpError -> when (event) {
            // Retry returns a fresh page state built from the values kept in the error state.
            SignUpEvent.ClickEvent.RetryClicked -> stateOf(createSignUp(state.baseWebUrl, state.userAgent, state.basicAuthCredentials))
            is SignUpEvent.ClickEvent.CancelClicked -> stateWithSideEffect<SignUpState>(state, dispatchAction(GoBack()))
            // A repeated Error while already in the error state is ignored rather than reported as
            // invalid.
            SignUpEvent.ResultEvent.Error -> stateOf(state)
            is SignUpEvent.ResultEvent -> state.reportInvalidEvent(event).toOnlyState()
        }
    }

    /**
     * No effects are derived from state. All side effects come from reduce.
     */
    override fun SignUpState.subscriptions(): Set<EffectFlow> = emptySet()

    sealed interface SignUpState {
        /**
         * Sign-up page is open to complete the sign-up.
         *
         * @param baseWebUrl The base web URL.
         * @param userAgent A String containing the user agent.
         * @param showLoginDialog Boolean to store the decision as to if the login dialog needs to be displayed.
         * @param basicAuthCredentials BasicAuth credentials for setting an Authorization header.
         */
        data class SignUp(
            val baseWebUrl: String,
            val userAgent: String,
            val showLoginDialog: Boolean,
            val basicAuthCredentials: BasicAuthCredentials?,
        ) : SignUpState {
             /**
              * For language "de" this gives
              * "<baseWebUrl>/signup?utm-medium=app&utm-source=android&il=de". A trailing slash on
              * baseWebUrl would produce "//signup". The language is inserted without encoding.
              */
             fun buildSignUpUrl(language: String) = "$baseWebUrl/signup?utm-medium=app&utm-source=android&il=$language"
        }


         /**
          * Sign-up failed.
          *
          * @param baseWebUrl The base web URL.
          * @param userAgent A String containing the user agent.
          * @param basicAuthCredentials BasicAuth credentials for setting an Authorization header.
          */
        data class SignUpError(
            val baseWebUrl: String,
            val userAgent: String,
            val basicAuthCredentials: BasicAuthCredentials?,
        ) : SignUpState
    }

    sealed interface SignUpEvent {
        /**
         *  User interface events.
         */
        sealed interface ClickEvent : SignUpEvent {
            data object RetryClicked : ClickEvent
            data object CancelClicked : ClickEvent
        }

        /**
         * Events reporting the outcome of the sign-up flow.
         */
        sealed interface ResultEvent : SignUpEvent {
            data object SignUpFinished : ResultEvent
            data object DialogClosed : ResultEvent
            data object Error : ResultEvent
        }
    }
}
