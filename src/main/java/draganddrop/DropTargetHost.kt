// Supplies the drop listener of a scope's component.
package draganddrop

import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.common.draganddrop.DropListener

interface DropTargetHost : DiModule {
    val dropTargetListener: DropListener
}
