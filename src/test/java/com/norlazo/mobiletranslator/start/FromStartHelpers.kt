package com.norlazo.mobiletranslator.start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.IBinder
import android.os.Parcel
import com.norlazo.mobiletranslator.core.IService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

// Helpers that several from-start tests share.

/** The program's files directory (its settings stores keep their files under datastore/). */
internal fun filesDir() = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile()

/** Texts of the nodes tagged [tag]. */
internal fun Screen.textsOf(tag: String) = nodes().filter { it.tag == tag }.flatMap { it.texts }

internal fun Screen.shows(text: String) = texts().any { text in it }

/**
 * The device's part in running the app's work: the app's process named (Robolectric names none, so WorkManager's
 * in-process scheduler would stay off) and a connected, validated network (Robolectric's is not validated, so work that
 * needs the network would wait).
 */
internal fun connectDevice() {
    val app = RuntimeEnvironment.getApplication()
    app.applicationInfo.processName = app.packageName
    ShadowApplication.setProcessName(app.packageName)
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/** Transacts [code] (FIRST_CALL_TRANSACTION + n of the IService interface) on [binder], as an outside caller does. */
internal fun <T> call(binder: IBinder, code: Int, write: Parcel.() -> Unit = {}, read: Parcel.() -> T): T {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    try {
        data.writeInterfaceToken(IService.DESCRIPTOR)
        data.write()
        binder.transact(IBinder.FIRST_CALL_TRANSACTION + code, data, reply, 0)
        reply.readException()
        return reply.read()
    } finally {
        data.recycle()
        reply.recycle()
    }
}
