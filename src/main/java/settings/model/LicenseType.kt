// Which licence text an open-source entry shows.
package settings.model

enum class LicenseType {
    Apache,
    IndividualAuthor,
    RefactoringUi,
    Sentry,
    Other,
    Bsd,
}
