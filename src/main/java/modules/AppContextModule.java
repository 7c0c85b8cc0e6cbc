/*
 * Keeps the Context passed in, in a final field that is set once and never replaced.
 */
package modules;

import android.content.Context;

/**
 * Hilt's ApplicationContextModule as the generated components read it: the application context in a field.
 * (The library's module keeps it private; the components only ever read the context.)
 */
public final class AppContextModule {
    public final Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }
}
