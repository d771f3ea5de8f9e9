/*
 * Adapts TranslatedFeatureBuilder to the TranslatedFeatureFactory interface, so callers pass only
 * a Channel and create forwards it to createFeature. The companion wraps one adapter in a Dagger
 * InstanceFactory, whose Provider returns that same adapter on every get.
 */
package com.norlazo.mobiletranslator.translated.system

import dagger.internal.InstanceFactory
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatedFeatureFactoryImpl
    constructor(private val delegateFactory: TranslatedFeatureBuilder) :
        TranslatedFeature.TranslatedFeatureFactory {
        override fun create(navigationChannel: Channel<SystemAction>) =
            delegateFactory.createFeature(navigationChannel)

        companion object {
            @JvmStatic
            fun create(delegateFactory: TranslatedFeatureBuilder): Provider<TranslatedFeature.TranslatedFeatureFactory> =
                InstanceFactory.create(TranslatedFeatureFactoryImpl(delegateFactory))
        }
    }
