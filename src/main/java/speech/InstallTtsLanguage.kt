/*
 * A navigation action that asks the default text-to-speech engine to open its screen for
 * installing voice data.
 */
package speech

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * Opens the default TTS engine's screen
 * to install/download the TTS language data
 */
data class InstallTtsLanguage(
    private val defaultEngine: String,
) : SystemAction {
    /**
     * Produces no result value.
     */
    override val result: Nothing? = null

    override suspend fun execute(
        context: Context,
        navigator: BackNavigationState,
    ) {
        // setPackage limits the intent to that engine; if the package has no activity for this
        // action, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                .setPackage(defaultEngine),
        )
    }
}
