// The document picker's contract: opens the system document picker for the given MIME types and
// returns the picked document's Uri, or null when the picker is dismissed.
package contract

import androidx.activity.result.contract.ActivityResultContracts

class PickDocumentContract : ActivityResultContracts.OpenDocument()
