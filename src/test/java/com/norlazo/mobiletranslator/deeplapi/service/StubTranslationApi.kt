// The app's JSON-RPC client as NetworkModule builds it, its integrity token fetched from the translation stand-in on a port.
package com.norlazo.mobiletranslator.deeplapi.service

import android.content.Context
import app.network.termbase.ProductApi
import androidx.lifecycle.ProcessLifecycleOwner
import api.injection.NetworkModule
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import interceptor.DeviceHeaderInterceptor
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

fun stubTranslationApi(context: Context, port: Int): ProductApi {
    // One Json instance configures the RPC service and also converts token responses, so both
    // sides parse with the same settings.
    val json = NetworkModule.provideJson()
    return NetworkModule.provideJsonRpcService(
        json,
        OkHttpClient(),
        DeviceHeaderInterceptor(CommonClientInfo(VersionCode(1), VersionName("1.0"), InstanceId("test"))),
        IntegrityErrorInterceptor(
            ShieldTokenDispatchUseCase(
                ShieldTokenManagerImpl(
                    ShieldTokenFetcher(
                        ShieldTokenRepository(
                            ConnectivityHelper(context),
                            Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
                                .addConverterFactory(json.asConverterFactory(NetworkModule.mediaType)).build()
                                .create(ShieldTokenApi::class.java),
                        ),
                        RemoteApiClient(context),
                    ),
                    LifecycleStateHolder(Dispatchers.IO, ProcessLifecycleOwner.get().lifecycle),
                    CookieStore(context, Dispatchers.IO),
                ),
                Dispatchers.IO,
            ),
        ),
    )
}
