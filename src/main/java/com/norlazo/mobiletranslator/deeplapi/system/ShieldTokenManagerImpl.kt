/*
 * Binds the fetcher, lifecycle holder and cookie store to ShieldTokenManager, whose default
 * methods supply all of its state-machine behaviour.
 */
package com.norlazo.mobiletranslator.deeplapi.system

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher

class ShieldTokenManagerImpl(
    override val shieldTokenService: ShieldTokenFetcher,
    override val appLifecycle: LifecycleStateHolder,
    override val cookieStore: CookieStore,
) : ShieldTokenManager
