/*
 * Maps WriteSettingsProvider data through WriteSettingsStateMapper into output-language change
 * events.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

fun WriteSettingsProvider.writeSettingsFlow() = mapData(WriteSettingsStateMapper)
