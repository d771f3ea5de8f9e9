package com.norlazo.auth

import account.service.AccountServiceClientImpl
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import auth.LoginAction
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.system.AccountSystem
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.system.AuthSystem
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.auth.usecase.LoginFlowUseCaseImpl
import com.norlazo.auth.usecase.LoginUseCase2
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.squareup.wire.GrpcClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.SignInStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountStatusTest {
    private val context = RuntimeEnvironment.getApplication()
    private val signIn = SignInStandIn()
    private val settings = LoginSettingsDataStore(context, Dispatchers.IO)
    /**
     * load always returns null, the no-error case of its ApiError? result.
     */
    private val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
    /**
     * Only used to build the account service client that the repository requires.
     */
    private val grpcClient = GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:9/").build()
    /**
     * accounts serves as the account source in both tests and, in the second test, as the only
     * LoginAction.
     */
    private val accounts = AccountInformationUseCase(
        AccountRepository(
            AuthorizedGrpcCallWrapper(signIn, EventChannel(), ConnectivityHelper(context), noShieldToken),
            AccountServiceClientImpl(grpcClient),
            Dispatchers.IO,
        ),
        settings,
    )

    @Test
    fun theAccountStatusShowsSignedOutUntilTheUserSignsIn() {
        // Before any sign-in, the initial state reports isLoggedIn as false.
        val signedOut = AccountSystemImpl(accounts, signIn).initialState()
        assertFalse(signedOut.isLoggedIn)

        signIn.signIn("token")
        // The email is written into the stored account information, where the next system is
        // expected to find it.
        runBlocking { settings.updateData { it.copy(accountInformation = AccountInformation(email = "ada@mail.example")) } }
        // This system is built after the sign-in and the write, and its initial state is expected
        // to show both the stored email and the signed-in flag.
        val system = AccountSystemImpl(accounts, signIn)
        assertEquals(AccountSystem.State("ada@mail.example", true), system.initialState())
        // Signing out again only changes the login flag of the shown status.
        val shown = with(system) { system.initialState().reduce(AccountSystem.AccountSystemEvent.LoginStateChanged(false)) }.state
        assertEquals(AccountSystem.State("ada@mail.example", false), shown)
    }

    @Test
    fun comingToTheForegroundSignedOutClearsTheStoredAccount() {
        // account_id is stored along with the email, but the wait below only checks that the whole
        // accountInformation becomes null.
        runBlocking { settings.updateData { it.copy(accountInformation = AccountInformation(email = "ada@mail.example", account_id = "1")) } }
        // createUnsafe skips the main-thread check, so the test thread can move the registry to
        // RESUMED directly.
        val app = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        // The app counts as being in the foreground before the use case starts to observe the
        // lifecycle.
        app.lifecycle.currentState = Lifecycle.State.RESUMED
        // The start on the lifecycle does not use the login system.
        @Suppress("UNCHECKED_CAST")
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeedbackSystem::class.java)) { _, _, _ -> null }
            as FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>
        // The verify flow also gets accounts as its only login action.
        val verifySystem = LoginFlowUseCaseImpl(unused, ConnectivityHelper(context), { setOf<LoginAction>(accounts) }, Dispatchers.IO)
        // The use case is disposed right away, yet the wait below still expects the stored account
        // to be cleared.
        LoginUseCase2({ setOf<LoginAction>(accounts) }, signIn, LifecycleStateHolder(Dispatchers.IO, app.lifecycle), Dispatchers.IO, verifySystem).dispose()
        // Signed out, the stored account is cleared once the app is in the foreground.
        runBlocking { withTimeout(5_000) { while (settings.readFirst().accountInformation != null) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } } }
    }
}
