// Stand-in for the text-recognition library's chinese options (the chinese model is not on Maven Central); it only names the model.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class ChineseTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {
    override fun getLoggingEventId(): Int = TextRecognizerOptionsInterface.LATIN_AND_CHINESE
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_CHINESE
    override fun getConfigLabel(): String = "chinese"
    override fun getLanguageHint(): String = "zh"
    override fun getLoggingLibraryName(): String = "play-services-mlkit-text-recognition-chinese"
    override fun getLoggingLibraryNameForOptionalModule(): String = "text-recognition-chinese"
    override fun getModuleId(): String = "com.google.mlkit.dynamite.text.chinese"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = false

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): ChineseTextRecognizerOptions = ChineseTextRecognizerOptions(executor)
    }
}
