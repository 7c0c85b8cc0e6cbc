/*
 * Resolves the Application behind any Context through Hilt's Contexts helper, for code that holds
 * only a context.
 */
package support;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

/**
 * Hilt's application binding of ApplicationContextModule: the application behind the module's context.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Application application(Context context) {
        return Contexts.getApplication(context);
    }
}
