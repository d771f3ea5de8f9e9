// The languages Write offers, and the header's result of a write settings change.
package writemodel

import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.model.proto.WriteSettings

val defaultWriteLanguages: List<TargetLanguage> = listOf(
    TargetLanguage.DE,
    TargetLanguage.EN_GB,
    TargetLanguage.EN_US,
    TargetLanguage.ES,
    TargetLanguage.FR,
    TargetLanguage.IT,
    TargetLanguage.PT_BR,
    TargetLanguage.PT_PT,
)

/**
 * The stored settings once the change is written; a failed write throws before this.
 */
fun WriteSettings.toResult(): Result<WriteSettings, ApiError> = Result.Success(this)
