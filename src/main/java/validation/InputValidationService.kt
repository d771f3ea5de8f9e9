// Checks whether input text may be passed on to be translated.
package validation

fun interface InputValidationService {
    fun validate(input: String): Boolean

    operator fun invoke(input: String): Boolean = validate(input)

    companion object {
        /**
         * The translator scopes keep no local limit: the character limit comes from the service and
         * is reported as an error, so every input passes here.
         */
        fun create(): InputValidationService = InputValidationService { true }
    }
}
