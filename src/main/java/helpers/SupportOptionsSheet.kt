/*
 * Turns the sheet's picked-item callback into a position callback by looking the picked item up in
 * the caller's list.
 */
package helpers

import app.session.AppHelpersKt
import app.support.OptionItem
import com.taldetor.sms.ui.support.CreateTicketFragment

/**
 * The new-ticket screen's option sheet (AppHelpersKt.showSupportOptionsSheet) in the form the screen
 * calls it: the position of the picked option goes to onPick.
 */
fun showSupportOptionsSheet(
    fragment: CreateTicketFragment,
    titleResId: Int,
    options: List<OptionItem>,
    onPick: (Int) -> Unit,
) {
    // indexOf matches with equals and takes the first match, so duplicate options report the first
    // position, and an unknown item gives -1.
    AppHelpersKt.showSupportOptionsSheet(fragment, titleResId, ArrayList(options)) { item: Any? ->
        onPick(options.indexOf(item))
    }
}
