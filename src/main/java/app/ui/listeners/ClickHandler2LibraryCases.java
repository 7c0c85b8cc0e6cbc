/*
 * Forwards a click on a message bar's action and then dismisses the bar. kind selects the
 * behaviour: only kind 9 acts, and any other kind ignores the click. target holds the bar and
 * extra holds the listener.
 */
package app.ui.listeners;

import android.view.View;

import app.messages.MessageBar;

/**
 * Library copy, kept out of the build (tools/left-out.txt): kind 9 of the merged ClickHandler2,
 * Material's Snackbar action click (the action's listener, then a dismiss with
 * DISMISS_EVENT_ACTION). Material is in the build; the home screen's retry sets its action with
 * Snackbar.setAction, and nothing in the app constructs this kind.
 */
final class ClickHandler2LibraryCases {

    final int kind;
    final Object target;
    final Object extra;

    ClickHandler2LibraryCases(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    void onClick(View v) {
        switch (this.kind) {
            case 9:
                MessageBar filter9 = (MessageBar) this.target;
                // Both casts run only when a click arrives, so a wrong type in target or extra
                // surfaces as ClassCastException then, not at construction.
                FilterRowClickListener listener9 = (FilterRowClickListener) this.extra;
                // The forwarded click runs before the bar is dismissed.
                listener9.onClick(v);
                filter9.dismissWith(1);
                return;
        }
    }
}
