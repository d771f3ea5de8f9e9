// Supplies the drop listener of a scope's component.
package draganddrop;

import com.norlazo.mobiletranslator.common.draganddrop.DropListener;

public interface DropTargetHost {
   DropListener getDropTargetListener();
}
