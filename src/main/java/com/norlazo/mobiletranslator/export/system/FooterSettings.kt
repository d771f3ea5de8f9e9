/*
 * Returns a copy of the settings with export_footer_added raised by one; ExportFeature passes it
 * as the settings updater.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.model.proto.UserSettings

fun UserSettings.increaseFooterExportedCount(): UserSettings =
    copy(
        export_footer_added = this.export_footer_added + 1,
    )
