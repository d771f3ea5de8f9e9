package app.inappupdate

import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.j_2

class InAppUpdateFeatureImpl @AssistedInject constructor(
    override val inAppUpdateUseCase: AppUpdateUseCase,
    override val tracker: PageTracker,
    @Assisted
    private val navigationChannel: j_2
) : InAppUpdateFeature {

    /**
     * Returns the navigationChannel passed at creation, unchanged. It comes from the caller, not
     * from injection.
     */
    override fun getEvents(): j_2 = navigationChannel

    @AssistedFactory
    interface Factory {

        fun create(navigationChannel: j_2): InAppUpdateFeatureImpl
    }
}
