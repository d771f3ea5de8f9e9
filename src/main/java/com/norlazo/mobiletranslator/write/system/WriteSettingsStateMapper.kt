/*
 * Converts stored WriteSettings into an OutputLanguageChanged event whose language comes from
 * toTargetLanguage.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.model.proto.WriteSettings
import writesettings.toTargetLanguage

internal val WriteSettingsStateMapper: (WriteSettings) -> WriteLanguageSystem.Event.OutputLanguageChanged = {
    WriteLanguageSystem.Event.OutputLanguageChanged(
        it.toTargetLanguage()
    )
}
