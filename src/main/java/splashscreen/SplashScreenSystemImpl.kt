/*
 * Supplies the dependencies for the splash screen system, whose behaviour comes entirely from the
 * interface's default members. The event channel is passed in at creation through an assisted
 * factory, while the other dependencies are injected.
 */
package splashscreen

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.LoginUseCase2
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SplashScreenSystemImpl @AssistedInject constructor(
    override val experimentationSettingsProvider: ExperimentsSettingsProvider,
    override val verifyLoginStateUseCase: LoginUseCase2,
    private val ioDispatcher: CoroutineDispatcher,
    override val loginService: AuthRepository,
    override val connectivityHelper: ConnectivityHelper,
    @Assisted
    override val events: Channel<SystemAction>
) : SplashScreenSystem {

    @AssistedFactory
    interface Factory {

        /**
         * The given channel becomes the system's events property.
         */
        fun create(
            navigationChannel: Channel<SystemAction>,
        ): SplashScreenSystemImpl
    }
}
