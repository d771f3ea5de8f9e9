// An error that a session reports.
package app.annotation

interface ResultEvent
