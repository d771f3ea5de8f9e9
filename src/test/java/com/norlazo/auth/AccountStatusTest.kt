package com.norlazo.auth

import account.service.AccountServiceClientImpl
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.system.AccountSystem
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.squareup.wire.GrpcClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.SignInStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountStatusTest {
    private val context = RuntimeEnvironment.getApplication()
    private val signIn = SignInStandIn()
    private val settings = LoginSettingsDataStore(context, Dispatchers.IO)
    private val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
    private val grpcClient = GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:9/").build()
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
        val signedOut = AccountSystemImpl(accounts, signIn).initialState()
        assertFalse(signedOut.isLoggedIn)

        signIn.signIn("token")
        runBlocking { settings.updateData { it.copy(accountInformation = AccountInformation(email = "ada@mail.example")) } }
        val system = AccountSystemImpl(accounts, signIn)
        assertEquals(AccountSystem.State("ada@mail.example", true), system.initialState())
        // Signing out again only changes the login flag of the shown status.
        val shown = with(system) { system.initialState().reduce(AccountSystem.AccountSystemEvent.LoginStateChanged(false)) }.state
        assertEquals(AccountSystem.State("ada@mail.example", false), shown)
    }
}
