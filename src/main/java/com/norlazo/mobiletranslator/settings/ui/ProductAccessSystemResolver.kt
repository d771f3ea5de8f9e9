/*
 * Resolves the FeatureSystemImpl for a scope by handing the holder's parcelable, the
 * FeatureSystemImpl class and ProductAccessSystemReference to ComponentHolder.get. ProductPlans
 * passes this object to Component as the way to reach the feature system.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import kotlinx.coroutines.channels.Channel

internal object ProductAccessSystemResolver : (ParcelableHolder, Channel<*>) -> FeatureSystemImpl {
    override fun invoke(scope: ParcelableHolder, event: Channel<*>): FeatureSystemImpl =
        ComponentHolder.get(
            scope.parcelable,
            FeatureSystemImpl::class.java,
            ProductAccessSystemReference,
        )
}
