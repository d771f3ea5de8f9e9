// Builds the common job parameters that every chunk of a text transformation request carries.
package app.jalletor

import app.splittext.CommonJobParams
import app.translate.model.getLanguageTag

object ContextBuilder {
    fun buildContext(
        request: TextTransformationRequest,
        termbase: CommonJobParams.Termbase?,
    ): CommonJobParams = CommonJobParams(
        regionalVariant = request.languageParameters.outputLanguage.getLanguageTag(),
        formality = request.languageParameters.formality?.value,
        termbase = termbase,
    )
}
