/*
 * Defines a closed set of translator UI events in two sealed groups, language selection and image
 * input, so a when over them can be exhaustive without an else branch. Most cases are fieldless
 * data objects; only two carry values.
 */
package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource

sealed interface TranslatorEvent {

    sealed interface LanguageEvent : TranslatorEvent {
        data object SourceLanguageSelectionButtonClicked : LanguageEvent
        data object TargetLanguageSelectionButtonClicked : LanguageEvent
        data object CancelButtonClicked : LanguageEvent
    }

    sealed interface ImageInputEvent : TranslatorEvent {
        sealed class CameraEventBase : ImageInputEvent

        data object DocumentClicked : ImageInputEvent
        data object ImagesClicked : ImageInputEvent

        data object CameraClicked : ImageInputEvent
        data object GalleryClicked : ImageInputEvent

        data object TranslationOverlayClicked : ImageInputEvent
        data object ImageRotated : ImageInputEvent
        data object GalleryPhotoSelected : ImageInputEvent
        data object CameraPictureCaptured : ImageInputEvent
        data object FlashlightToggled : ImageInputEvent
        data object NavigatedBack : ImageInputEvent
        data class TranslateAllText(val numberOfCharacters: Int) : ImageInputEvent
        /**
         * Holds the proto input-source enum directly, so no separate mapping is needed before it
         * goes into a statistic. The character counts here and in TranslateAllText are plain Ints
         * with no range check.
         */
        data class TextTranslated(
            val numberOfInputCharacters: Int,
            val inputSource: TranslatorInputSource,
        ) : ImageInputEvent
    }
}
