// Records the microphone and streams it for transcription and translation of a conversation turn.
package transcription

import app.jalletor.RawAudioFormat
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.ProgressState
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.deeplapi.service.VoiceStreamController
import com.norlazo.mobiletranslator.speech.recording.AudioRecorder
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class TranscriptionService @Inject constructor(
    private val voiceStreamController: VoiceStreamController,
    private val audioRecorderProvider: Provider<AudioRecorder>,
) {
    @Volatile
    private var audioRecorder: AudioRecorder? = null

    /**
     * Each call records with a new recorder, since a stopped recorder cannot record again.
     */
    @Suppress("UNCHECKED_CAST")
    fun transcribeAudio(
        coroutineScope: CoroutineScope,
        inputLanguage: SourceLanguage,
        translateLanguage: TargetLanguage,
        conversationId: String,
    ): Flow<Result<ProgressState, ApiError>> {
        val recorder = audioRecorderProvider.get().also { audioRecorder = it }
        return voiceStreamController.streamTranslation(
            coroutineScope,
            recorder.recordAudio(RawAudioFormat.Raw),
            RawAudioFormat.Raw,
            inputLanguage,
            translateLanguage,
            conversationId,
        ) as Flow<Result<ProgressState, ApiError>>
    }

    fun rmsDb(): Flow<Float> = audioRecorder?.getLevels() ?: emptyFlow()

    /**
     * Ends the recording; the stream then finishes with the final result.
     */
    fun stop() {
        audioRecorder?.stop()
    }
}
