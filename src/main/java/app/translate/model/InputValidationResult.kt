/*
 * Models the failure cases that input validation can report as a closed sealed set: unsupported
 * input language, too many characters in the input or in a transformation result, or an error
 * carrying a code and an optional session id.
 */
package app.translate.model

sealed interface InputValidationResult {
    data object UnsupportedInputLanguage : InputValidationResult

    data class InputWithTooManyCharacters(
        val characterLimit: Int,
        val isLoggedIn: Boolean,
        val isUsingProApi: Boolean,
    ) : InputValidationResult

    data class TransformationResultWithTooManyCharacters(
        val characterLimit: Int,
    ) : InputValidationResult

    data class ItaError(
        val sessionId: String?,
        val code: Int,
    ) : InputValidationResult
}
