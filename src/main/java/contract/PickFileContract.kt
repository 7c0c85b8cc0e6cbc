package contract

import androidx.activity.result.contract.ActivityResultContracts

/** The new-ticket screen's file picker (any document, by MIME types) under the name the screen imports. */
typealias PickFileContract = ActivityResultContracts.OpenDocument
