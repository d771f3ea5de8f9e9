// The ITA client's logger: messages at or above the minimum level go to the sink.
package logging

class Logger(
    private val minLevel: LogLevel,
    private val sink: (level: LogLevel, message: String, error: Throwable?) -> Unit,
) {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(level: LogLevel, error: Throwable? = null, message: () -> String) {
        if (level >= minLevel) sink(level, message(), error)
    }
}
