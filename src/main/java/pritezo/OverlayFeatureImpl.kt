/*
 * Binds injected settings, save use case and page tracker to the overlay state machine defined in
 * OverlayFeature, whose reduce logic it inherits unchanged; only the navigation channel is
 * supplied per instance through the assisted factory.
 */
package pritezo

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.pritezo.usecase.SaveOverlayUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import settings.SettingsProvider

class OverlayFeatureImpl @AssistedInject constructor(
    override val priteZoSettings: SettingsProvider,
    override val saveOverlayUseCase: SaveOverlayUseCase,
    override val tracker: PageTracker,
    @Assisted override val events: Channel<SystemAction>,
) : OverlayFeature {

    @AssistedFactory
    interface OverlayFeatureFactory {
        /**
         * The navigationChannel argument becomes the events property; the other three constructor
         * parameters come from injection.
         */
        fun create(navigationChannel: Channel<SystemAction>): OverlayFeatureImpl
    }
}
