// Stand-in for the text-recognition library's japanese options (the japanese model is not on Maven Central); it only names the model.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class JapaneseTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {
    override fun getLoggingEventId(): Int = TextRecognizerOptionsInterface.LATIN_AND_JAPANESE
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_JAPANESE
    override fun getConfigLabel(): String = "japanese"
    override fun getLanguageHint(): String = "ja"
    override fun getLoggingLibraryName(): String = "play-services-mlkit-text-recognition-japanese"
    override fun getLoggingLibraryNameForOptionalModule(): String = "text-recognition-japanese"
    override fun getModuleId(): String = "com.google.mlkit.dynamite.text.japanese"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = false

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): JapaneseTextRecognizerOptions = JapaneseTextRecognizerOptions(executor)
    }
}
