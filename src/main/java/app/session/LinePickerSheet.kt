/*
 * Adapts Kotlin lambdas to the Java helper: the suspend loader is cast to a two-argument function,
 * and onPicked is wrapped in a Callback.
 */
package app.session

import androidx.fragment.app.Fragment

/**
 * Shows the line picker sheet (AppHelpersKt.showLinePickerSheet): loader loads the lines (true
 * forces a reload), selectedNumber is marked, query filters the list, onPicked gets the tapped line.
 */
fun showLinePickerSheet(
    fragment: Fragment,
    loader: suspend (Boolean) -> Any?,
    selectedNumber: String?,
    query: String?,
    onPicked: (Any?) -> Unit,
) {
    // The cast is unchecked; from Java the suspend loader takes the Boolean and a continuation, so
    // the helper must call it that way.
    @Suppress("UNCHECKED_CAST")
    AppHelpersKt.showLinePickerSheet(fragment, loader as Function2<Any?, Any?, Any?>, query, selectedNumber, object : functions.Callback {
        // The sheet's row listener (ActionClickHandler kind 1) calls the picked line through Callback.
        override fun invoke(line: Any?): Any { onPicked(line); return Unit }
    }, 0)
}
