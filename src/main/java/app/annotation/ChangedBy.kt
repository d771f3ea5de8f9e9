// Who made the last change to a field's content.
package app.annotation

enum class ChangedBy { CLIENT, SERVER }
