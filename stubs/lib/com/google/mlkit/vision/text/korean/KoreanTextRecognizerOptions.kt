// Stand-in for the text-recognition library's korean options (the korean model is not on Maven Central); it only names the model.
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class KoreanTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {
    override fun getLoggingEventId(): Int = TextRecognizerOptionsInterface.LATIN_AND_KOREAN
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_KOREAN
    override fun getConfigLabel(): String = "korean"
    override fun getLanguageHint(): String = "ko"
    override fun getLoggingLibraryName(): String = "play-services-mlkit-text-recognition-korean"
    override fun getLoggingLibraryNameForOptionalModule(): String = "text-recognition-korean"
    override fun getModuleId(): String = "com.google.mlkit.dynamite.text.korean"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = false

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): KoreanTextRecognizerOptions = KoreanTextRecognizerOptions(executor)
    }
}
