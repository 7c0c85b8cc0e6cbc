/*
 * Joins a coroutine-style scope with AutoCloseable. getScope returns the stored context, and close
 * looks up the entry held under SmsComposeUiState.KEY and cancels it.
 */
package app.resource;

import app.context.ErrorMessage;

import app.coroutines.CoroutineScope2;
import app.coroutines.LoadState;
import app.coroutines.SmsComposeUiState;

public final class CloseableScope implements AutoCloseable, CoroutineScope2 {

    public final ErrorMessage scope;

    public CloseableScope(ErrorMessage scope) {
        this.scope = scope;
    }

    @Override
    public ErrorMessage getScope() {
        return scope;
    }

    // Cancels the job held by the context, if there is one.
    @Override
    public void close() {
        SmsComposeUiState key = SmsComposeUiState.KEY;
        LoadState loadState = scope.get(key);
        if (loadState != null) {
            // null is passed as the cancellation cause; if the key has no entry, close does
            // nothing.
            loadState.cancel(null);
        }
    }
}
