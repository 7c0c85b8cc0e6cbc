package app.callbacks

/** The edit-title sheet's confirm button listener, under the name AppUtils imports it by. */
typealias ConfirmTitleClickListener = app.sms.ui.FormSubmitListener
