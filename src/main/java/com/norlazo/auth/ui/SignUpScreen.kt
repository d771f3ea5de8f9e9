/*
 * Shows sign-up in a WebView driven by a SignUpState, and turns page navigation and load failures
 * into SignUpEvents. The SignUpScreen object's content calls the TextActionsHost.SignUpScreen
 * composable. That composable gets a sign-up system through ComponentHolder and passes its state
 * and event callback to SignUpUi. In the SignUp state, SignUpUi builds a URL from the device
 * language and loads it in a WebView set up with JavaScript and the state's user agent, and it can
 * also show a login dialog. SignUpWebViewClient checks navigation against the sign-up host and
 * path and reports a finished sign-up or an error through the same callback.
 */
package com.norlazo.auth.ui

import analytics.mapper.UiEvent
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.norlazo.auth.system.AuthSystemComponent
import com.norlazo.auth.system.SignUpSystem.SignUpEvent
import com.norlazo.auth.system.SignUpSystem.SignUpState
import com.norlazo.auth.system.SignUpSystemImpl
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.InfoBox
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * A parcelable data object, so the screen can be kept as navigation state; it passes AppScope and
 * a PageView event for PAGE_ID_SIGN_UP to its base class.
 */
@Parcelize
data object SignUpScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_SIGN_UP)
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        SignUpScreen()
    }
}

@Composable
fun TextActionsHost.SignUpScreen(modifier: Modifier = Modifier) {
    Component(
        "",
        SignUpState::class,
        SignUpEvent::class,
        { channel -> ComponentHolder.get(AppScope, SignUpSystemImpl.Factory::class.java, AuthSystemComponent::signUpSystem).create(channel) },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        SignUpUi(state, onEvent, modifier)
    }
}

@Composable
fun SignUpUi(
    state: SignUpState,
    onEvent: (SignUpEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The SignUpError branch shows a generic error box whose two buttons send RetryClicked or
    // CancelClicked.
    when (state) {
        is SignUpState.SignUp -> {
            // Only the language code of the default locale is passed, for example "de" for a
            // German locale; buildSignUpUrl decides where it goes in the URL.
            val url = state.buildSignUpUrl(Locale.getDefault().language)
            // The factory block runs only when the view is created and there is no update block,
            // so later recompositions with a new state or URL neither reload the page nor replace
            // the client.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.userAgentString = state.userAgent
                        // The client gets the same URL it loads, so it can compare each navigation
                        // target against that host and path.
                        webViewClient = SignUpWebViewClient(url, state, onEvent)
                        loadUrl(url)
                    }
                },
                modifier = modifier.fillMaxSize(),
            )
            // The dialog sits over the WebView; dismissing and confirming both send DialogClosed.
            if (state.showLoginDialog) {
                AlertDialog(
                    onDismiss = onEvent.constant(SignUpEvent.ResultEvent.DialogClosed),
                    confirmButtonText = stringResource(R.string.ok),
                    onConfirm = onEvent.constant(SignUpEvent.ResultEvent.DialogClosed),
                    title = stringResource(R.string.login_title),
                    text = stringResource(R.string.login_message),
                )
            }
        }

        is SignUpState.SignUpError -> InfoBox(
            text = stringResource(R.string.generic_error_message),
            modifier = modifier,
            title = stringResource(R.string.generic_error_title),
            action = {
                DefaultOutlinedButton(stringResource(R.string.action_try_again), onEvent.constant(SignUpEvent.ClickEvent.RetryClicked))
                DefaultOutlinedButton(stringResource(R.string.cancel), onEvent.constant(SignUpEvent.ClickEvent.CancelClicked))
            },
        )
    }
}

/**
 * Leaving the sign-up page on its own host ends the sign-up; a failed main page load is an error.
 */
private class SignUpWebViewClient(
    signUpUrl: String,
    private val state: SignUpState.SignUp,
    private val onEvent: (SignUpEvent) -> Unit,
) : WebViewClient() {
    /**
     * Parsed once so each navigation check compares host and path without parsing the URL again.
     */
    private val signUpUri = Uri.parse(signUpUrl)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.host == signUpUri.host && uri.path != signUpUri.path) {
            onEvent(SignUpEvent.ResultEvent.SignUpFinished)
            return true
        }
        return false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures become Error; failed subresources such as images or scripts are
        // ignored.
        if (request.isForMainFrame) onEvent(SignUpEvent.ResultEvent.Error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // Credentials are given only when the state holds them and the challenge comes from the
        // sign-up host; any other challenge is cancelled and the request fails.
        state.basicAuthCredentials?.takeIf { host == signUpUri.host }?.let { handler.proceed(it.username, it.password) } ?: handler.cancel()
    }
}
