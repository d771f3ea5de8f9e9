/*
 * Keeps the current input source in Compose mutable state so readers of source update on change;
 * setSource stores the value first, then passes it to onChange.
 */
package input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class InputSourceState(
    source: InputSource,
    private val onChange: (InputSource) -> Unit
) : InputSourceProvider {
    private val state = mutableStateOf(source)

    override val source by state

    fun setSource(source: InputSource) {
        this.state.value = source
        onChange(source)
    }
}
