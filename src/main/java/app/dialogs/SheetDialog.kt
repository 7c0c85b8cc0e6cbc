package app.dialogs

/** Material's bottom sheet dialog, under the name AppUtils imports it by. */
typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
