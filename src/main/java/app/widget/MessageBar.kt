package app.widget

import com.google.android.material.snackbar.Snackbar

/** The message bar the screens show their short notes in: Material's Snackbar. */
typealias MessageBar = Snackbar
