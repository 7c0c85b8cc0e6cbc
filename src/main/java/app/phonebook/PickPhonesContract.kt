package app.phonebook

import androidx.activity.result.contract.ActivityResultContracts

/** The manage screen's file picker (an Excel sheet of phones to upload) under the name the screen imports. */
typealias PickPhonesContract = ActivityResultContracts.OpenDocument
