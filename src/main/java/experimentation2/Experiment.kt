// An experiment the app implements, known to the experimentation server by its name.
package experimentation2

interface Experiment {
    val name: String

    val displayName: String

    val details: Details
        get() = Details.Variant

    sealed interface Details {
        data object Variant : Details
    }
}
