// An error that a session reports.
package app.annotation

sealed interface ResultEvent
