// What the export actions read: whether the footer is offered, and how many exports carried it so far.
package export

data class ExportSettings(
    val exportFooterEnabled: Boolean,
    val exportFooterSetting: Int,
)
