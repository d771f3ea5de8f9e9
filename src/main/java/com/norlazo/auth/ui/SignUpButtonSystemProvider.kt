package com.norlazo.auth.ui

import com.norlazo.auth.system.LoginNavigator
import com.norlazo.auth.system.SignUpButtonSystemImpl
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import kotlinx.coroutines.channels.j_2

/**
 * Builds the button's sign-up system from the app-scoped factory and hands it the channel that
 * carries the button's login navigator events.
 */
internal object SignUpButtonSystemProvider :
    (ParcelableHolder, j_2<LoginNavigator.LoginNavigatorEvent>) -> SignUpButtonSystemImpl {
    override fun invoke(
        contentSource: ParcelableHolder,
        events: j_2<LoginNavigator.LoginNavigatorEvent>,
    ): SignUpButtonSystemImpl {
        return ComponentHolder.getComponent(
            AppScope,
            SignUpButtonSystemImpl.Factory::class.java,
            SignUpButtonSystemReference,
        ).create(events)
    }
}
